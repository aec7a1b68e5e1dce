/*
 * Tests the My orders screen as the buyer, and the salesman's order tab. It covers status tabs
 * with paging and the row buttons for buy again, detail and logistics. The static helpers tab and
 * openMyOrders are also used by OrderJobsTest. openMyOrders goes through the home screen's Mine
 * tab, and tab switches the pager to a status and returns that tab's list. Test data is changed on
 * the server before a screen opens, and results are checked on screen and in the server's tables.
 */
package com.fenbemex.orders;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.fragment.MineFragment;
import com.fenbemex.fragment.OrderFragment;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.mine.LogisticsQueryActivity;
import com.fenbemex.view.mine.OrderDetailActivity;
import com.fenbemex.view.mine.my_order.MyOrderV2Activity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My orders (MyOrderV2Activity from the Mine tab's 我的订单; the salesman's 订单 tab) and the row buttons. */
public class OrdersTest extends ShopTest {

    /** Swipes to the tab of a status and returns its OrderFragment's list. */
    static RecyclerView tab(List<Fragment> fragments, String status) {
        // Walks the fragments in list order and skips any that are not OrderFragment or have no
        // arguments. The first fragment whose status argument matches wins.
        for (Fragment f : fragments) {
            Bundle args = f.getArguments();
            if (f instanceof OrderFragment && args != null && status.equals(args.getString("status"))) {
                // The ViewPager lies outside the fragment's own view, so it is looked up from the
                // root view.
                View root = f.getView().getRootView();
                ((android.support.v4.view.ViewPager) root.findViewById(R.id.vp_mine_order)).setCurrentItem(fragments.indexOf(f));
                // The page index used is the fragment's position in the list, which holds only
                // while that order matches the pager's pages.
                return f.getView().findViewById(R.id.rv_fragment_order);
            }
        }
        // If no tab has that status, the test fails with the status in the message.
        throw new AssertionError("no tab " + status);
    }

