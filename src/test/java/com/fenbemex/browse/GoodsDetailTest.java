/*
 * Opens the goods detail screen with an articleid extra, as the lists do, and checks its three
 * tabs and its bottom actions against the test server's data. open logs the buyer in, starts the
 * activity and advances the clock until the goods tab is in gooddetail_fragment with a view. shown
 * and text read from that activity, which open stores in the detail field, so open must run first
 * in every test. Actions work through real clicks and are checked through toasts and through the
 * server's carts, collections and arrivals tables.
 */
package com.fenbemex.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.fragment.DetailOfGoodsFragment;
import com.fenbemex.fragment.EvaluateFragment;
import com.fenbemex.fragment.v2.GoodsFragment;
import com.fenbemex.view.goods.GoodsDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** GoodsDetailActivity as the lists open it (extra articleid): goods, comments and instructions tabs, cart, reminder, collect. */
public class GoodsDetailTest extends ShopTest {
    /**
     * Set by open and read by shown and text, so it is null until open runs.
     */
    private GoodsDetailActivity detail;

    private Fragment open(String articleId) throws Exception {
        loginBuyer();
        detail = open(GoodsDetailActivity.class, new Intent().putExtra("articleid", articleId));
        // Tab switches and loads are posted work, so this wait advances the clock until the goods
        // tab has a view.
        waitForWithClock(() -> shown() instanceof GoodsFragment && shown().getView() != null);
        return shown();
    }

    private Fragment shown() {
        // Every tab is swapped into the same container, so this returns whichever tab is showing.
        return detail.getSupportFragmentManager().findFragmentById(R.id.gooddetail_fragment);
    }

    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void goodsTabAddsToCartAndCollects() throws Exception {
        View tab = open("5002").getView();
        assertEquals("连翘解毒胶囊", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥13.8", ((TextView) tab.findViewById(R.id.tv_price)).getText().toString());
        assertTrue(texts(row((RecyclerView) tab.findViewById(R.id.rv_cx), 0)).contains("满10盒赠1盒"));

        // The add-to-cart button sits on the activity, outside the tab, so it is found through
        // detail.
        detail.findViewById(R.id.tv_addshopcart).performClick();
        // The quantity shows as a double, so one item reads 1.0 in the toast.
        waitForWithClock(() -> "数量：1.0,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The cart row stores the promotion code CX001 shown for 5002 in its Fabh field.
        assertEquals("CX001", server.data().find("carts", "Article_Id", "5002").getString("Fabh"));

        // Goods 5002 starts collected; each tap flips the label, and the server keeps one
        // collection of user 1001 after the removal and two after collecting again.
        assertEquals("已收藏", text(R.id.gooddetail_shoucang));
        detail.findViewById(R.id.gooddetail_shoucang).performClick();
        waitForWithClock(() -> text(R.id.gooddetail_shoucang).equals("收藏"));
        assertEquals(1, server.data().findAll("collections", "UserId", "1001").size());
        detail.findViewById(R.id.gooddetail_shoucang).performClick();
        waitForWithClock(() -> text(R.id.gooddetail_shoucang).equals("已收藏") && server.data().findAll("collections", "UserId", "1001").size() == 2);
    }

    @Test
    public void moreThanTheStockIsCutToIt() throws Exception {
        // Goods 5011 has a stock of 60, which makes it the case for the limit.
        GoodsFragment goods = (GoodsFragment) open("5011");
        goods.mBuyNum = 61; // the stock is 60
        detail.findViewById(R.id.tv_addshopcart).performClick();
        waitForWithClock(() -> "数量：60.0,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the quantity cut to the stock, 60 instead of 61.
        assertEquals(60, server.data().find("carts", "Article_Id", "5011").getInt("Quantity"));
    }

    @Test
    public void outOfStockAsksForAnArrivalReminder() throws Exception {
        // Goods 5007 has no stock, so the cart button turns into an arrival reminder.
        open("5007");
        assertEquals("到货提醒", text(R.id.tv_addshopcart));
        detail.findViewById(R.id.tv_addshopcart).performClick();
        waitForWithClock(() -> "到货提醒设置成功，到货后将通知您".equals(ShadowToast.getTextOfLatestToast()));
        // The reminder is stored on the server as an arrivals row for the article.
        assertNotNull(server.data().find("arrivals", "Article_Id", "5007"));
    }

    @Test
    public void commentsAndInstructionsTabs() throws Exception {
        open("5001");
        // tv_title2 switches to the comments tab, which loads its list after the fragment view
        // exists.
        detail.findViewById(R.id.tv_title2).performClick();
        waitForWithClock(() -> shown() instanceof EvaluateFragment && shown().getView() != null);
        RecyclerView comments = shown().getView().findViewById(R.id.rv_evaluate);
        waitForWithClock(() -> count(comments) == 2);
        assertTrue(texts(row(comments, 0)).contains("包装一般"));
        // The test expects 50.0% from the two seeded comments.
        assertEquals("好评度50.0%", ((TextView) shown().getView().findViewById(R.id.tv_hpd)).getText().toString());

        // tv_title3 switches to the instructions tab, whose text includes the maker line.
        detail.findViewById(R.id.tv_title3).performClick();
        waitForWithClock(() -> shown() instanceof DetailOfGoodsFragment && shown().getView() != null);
        assertTrue(((TextView) shown().getView().findViewById(R.id.tv_1)).getText().toString().contains("生产企业：康泰药业有限公司"));
    }
}
