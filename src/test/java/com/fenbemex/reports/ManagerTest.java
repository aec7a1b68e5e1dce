/*
 * Drives the manager and buyer screens against the test server's seeded data, and checks what the
 * screens show and what the server stores. setUp logs in as a buyer and restamps every seeded
 * order to today, so each screen's default date range holds them. Tests that need a manager call
 * loginManager first, which logs in as user 3001 with jibie set to 2. Approval and rejection go
 * through popups that are read back with popup(). Report screens are checked by their row texts
 * and totals, and date ranges are chosen with pickDates.
 */
package com.fenbemex.reports;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.mine.NewPurchaseActivity;
import com.fenbemex.view.mine.SingleAuditActivity;
import com.fenbemex.view.mine.WntToBuyActivity;
import com.fenbemex.view.mine.report_admin.FactorySaleReportActivity;
import com.fenbemex.view.mine.report_admin.GoodsTopReportActivity;
import com.fenbemex.view.mine.report_admin.MallOrderReportActivity;
import com.fenbemex.view.mine.report_summary.GoodsSummaryActivity;
import com.fenbemex.view.mine.report_summary.OrderSummaryActivity;
import com.fenbemex.view.mine.report_summary.ReportSummaryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens joined for managers (approval, reports) and buyers (purchase requests). */
public class ManagerTest extends ShopTest {
    /**
     * Computed once, when the class loads, in the same yyyy-MM-dd form as the date part of the
     * AddTime values set below.
     */
    static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    @Before
    public void setUp() throws Exception {
        // Each test starts logged in as a buyer; the manager tests log in again through
        // loginManager.
        loginBuyer();
        // the seeded orders are placed today, so the screens' default range (this month) holds them
        JSONArray orders = server.data().table("orders");
        // Only AddTime is rewritten; the tests that move order 1 out of the range change it after
        // this has run.
        for (int i = 0; i < orders.length(); i++) orders.getJSONObject(i).put("AddTime", TODAY + " 10:00:00");
    }

    private void loginManager() {
        storeLogin("3001", "boss", "123456", false, "");
        // commit writes the preference synchronously, so the value is in place before the next
        // screen is opened and reads it.
        prefs().edit().putString("jibie", "2").commit();
    }

    /** A second agent order of customer kh2 (1003) by salesman 2001, waiting for approval. */
    private void secondAgentOrder() throws Exception {
        // Round-tripping through toString gives an independent copy, so the puts below leave order
        // 4 untouched in the table.
        JSONObject o = new JSONObject(server.data().find("orders", "BillNo", "4").toString());
        // The copy gets its own BillNo, Order_No and customer 1003 and keeps order 4's other
        // fields, so it is listed as pending beside order 4.
        server.data().table("orders").put(o.put("BillNo", "5").put("Order_No", "DD20250401002").put("UserId", "1003"));
    }

