/*
 * Drives the checkout the way the cart tab opens it. openSettlement selects all lines, waits for
 * the cart total and for the presenter to finish loading, taps 结算, opens the captured Intent and
 * waits until the total, both payment rows and the red-packet label are bound. It fills the settle
 * and total fields that the tests and text read. The tests apply a coupon and a red packet and
 * submit, pay on delivery and view the result page, and order as a salesman for a customer, each
 * checked against the server's orders, coupons, red envelopes and carts.
 */
package com.fenbemex.cart;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.fragment.ShopcartFragment;
import com.fenbemex.view.goods.PayActivity;
import com.fenbemex.view.goods.SaveOrderSateActivity;
import com.fenbemex.view.goods.settlement.SelectHbActivity;
import com.fenbemex.view.goods.settlement.SettlementV2Activity;
import com.fenbemex.view.main.HomeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Checkout (SettlementV2Activity) opened by 结算 in the cart tab, with both cart lines (12.5 x 2 + 26.5). */
public class SettlementTest extends ShopTest {
    /**
     * Set by openSettlement; the tests and text read it afterwards.
     */
    private SettlementV2Activity settle;
    private TextView total;

    private void openSettlement() throws Exception {
        loginBuyer();
        // The buyer's two lines add to 12.5 × 2 + 26.5 = 51.50.
        openSettlement(2, "51.50");
    }

