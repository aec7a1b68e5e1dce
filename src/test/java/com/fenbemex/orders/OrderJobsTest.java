/*
 * Tests jobs started from rows of My orders as the buyer. It covers an unpaid order's detail,
 * closed when the order is old and payable when it is recent; a review of one line of a completed
 * order, which then appears on the goods' review tab; and a return with photos. The helpers
 * firstRow and detail read the orders field, so each test assigns it with OrdersTest.openMyOrders
 * before calling them. Tests assign it again after changing server data so the lists load anew.
 * Results are checked both on screen and in the server's tables.
 */
package com.fenbemex.orders;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.basic.view.StarBar;
import com.fenbemex.fragment.v2.GoodsFragment;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.PayActivity;
import com.fenbemex.view.goods.ReleaseEvaluateActivity;
import com.fenbemex.view.goods.ReturnGoods1Activity;
import com.fenbemex.view.goods.ReturnGoods2Activity;
import com.fenbemex.view.mine.OrderDetailActivity;
import com.fenbemex.view.mine.my_order.MyOrderV2Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Order detail (paying an unpaid order, reviews) and returns, from the rows of My orders. */
public class OrderJobsTest extends ShopTest {
    private MyOrderV2Activity orders;

    private View firstRow(String status) throws Exception {
        RecyclerView list = OrdersTest.tab(orders.getSupportFragmentManager().getFragments(), status);
        // Each status tab used here holds exactly one order, so waiting for that count also waits
        // for the tab's list to load.
        waitFor(() -> count(list) == 1);
        return row(list, 0);
    }

    private OrderDetailActivity detail(String status) throws Exception {
        firstRow(status).findViewById(R.id.btn_mine_order_chakan).performClick();
        // The started intent is opened as a real OrderDetailActivity so that its own loading runs.
        return open(OrderDetailActivity.class, next(orders, OrderDetailActivity.class));
    }