    private PopupWindow popup() {
        // Returns the most recently shown popup, so it must be read again after a tap that opens a
        // new one, such as the reason input after tvTh.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    @Test
    public void approveAndRejectAgentOrders() throws Exception {
        loginManager();
        secondAgentOrder();
        SingleAuditActivity a = open(SingleAuditActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // Both pending orders, 4 and 5, must be listed before any tap.
        waitFor(() -> count(rv) == 2);
        assertTrue(listTexts(rv).contains("客户名称：康宁诊所"));
        // listTexts gives one string, so the first positions of the two names tell which row is
        // 康宁诊所: if it comes before 百姓药店 the row index is 0, otherwise 1.
        int kn = listTexts(rv).indexOf("康宁诊所") < listTexts(rv).indexOf("百姓药店") ? 0 : 1;

        row(rv, kn).performClick();
        RecyclerView goods = popup().getContentView().findViewById(R.id.recycleview);
        // The goods popup loads its own list; order 4 holds one line of quantity 1.
        waitFor(() -> count(goods) == 1);
        assertTrue(listTexts(goods).contains("×1"));
        // teJs approves: the order leaves the pending list, the toast reports success, and the
        // server stores AuditStatus 0 for order 4.
        popup().getContentView().findViewById(R.id.teJs).performClick();
        waitFor(() -> count(rv) == 1);
        assertEquals("审核成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0", server.data().find("orders", "BillNo", "4").getString("AuditStatus"));

        // Only order 5 is left, at row 0; tvTh in its popup opens a second popup for the reason.
        row(rv, 0).performClick();
        popup().getContentView().findViewById(R.id.tvTh).performClick();
        PopupWindow input = popup();
        ((EditText) input.getContentView().findViewById(R.id.edTh)).setText("价格不对");
        // Submitting the reason rejects order 5: AuditStatus becomes -1 and the typed text is
        // saved as AuditMessage.
        input.getContentView().findViewById(R.id.sbtnTh).performClick();
        waitFor(() -> count(rv) == 0);
        JSONObject rejected = server.data().find("orders", "BillNo", "5");
        assertEquals("-1", rejected.getString("AuditStatus"));
        assertEquals("价格不对", rejected.getString("AuditMessage"));

        // the rejected tab shows it with the reason
        settle();
        // tvFalse switches the same list to the rejected orders, which must then hold one row
        // carrying the reason.
        click(a.findViewById(R.id.tvFalse));
        waitFor(() -> count(rv) == 1);
        assertTrue(listTexts(rv).contains("价格不对"));
    }

    @Test
    public void purchaseRequestsPageAndPostOnlyOnReply() throws Exception {
        // Eleven requests are added for user 1001. The day is i % 9 + 1, so i = 9 and i = 10 wrap
        // to days 1 and 2 and the day stays one digit.
        for (int i = 0; i < 11; i++) {
            server.data().table("purchaseRequests").put(new JSONObject().put("Id", "1" + i).put("UserId", "1001")
                    .put("buy_goods", "求购药品" + i).put("product_name", "").put("buy_spec", "").put("buy_number", "1")
                    .put("buy_price", "").put("message", "").put("login_time", "2025-04-0" + (i % 9 + 1)));
        }
        WntToBuyActivity a = open(WntToBuyActivity.class);
        RecyclerView rv = a.findViewById(R.id.recycleview);
        // The first page shows 10 rows, and load-more brings the rest, 12 in all; the seeded
        // 阿莫西林胶囊 is only asserted after that.
        waitFor(() -> count(rv) == 10);
        settle();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> count(rv) == 12);
        assertTrue(listTexts(rv).contains("阿莫西林胶囊"));

        click(a.findViewById(R.id.flotBtn));
        Intent post = next(a);
        assertEquals(NewPurchaseActivity.class.getName(), post.getComponent().getClassName());
        NewPurchaseActivity n = open(NewPurchaseActivity.class, post);
        RecyclerView form = n.findViewById(R.id.recycleview);
        // an empty form is refused, and no success is claimed
        click(n.findViewById(R.id.btnLog));
        waitFor(() -> "请填写药品名称和需求数量".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(n.isFinishing());
        assertFalse(ShadowToast.showedToast("发布成功"));
        ((EditText) row(form, 0).findViewById(R.id.edValue)).setText("布洛芬缓释胶囊");
        ((EditText) row(form, 5).findViewById(R.id.edValue)).setText("30");
        // Row 0 takes the goods name and row 5 the quantity; with both filled in, the post goes
        // through and the form screen finishes.
        click(n.findViewById(R.id.btnLog));
        waitFor(() -> n.isFinishing());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored request is found by its quantity 30, which none of the added requests use,
        // since each of them has 1.
        assertEquals("布洛芬缓释胶囊", server.data().find("purchaseRequests", "buy_number", "30").getString("buy_goods"));

        settle();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) a.findViewById(R.id.refreshLayout)).autoRefresh();
        // Refreshing the list screen, still open behind the form, must fetch the new request.
        waitFor(() -> listTexts(rv).contains("布洛芬缓释胶囊"));
    }