    private void openSettlement(int lines, String amount) throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("mine", "3"));
        ShopcartFragment cart = fragment(home, ShopcartFragment.class);
        View v = cart.getView();
        // lines is the number of cart lines expected: 2 for the buyer, 1 for the salesman's
        // customer.
        waitFor(() -> count(v.findViewById(R.id.rv_shopCart)) == lines);
        // Selects every line, so the total and the order cover the whole cart.
        v.findViewById(R.id.cBoxShopSelct).performClick();
        waitFor(() -> ((TextView) v.findViewById(R.id.tvHJ)).getText().toString().equals(amount));
        // 结算 is refused while a cart request is running (ShoppingCarPresenter.isLoading)
        java.lang.reflect.Field presenter = ShopcartFragment.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        Object p = presenter.get(cart);
        // isLoading is read as a public field of the presenter's runtime class.
        waitFor(() -> !p.getClass().getField("isLoading").getBoolean(p));
        v.findViewById(R.id.jiesuan).performClick();
        Intent intent = next(home, SettlementV2Activity.class);
        settle = open(SettlementV2Activity.class, intent);
        total = settle.findViewById(R.id.teAllprice);
        // The total, the payment list and the red-packet label load separately, so all three are
        // awaited before any test taps into them.
        waitFor(() -> total.getText().toString().equals(amount) && count(settle.findViewById(R.id.rvPays)) == 2
                && ((TextView) settle.findViewById(R.id.tv_hb)).getText().length() > 0);
    }

    private String text(int id) {
        return ((TextView) settle.findViewById(id)).getText().toString();
    }

    @Test
    public void couponRedPacketAddressAndSubmit() throws Exception {
        openSettlement();
        assertEquals("有优惠券可以使用！", text(R.id.tv_yhq));
        assertTrue(text(R.id.tv_khname).contains("张三"));

        // coupon 满50减5 chosen in the dialog: the amounts come back 5 lower
        settle.findViewById(R.id.ll_yhq).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView coupons = find(dialog.getWindow().getDecorView(), RecyclerView.class);
        row(coupons, 0).performClick();
        // The coupon takes 5 off 51.50, giving 46.50.
        waitFor(() -> total.getText().toString().equals("46.50"));
        assertEquals("满50减5元", text(R.id.tv_yhq));

        // red packet of 10 picked in SelectHbActivity
        settle.findViewById(R.id.ll_hb).performClick();
        Intent hbIntent = next(settle, SelectHbActivity.class);
        // The red-packet screen is given the amount after the coupon.
        assertEquals("46.50", hbIntent.getStringExtra("money"));
        SelectHbActivity hb = open(SelectHbActivity.class, hbIntent);
        RecyclerView packets = hb.findViewById(R.id.rv_history);
        waitFor(() -> count(packets) == 1);
        row(packets, 0).performClick();
        // The result is delivered to the checkout by hand with the request Intent, since the two
        // activities run separately.
        shadowOf(settle).receiveResult(hbIntent, shadowOf(hb).getResultCode(), shadowOf(hb).getResultIntent());
        // The red packet of 10 brings 46.50 down to 36.50.
        waitFor(() -> total.getText().toString().equals("36.50"));
        assertEquals("红包-10.00", text(R.id.tv_hb));
        // with a red packet chosen, the coupon row first asks to drop it; cancelling keeps both
        click(settle.findViewById(R.id.ll_yhq));
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShowMessageDialog);
        ShadowDialog.getLatestDialog().dismiss();

        settle.findViewById(R.id.teAddcar).performClick();
        Intent pay = next(settle, PayActivity.class);
        // The amount extra is a float, compared with a small tolerance.
        assertEquals(36.5f, pay.getExtras().getFloat("amount"), 0.001);
        JSONObject order = server.data().find("orders", "Order_No", pay.getStringExtra("djbh"));
        assertEquals("36.50", order.getString("Real_Amount"));
        assertEquals(1, order.getInt("Status"));
        // Submitting marks coupon 701 and red packet 801 as used and empties the buyer's cart.
        assertEquals("1", server.data().find("coupons", "UserCouponId", "701").getString("Used"));
        assertEquals("1", server.data().find("redEnvelopes", "Id", "801").getString("Used"));
        assertTrue(server.data().findAll("carts", "UserId", "1001").isEmpty());
        assertTrue(settle.isFinishing());
    }

    /** Paying on delivery goes to the order result page, which shows the order and goes back. */
    @Test
    public void payOnDeliveryShowsTheResult() throws Exception {
        openSettlement();
        // Row 1 of the payment list is payment on delivery.
        row(settle.findViewById(R.id.rvPays), 1).performClick();
        settle.findViewById(R.id.teAddcar).performClick();
        waitFor(() -> settle.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settle).getResultCode());
        Intent result = next(settle, SaveOrderSateActivity.class);
        String orderNo = result.getStringExtra("djbh");
        // An order paid on delivery is saved at status 2 straight away, unlike the status 1 of an
        // order sent to PayActivity.
        assertEquals(2, server.data().find("orders", "Order_No", orderNo).getInt("Status"));

        SaveOrderSateActivity page = open(SaveOrderSateActivity.class, result);
        String shown = texts(page.getWindow().getDecorView());
        // The screen text is the assertion message, so a failure prints what the page showed.
        assertTrue(shown, shown.contains("订单编号：" + orderNo) && shown.contains("支付金额：51.5") && shown.contains("订单提交成功"));
        page.findViewById(R.id.btn_order_back).performClick();
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    /** A salesman orders for his chosen customer 康宁诊所 (1002): her cart at her prices, her default address, her order. */
    @Test
    public void salesmanOrdersForTheCustomer() throws Exception {
        // The true flag and "1002" make this a salesman login acting for customer 1002.
        storeLogin("2001", "ywy", "123456", true, "1002");
        openSettlement(1, "44.00");
        assertEquals("暂无可用优惠券", text(R.id.tv_yhq));
        assertTrue(text(R.id.tv_khname).contains("李四"));
        settle.findViewById(R.id.teAddcar).performClick();
        Intent pay = next(settle, PayActivity.class);
        JSONObject order = server.data().find("orders", "Order_No", pay.getStringExtra("djbh"));
        // The order belongs to the customer, and the salesman's id goes into YwyId.
        assertEquals("1002", order.getString("UserId"));
        assertEquals("2001", order.getString("YwyId"));
        assertEquals("44.00", order.getString("Real_Amount"));
        assertTrue(server.data().findAll("carts", "UserId", "1002").isEmpty());
    }
}