    static MyOrderV2Activity openMyOrders() throws Exception {
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("mine", "4"));
        fragment(home, MineFragment.class).getView().findViewById(R.id.mine_dingdan).performClick();
        Intent intent = next(home, MyOrderV2Activity.class);
        MyOrderV2Activity orders = open(MyOrderV2Activity.class, intent);
        // All six status tabs must exist before tab() is called, or it would find none.
        waitFor(() -> orders.getSupportFragmentManager().getFragments().size() == 6);
        return orders;
    }

    @Test
    public void ordersByStatusWithPaging() throws Exception {
        loginBuyer();
        // twelve more finished orders: 15 in 全部, shown ten per page
        for (int i = 0; i < 12; i++) {
            // Reparsing the JSON copies the order with BillNo 1, so renaming BillNo (100 to 111)
            // and Order_No (DD2025100 to DD2025111) leaves that order untouched.
            JSONObject o = new JSONObject(server.data().find("orders", "BillNo", "1").toString());
            server.data().table("orders").put(o.put("BillNo", String.valueOf(100 + i)).put("Order_No", "DD2025" + (100 + i)));
        }
        MyOrderV2Activity orders = openMyOrders();
        RecyclerView all = tab(orders.getSupportFragmentManager().getFragments(), "0");
        waitFor(() -> count(all) == 10);
        // The last copy, DD2025111, comes first in the list.
        assertTrue(texts(row(all, 0)).contains("订单编号：DD2025111"));
        com.scwang.smartrefresh.layout.SmartRefreshLayout more = (com.scwang.smartrefresh.layout.SmartRefreshLayout) all.getParent();
        // The list's parent is its SmartRefreshLayout. Load more brings in the last 5 of 15.
        more.autoLoadMore();
        waitFor(() -> count(all) == 15);
        idle();
        // After idling, autoLoadMore returns false, because with all 15 shown no further load
        // starts.
        assertFalse(more.autoLoadMore());

        RecyclerView unpaid = tab(orders.getSupportFragmentManager().getFragments(), "1");
        waitFor(() -> count(unpaid) == 1);
        String row = texts(row(unpaid, 0));
        assertTrue(row, row.contains("DD20250301001") && row.contains("待付款") && row.contains("16.40"));
    }

    /** The salesman's 订单 tab lists the chosen customer's orders, or asks for a customer. */
    @Test
    public void salesmanOrdersOfTheCustomer() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "1002");
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("mine", "2"));
        Fragment orderTab = fragment(home, com.fenbemex.fragment.MyOrderFragment.class);
        List<Fragment> tabs = orderTab.getChildFragmentManager().getFragments();
        // tabs is the child manager's live list, so the wait sees fragments as they are added.
        waitFor(() -> tabs.size() == 0 ? false : true);
        RecyclerView all = tab(orderTab.getChildFragmentManager().getFragments(), "0");
        waitFor(() -> count(all) == 1);
        assertTrue(texts(row(all, 0)).contains("DD20250401001"));
    }

    @Test
    public void buyAgainDetailAndLogistics() throws Exception {
        loginBuyer();
        MyOrderV2Activity orders = openMyOrders();
        RecyclerView all = tab(orders.getSupportFragmentManager().getFragments(), "0");
        waitFor(() -> count(all) == 3);

        // 再次购买 on the finished order DD20250101001 (5001 x2, 5003 x3): 5001 already in the cart gets 2 more
        row(all, 2).findViewById(R.id.btn_mine_order_goumai).performClick();
        waitFor(() -> "已加入购物车".equals(ShadowToast.getTextOfLatestToast()));
        // The cart already held 2 of 5001, so buying again gives 2 + 2 = 4.
        assertEquals(4, server.data().find("carts", "Article_Id", "5001").getDouble("Quantity"), 0);
        // The buyer's third cart row is the new 5003 row, holding the order's 3.
        assertEquals(3, server.data().findAll("carts", "UserId", "1001").get(2).getDouble("Quantity"), 0);

        // 查看详情: the lines from Order/OrderQueryDt; a line opens the goods detail
        row(all, 2).findViewById(R.id.btn_mine_order_chakan).performClick();
        Intent detailIntent = next(orders, OrderDetailActivity.class);
        OrderDetailActivity detail = open(OrderDetailActivity.class, detailIntent);
        RecyclerView lines = detail.findViewById(R.id.rv_orderdetail_spqd);
        waitFor(() -> count(lines) == 2);
        String header = texts(detail.getWindow().getDecorView());
        assertTrue(header, header.contains("单据编号：DD20250101001") && header.contains("应付金额：53.8"));
        assertFalse(header, header.contains("去支付"));
        assertTrue(texts(row(lines, 1)).contains("板蓝根颗粒"));
        row(lines, 1).performClick();
        assertEquals("5003", next(detail, com.fenbemex.view.goods.GoodsDetailActivity.class).getStringExtra("articleid"));

        // 查看物流 on the shipped order: the trace of its own waybill, with its state label
        RecyclerView shipped = tab(orders.getSupportFragmentManager().getFragments(), "5");
        waitFor(() -> count(shipped) == 1);
        row(shipped, 0).findViewById(R.id.btn_mine_order_wlcx).performClick();
        Intent logisticsIntent = next(orders, LogisticsQueryActivity.class);
        // The started intent carries the order as a MallBean, whose waybill is YT1000000002.
        assertEquals("YT1000000002", ((MallBean) logisticsIntent.getSerializableExtra("mallBean")).getExpressCode());
        LogisticsQueryActivity logistics = open(LogisticsQueryActivity.class, logisticsIntent);
        RecyclerView trace = logistics.findViewById(R.id.rv_logistics);
        waitFor(() -> count(trace) == 3);
        // Row 0 holds the receiving address, so the newest trace event is row 1.
        String newest = texts(row(trace, 1));
        assertTrue(newest, newest.contains("运输中") && newest.contains("【郑州转运中心】运输中"));
        assertTrue(texts(row(trace, 0)).contains("[收货地址]河南省"));
    }
}