    @Test
    public void payAnUnpaidOrderWithinHalfAnHour() throws Exception {
        loginBuyer();
        orders = OrdersTest.openMyOrders();
        OrderDetailActivity old = detail("1");
        // With its stored AddTime, the order is past its payment time, so the pay button reads
        // 支付关闭 and is disabled.
        waitFor(() -> ((TextView) old.findViewById(R.id.tv_pay)).getText().toString().equals("支付关闭"));
        assertFalse(old.findViewById(R.id.tv_pay).isEnabled());

        // the same order placed a minute ago: about 29 minutes are left, and 去支付 opens PayActivity
        String minuteAgo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() - 60000));
        // AddTime is rewritten in the same yyyy-MM-dd HH:mm:ss layout, set 60000 ms (one minute)
        // back.
        server.data().find("orders", "Order_No", "DD20250301001").put("AddTime", minuteAgo);
        orders = OrdersTest.openMyOrders();
        OrderDetailActivity fresh = detail("1");
        TextView left = fresh.findViewById(R.id.tv_count_time);
        // The full-width space is part of the label. Accepting 28 or 29 minutes allows for time
        // passing between writing AddTime and reading the countdown.
        waitFor(() -> left.getText().toString().matches("支付状态　2[89]:\\d\\d"));
        click(fresh.findViewById(R.id.tv_pay));
        Intent pay = next(fresh, PayActivity.class);
        assertEquals("DD20250301001", pay.getStringExtra("djbh"));
        assertEquals(16.4f, pay.getFloatExtra("amount", 0), 0.001);
        // second is the number of seconds left. Thirty minutes is 1800, less the 60 already gone,
        // gives at most 1740; the lower bound of 1700 allows up to 40 seconds of test run time.
        assertTrue(pay.getIntExtra("second", 0) > 1700 && pay.getIntExtra("second", 0) < 1740);
    }

    @Test
    public void reviewALineOfACompletedOrder() throws Exception {
        loginBuyer();
        orders = OrdersTest.openMyOrders();
        OrderDetailActivity detail = detail("7");
        RecyclerView lines = detail.findViewById(R.id.rv_orderdetail_spqd);
        waitFor(() -> count(lines) == 2);
        View comment = row(lines, 0).findViewById(R.id.tv_comment);
        assertEquals(View.VISIBLE, comment.getVisibility());
        comment.performClick();
        Intent intent = next(detail, ReleaseEvaluateActivity.class);
        ReleaseEvaluateActivity review = open(ReleaseEvaluateActivity.class, intent);

        StarBar stars = review.findViewById(R.id.sb_zpd);
        // The StarBar is measured and laid out by hand so that its width is known and touch x
        // positions map to stars.
        stars.measure(0, 0);
        stars.layout(0, 0, stars.getMeasuredWidth(), stars.getMeasuredHeight());
        float star = stars.getMeasuredWidth() / 5f;
        // One star is a fifth of the width. x = 3.5 stars lands inside the fourth star, which
        // gives the 很好 label and the StarLevel of 4 saved below.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, star * 3.5f, 1, 0));
        assertEquals("很好", ((TextView) review.findViewById(R.id.tv_pj)).getText().toString());
        ((EditText) review.findViewById(R.id.et_content)).setText("价格实惠，\"正品\"");
        // The text sent holds quotes and a full-width comma, which are checked below to reach the
        // server unchanged.
        click(review.findViewById(R.id.tvTlRight));
        waitFor(review::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        JSONObject saved = server.data().find("criticisms", "Order_No", "DD20250101001");
        assertEquals(4, saved.getInt("StarLevel"));
        assertEquals("价格实惠，\"正品\"", saved.getString("Content"));

        // Hands the review screen's result code and intent back to the detail screen, as
        // onActivityResult would receive them. The detail screen then hides the line's review
        // button.
        shadowOf(detail).receiveResult(intent, shadowOf(review).getResultCode(), shadowOf(review).getResultIntent());
        assertEquals(View.GONE, row(lines, 0).findViewById(R.id.tv_comment).getVisibility());

        // the review is on the goods' 评价 tab
        GoodsDetailActivity goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("articleid", "5001")).setup().get();
        // the goods tab is built when the page has loaded, and only then is 评价 tapped
        waitForWithClock(() -> goods.getSupportFragmentManager().findFragmentById(R.id.gooddetail_fragment) instanceof GoodsFragment);
        click(goods.findViewById(R.id.tv_title2));
        // rv_evaluate exists only once the review tab is shown, so it is checked for null first.
        // The 3 reviews include the one just saved.
        waitFor(() -> goods.findViewById(R.id.rv_evaluate) != null && count(goods.findViewById(R.id.rv_evaluate)) == 3);
        assertTrue(texts(row(goods.findViewById(R.id.rv_evaluate), 0)).contains("价格实惠"));
    }

    /**
     * Taps the photo area, chooses the dialog entry by its label, expects an ACTION_PICK intent,
     * and answers it with RESULT_OK and a picture URI.
     */
    private static void addPhoto(ReturnGoods2Activity step2) {
        click(step2.findViewById(R.id.ll_photo));
        // Lets the tap's work run so the dialog is showing before it is searched.
        idle();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相机选择").performClick();
        Intent pick = shadowOf(step2).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // a picture of the app's own (a file:// or content:// one needs --add-opens java.base/java.io under JDK 17)
        Uri photo = Uri.parse("android.resource://com.fenbemex/" + R.drawable.ic_car_null);
        shadowOf(step2).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
    }

    @Test
    public void returnGoodsWithAPhoto() throws Exception {
        loginBuyer();
        orders = OrdersTest.openMyOrders();
        firstRow("7").findViewById(R.id.btn_mine_order_plth).performClick();
        Intent intent1 = next(orders, ReturnGoods1Activity.class);
        assertEquals("DD20250101001", intent1.getStringExtra("djbh"));
        ReturnGoods1Activity step1 = open(ReturnGoods1Activity.class, intent1);
        RecyclerView lines = step1.findViewById(R.id.rv_return_goods);
        waitFor(() -> count(lines) == 2);
        // Only the second line of the order is chosen for the return.
        row(lines, 1).performClick();
        click(step1.findViewById(R.id.tv_qd));
        ReturnGoods2Activity step2 = Robolectric.buildActivity(ReturnGoods2Activity.class,
                next(step1, ReturnGoods2Activity.class)).setup().get();

        ((EditText) step2.findViewById(R.id.et_remark)).setText("外包装破损");
        addPhoto(step2);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.rl_photo_1).getVisibility());
        // with the first of two photos closed, the next one fills the first slot
        addPhoto(step2);
        // After two photos are added and the first is closed, a third add must show rl_photo_1
        // again, so a freed slot is reused from the first one.
        click(step2.findViewById(R.id.iv_close_1));
        addPhoto(step2);
        assertEquals(View.VISIBLE, step2.findViewById(R.id.rl_photo_1).getVisibility());

        click(step2.findViewById(R.id.tv_submit));
        waitFor(step2::isFinishing);
        assertEquals("退货申请已提交", ShadowToast.getTextOfLatestToast());
        JSONObject ret = server.data().find("returns", "Order_No", "DD20250101001");
        assertEquals("外包装破损", ret.getString("Remark"));
        assertEquals("12,3", ret.getString("Details"));
        // Images holding the upload path shows that the photos were uploaded and their server
        // paths were sent with the return.
        assertTrue(ret.getString("Images"), ret.getString("Images").contains("/files/upload/"));
        // The order's Status becomes 8 once the return is filed.
        assertEquals(8, server.data().find("orders", "Order_No", "DD20250101001").getInt("Status"));
    }
}
