/*
 * Runs the payment screen as the checkout opens it, for one unpaid seed order. openPay logs in,
 * builds PayActivity with the checkout's extras and waits for the two payment types, returning the
 * controller so tests can cycle its lifecycle. status reads the order's Status from the server: 1
 * before payment and 2 after a paid answer, as the tests check. The tests cover a failed Alipay
 * answer, WeChat not installed, a primed paid answer, and the countdown that closes the screen.
 */
package com.fenbemex.cart;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.goods.PayActivity;
import com.fenbemex.view.goods.SaveOrderSateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** PayActivity as the checkout opens it, for the unpaid seed order DD20250301001 (16.40). */
public class PayTest extends ShopTest {
    private static final String ORDER = "DD20250301001";

    private ActivityController<PayActivity> openPay(Integer second) throws Exception {
        loginBuyer();
        Intent intent = new Intent().putExtra("djbh", ORDER).putExtra("state", "订单提交成功").putExtra("cjcs", "")
                .putExtra("amount", 16.4f);
        // second is only put when given, so null leaves the screen with its own default countdown.
        if (second != null) intent.putExtra("second", second);
        ActivityController<PayActivity> c = Robolectric.buildActivity(PayActivity.class, intent).setup();
        RecyclerView types = c.get().findViewById(R.id.rv_pay);
        // Both payment rows must be bound before a test selects row 1 or pays.
        waitFor(() -> count(types) == 2);
        return c;
    }

    private int status() throws Exception {
        return server.data().find("orders", "Order_No", ORDER).getInt("Status");
    }

    @Test
    public void unpaidAlipayAndNoWeChatLeaveTheOrderUnpaid() throws Exception {
        ActivityController<PayActivity> c = openPay(null);
        PayActivity pay = c.get();
        // With no result primed, the first payment type fails; the toast appears and the order
        // stays at status 1.
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> "支付失败！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, status());

        // Row 1 selects the second payment type, which needs WeChat.
        row(pay.findViewById(R.id.rv_pay), 1).performClick();
        click(pay.findViewById(R.id.tv_pay));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("未安装微信，不能使用微信支付！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Pausing and resuming mimics coming back from the payment app; on resume the screen
        // checks the order and reports it unpaid.
        c.pause().resume();
        waitFor(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
        assertEquals(1, status());
    }

    /** A paid answer (set here, among the tests) saves the payment state and opens the result once. */
    @Test
    public void paidAlipaySavesStateAndOpensResultOnce() throws Exception {
        PayActivity pay = openPay(null).get();
        Map<String, String> paid = new HashMap<>();
        paid.put("resultStatus", "9000");
        paid.put("result", "");
        java.lang.reflect.Field next = PayTask.class.getDeclaredField("nextResult");
        next.setAccessible(true);
        // nextResult is static, so it is set on null; PayTask hands this map back as the answer to
        // the click below.
        next.set(null, paid);
        click(pay.findViewById(R.id.tv_pay));
        Intent result = next(pay, SaveOrderSateActivity.class);
        assertEquals("支付成功！", result.getStringExtra("state"));
        // The paid answer moves the order to status 2 and records the payment name.
        assertEquals(2, status());
        assertEquals("支付宝支付", server.data().find("orders", "Order_No", ORDER).getString("PaymentName"));
        assertTrue(pay.isFinishing());
        idleFor(Duration.ofSeconds(2));
        // Two more seconds pass with no second start, so the result page is opened only once.
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void countdownClosesTheScreen() throws Exception {
        PayActivity pay = openPay(3).get();
        // Five seconds pass a three-second countdown with room to spare.
        idleFor(Duration.ofSeconds(5));
        assertTrue(pay.isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付超时！"));
    }
}
