/*
 * Opens the goods list for a category, as the categories screen does, and checks sorting, the
 * in-stock switch, paging, the logged-out view and adding to the cart from a row. open stores the
 * activity and its list so the helpers can use them, so each test calls it first. settled waits
 * for the refresh header to go back to idle, since a tap during a running load would race it.
 * Server data is changed before open when a test needs more goods, and the results are checked
 * against the server's carts table.
 */
package com.fenbemex.browse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import zzsk.com.basic_module.view.ShSwitchView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** InquireGoodsActivity as the categories open it: sorts, in-stock switch, paging, "+" into the cart. */
public class GoodsListTest extends ShopTest {
    /**
     * Set by open; every helper below reads it.
     */
    private InquireGoodsActivity list;
    /**
     * The result list inside list, cached by open.
     */
    private RecyclerView rv;

    private void open(String categoryId) throws Exception {
        list = open(InquireGoodsActivity.class, new Intent().putExtra("title", "感冒用药")
                .putExtra("categoryid", categoryId));
        rv = list.findViewById(R.id.recycleview);
    }

    /** Waits for the list to settle (the refresh header back to idle), as a user would before the next tap. */
    private void settled() throws Exception {
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // RefreshState.None means neither refresh nor load-more is running, so the next tap will
        // not race a load.
        waitForWithClock(() -> refresh.getState() == RefreshState.None);
    }

    private String name(int row) {
        // texts returns the row's text, so name checks the goods name and price labels together.
        return texts(row(rv, row));
    }

    @Test
    public void sortsFiltersAndAddsToCart() throws Exception {
        loginBuyer();
        open("1");
        // the 促销 sort is chosen at start: promoted goods first; the in-stock switch hides 5007
        waitForWithClock(() -> count(rv) == 7);
        settled();
        assertTrue(name(0).contains("连翘解毒胶囊"));
        RecyclerView sorts = list.findViewById(R.id.rvToll);
        // Each tap on the first sort changes the order; the test checks which goods lead after
        // each tap.
        row(sorts, 0).findViewById(R.id.teSelect).performClick();
        waitForWithClock(() -> name(0).contains("健胃消食片"));
        settled();
        row(sorts, 0).findViewById(R.id.teSelect).performClick();
        waitForWithClock(() -> name(0).contains("活血止痛气雾剂"));
        settled();
        ((ShSwitchView) list.findViewById(R.id.switch_view)).setOn(false);
        waitForWithClock(() -> count(rv) == 8);

        // with all goods shown the dearest is out of stock: nothing to add
        assertTrue(name(0).contains("牛黄清心丸"));
        row(rv, 0).findViewById(R.id.itemImageAdd).performClick();
        // The add popup is a private field of the activity and is read through reflection; the
        // same popup serves both rows.
        PopupWindow add = ReflectionHelpers.getField(list, "bottomPopuWindowUtils");
        add.getContentView().findViewById(R.id.btnSure).performClick();
        // The zero-quantity check gives its toast at once, without a server call.
        assertEquals("购买数量不能为0", ShadowToast.getTextOfLatestToast());
        row(rv, 1).findViewById(R.id.itemImageAdd).performClick();
        add.getContentView().findViewById(R.id.btnSure).performClick();
        waitForWithClock(() -> "数量：1.0,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server already holds other carts of user 1001, so three rows means one new row.
        assertEquals(3, server.data().findAll("carts", "UserId", "1001").size());
    }

    @Test
    public void loggedOutListShowsTheLoginCardInsteadOfPrices() throws Exception {
        storeLogin("0", "", "123456", false, ""); // as MineFragment leaves it after logging out
        open("1");
        waitForWithClock(() -> count(rv) == 7);
        assertTrue(name(0).contains("连翘解毒胶囊") && name(0).contains("登录后查看价格"));
        // A logged-out row shows no price sign and no add button.
        assertFalse(name(0).contains("¥"));
        assertFalse(row(rv, 0).findViewById(R.id.itemImageAdd).isShown());
    }

    @Test
    public void loadMoreStopsAfterTheLastPage() throws Exception {
        JSONArray goods = server.data().table("goods");
        for (int i = 0; i < 40; i++) {
            // Adds 40 copies of the first goods with ids "60" to "639", so category 101 gets more
            // than one page.
            goods.put(new JSONObject(goods.getJSONObject(0).toString()).put("Article_Id", "6" + i).put("Sub_Title", "颗粒" + i));
        }
        loginBuyer();
        open("101");
        // The first page holds 40 rows.
        waitForWithClock(() -> count(rv) == 40);
        SmartRefreshLayout refresh = list.findViewById(R.id.refreshLayout);
        // autoLoadMore returns false while it cannot start, so the wait retries until it starts.
        waitForWithClock(() -> refresh.autoLoadMore());
        // The second page adds the 3 other goods, 43 in all.
        waitForWithClock(() -> count(rv) == 43);
        settled();
        // After the last page load-more is turned off, so autoLoadMore returns false.
        assertFalse(refresh.autoLoadMore());
    }
}