    @Test
    public void reportSummaryFromTheOrders() throws Exception {
        loginManager();
        ReportSummaryActivity a = open(ReportSummaryActivity.class);
        RecyclerView orders = a.findViewById(R.id.rv_rs_order);
        RecyclerView goods = a.findViewById(R.id.rv_rs_goods);
        // The manager's default range holds orders 1, 2 and 4, giving two rows of order totals and
        // three rows of goods.
        waitFor(() -> count(orders) == 2 && count(goods) == 3);
        // 商城: orders 1 and 2 (53.80 + 13.80) of one customer; ywy: order 4
        assertTrue(texts(bindRow(orders, 0)).contains("商城|2|67.60|1|"));
        assertTrue(texts(bindRow(orders, 1)).contains("ywy|1|15.00|1|"));
        assertTrue(texts(bindRow(goods, 0)).contains("板蓝根颗粒"));

        // tv_rs_orderall opens the full order summary, whose 汇总 row sums all three orders: 53.80 +
        // 13.80 + 15.00 = 82.60.
        click(a.findViewById(R.id.tv_rs_orderall));
        OrderSummaryActivity os = open(OrderSummaryActivity.class, next(a));
        RecyclerView rows = os.findViewById(R.id.recycleview);
        waitFor(() -> count(rows) == 3);
        // The row text itself is the assertion message, so a failure shows what the rows held.
        assertTrue(listTexts(rows), listTexts(rows).contains("汇总|3|82.60|"));

        click(a.findViewById(R.id.tv_rs_goodsall));
        GoodsSummaryActivity gs = open(GoodsSummaryActivity.class, next(a));
        RecyclerView g = gs.findViewById(R.id.recycleview);
        waitFor(() -> count(g) == 4);
        assertTrue(listTexts(g), listTexts(g).contains("板蓝根颗粒|10g*20袋|3|28.80|"));

        // a chosen range leaves out the orders after its end
        server.data().find("orders", "BillNo", "1").put("AddTime", "2025-01-01 10:00:00");
        settle();
        click(os.findViewById(R.id.tvTime));
        pickDates(2025, 1, 1, 2025, 1, 31);
        // Order 1 was moved into January after the summary loaded, so only the reload after the
        // pick sees it: 汇总|1|53.80| holds order 1 alone.
        waitFor(() -> listTexts(rows).contains("汇总|1|53.80|"));
        // tvTime shows the chosen range as 选择日期：start至end.
        assertEquals("选择日期：2025-01-01至2025-01-31", ((TextView) os.findViewById(R.id.tvTime)).getText().toString());
        // a range without orders shows the empty state, not a totals row of zeros
        settle();
        click(os.findViewById(R.id.tvTime));
        pickDates(2024, 1, 1, 2024, 1, 31);
        // Nothing falls in the 2024 range, so the list view is hidden rather than showing zero
        // totals.
        waitFor(() -> !rows.isShown());
    }

    /** Picks the dates in the two date dialogs the screen opens. */
    private static void pickDates(int y1, int m1, int d1, int y2, int m2, int d2) {
        // The end dialog only appears after the start dialog's positive button is clicked, so the
        // latest dialog is read again after the first click.
        DatePickerDialog start = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are passed 1-based and turned into DatePicker's 0-based months, so January, given
        // as 1, becomes 0.
        start.updateDate(y1, m1 - 1, d1);
        click(start.getButton(DialogInterface.BUTTON_POSITIVE));
        DatePickerDialog end = (DatePickerDialog) ShadowDialog.getLatestDialog();
        end.updateDate(y2, m2 - 1, d2);
        click(end.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void mallReportsFollowTheChosenDates() throws Exception {
        loginManager();
        // Moved before the screen opens, order 1 drops out of this month, leaving orders 2 and 4:
        // 13.80 + 15.00 = 28.8 in card 0 and 2 orders in card 1.
        server.data().find("orders", "BillNo", "1").put("AddTime", "2025-01-01 10:00:00");
        MallOrderReportActivity a = open(MallOrderReportActivity.class);
        RecyclerView cards = a.findViewById(R.id.rv_mallreport);
        waitFor(() -> count(cards) == 4);
        assertTrue(texts(bindRow(cards, 0)).contains("28.8"));
        assertTrue(texts(bindRow(cards, 1)).contains("2"));

        click(a.findViewById(R.id.tv_report_startdate));
        pickDates(2025, 1, 1, 2025, 1, 31);
        // After picking January, only order 1 is in range, so card 0 reads 53.8 and card 2 holds
        // 1.
        waitFor(() -> texts(bindRow(cards, 0)).contains("53.8"));
        assertEquals("2025-01-01", ((TextView) a.findViewById(R.id.tv_report_startdate)).getText().toString());
        assertTrue(texts(bindRow(cards, 2)).contains("1"));

        // The goods TOP and region screens open with their own default ranges, so the region
        // report sums orders 2 and 4 without order 1.
        GoodsTopReportActivity top = open(GoodsTopReportActivity.class);
        View table = top.findViewById(R.id.tab);
        waitFor(() -> listTexts(table).contains("蒙脱石散|1|15.00|"));

        FactorySaleReportActivity region = open(FactorySaleReportActivity.class);
        View regions = region.findViewById(R.id.tab);
        waitFor(() -> listTexts(regions).contains("2|2|28.8|")); // 13.80 + 15.00
    }
}
