/*
 * Checks the buyer's first two tabs, home and categories, by opening HomeActivity and reading the
 * fragments inside it. The home tests wait for the tiles and hot goods to load from the test
 * server. They then tap the banner, tiles and hot rows and read each started intent with next, and
 * change the server data to show that a pull to refresh or a login reloads the screen. The
 * logged-out test stores id "0" so prices are hidden and the login card shows. The categories test
 * switches the pager to page 1 and follows a left category and a sub-category into the goods list.
 */
package com.fenbemex.browse;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.account.LoginTest;
import com.fenbemex.fragment.v2.ClassifyFragment;
import com.fenbemex.fragment.v2.HomeFragment;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.fenbemex.view.goods.WebSavemoneyActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.LuckDrawActivity;
import com.fenbemex.view.mine.BuyHistoryActivity;
import com.fenbemex.view.mine.luck_draw.LuckdrawActivity;
import com.fenbemex.view.promotion.DrugstoreActivity;
import com.fenbemex.view.promotion.PromotionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The buyer's first two tabs: home (banner, tiles, floors) and categories. */
public class HomeTabTest extends ShopTest {

    @Test
    public void homeShowsBannerTilesFloorsAndOpensThem() throws Exception {
        loginBuyer();
        HomeActivity home = open(HomeActivity.class);
        View v = fragment(home, HomeFragment.class).getView();
        RecyclerView tiles = v.findViewById(R.id.rv_module), hot = v.findViewById(R.id.rv_hot);
        // Both lists load from the server; wait for all 14 tiles and 4 hot goods before checking
        // them.
        waitFor(() -> count(tiles) == 14 && count(hot) == 4);
        assertEquals("单品热销", ((TextView) v.findViewById(R.id.tv_djrx)).getText().toString());
        // The login card is hidden while logged in.
        assertEquals(View.GONE, v.findViewById(R.id.cv_login).getVisibility());
        assertTrue(texts(row(hot, 0)).contains("¥13.8"));

        // The banner's pages live in a ViewPager nested inside the banner view.
        ViewPager banner = find(v.findViewById(R.id.banner), ViewPager.class);
        assertEquals(3, banner.getAdapter().getCount());
        // The second page has no link, so it opens the goods detail for 5001.
        banner.getChildAt(1).performClick();
        assertEquals("5001", next(home).getStringExtra("articleid"));
        // a banner with a link opens the web page, which the stand-in serves
        banner.getChildAt(0).performClick();
        String page = next(home, WebSavemoneyActivity.class).getStringExtra("weburl");
        assertEquals(server.baseUrl() + "/files/web/guide.html", page);
        // Reads the whole page: the \A delimiter makes next() return all of the stream at once.
        assertTrue(new Scanner(new URL(page).openStream(), "UTF-8").useDelimiter("\\A").next().contains("省钱攻略"));

        // The third tile is the promotion zone.
        assertTrue(texts(row(tiles, 2)).contains("促销专区"));
        row(tiles, 2).performClick();
        assertEquals(PromotionActivity.class.getName(), next(home).getComponent().getClassName());
        // the pharmacy zone, the lucky-draw wheel, the draw page and quick order
        Class<?>[] screens = {DrugstoreActivity.class, LuckdrawActivity.class, LuckDrawActivity.class, BuyHistoryActivity.class};
        for (int i = 0; i < screens.length; i++) {
            // Tiles 9 to 12 open these four screens in order; next is given the screen each one
            // must start.
            row(tiles, 9 + i).performClick();
            next(home, screens[i]);
        }
        row(hot, 0).performClick();
        Intent detail = next(home);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("articleid"));

        // pull to refresh reloads the tiles
        server.data().object("home").getJSONArray("modules").getJSONObject(2).put("ModuleName", "促销卖场");
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> texts(row(tiles, 2)).contains("促销卖场"));
    }

    @Test
    public void loggedOutHomeHidesPricesAndReloadsAfterLogin() throws Exception {
        storeLogin("0", "", "123456", false, ""); // as MineFragment leaves it after logging out
        HomeActivity home = open(HomeActivity.class);
        View v = fragment(home, HomeFragment.class).getView();
        RecyclerView tiles = v.findViewById(R.id.rv_module), hot = v.findViewById(R.id.rv_hot);
        waitFor(() -> count(tiles) == 14 && count(hot) == 4);
        // Logged out, the login card shows and hot goods show 会员可见 instead of a price.
        assertEquals(View.VISIBLE, v.findViewById(R.id.cv_login).getVisibility());
        assertTrue(texts(row(hot, 0)).contains("会员可见"));
        // Removes one tile on the server before logging in; 13 tiles afterwards shows the login
        // reloaded the home tab.
        server.data().object("home").getJSONArray("modules").remove(0);
        click(v.findViewById(R.id.cv_login));
        LogInActivity login = openNext(home, LogInActivity.class);
        LoginTest.type(login, "test", "123456");
        waitFor(() -> count(tiles) == 13 && texts(row(hot, 0)).contains("¥13.8"));
        assertEquals(View.GONE, v.findViewById(R.id.cv_login).getVisibility());
    }

    @Test
    public void categoriesOpenTheGoodsOfASubCategory() throws Exception {
        loginBuyer();
        HomeActivity home = open(HomeActivity.class);
        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(1);
        View v = fragment(home, ClassifyFragment.class).getView();
        RecyclerView left = v.findViewById(R.id.rv_classify_1), right = v.findViewById(R.id.rv_classify_2);
        // The first left category is selected at load, showing its four sub-categories.
        waitFor(() -> count(left) == 3 && count(right) == 4);
        assertTrue(texts(row(right, 0)).contains("感冒用药"));
        row(left, 1).performClick();
        // The second left category has two sub-categories.
        assertEquals(2, count(right));
        row(right, 1).performClick();
        Intent list = next(home);
        assertEquals(InquireGoodsActivity.class.getName(), list.getComponent().getClassName());
        // The second sub-category opens the goods list with categoryid "202".
        assertEquals("202", list.getStringExtra("categoryid"));
    }
}
