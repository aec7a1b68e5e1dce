package com.fenbemex.browse;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.cart.Ui;
import com.fenbemex.fragment.v2.ClassifyFragment;
import com.fenbemex.fragment.v2.HomeFragment;
import com.fenbemex.receiver.MsgEvent;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.InquireGoodsActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.promotion.PromotionActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The buyer's first two tabs: home (banner, tiles, floors) and categories. */
public class HomeTabTest extends BrowseTest {

    static <T extends Fragment> T tab(HomeActivity home, Class<T> type) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError(type.getSimpleName());
    }

    static ViewPager pager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }

    @Test
    public void homeShowsBannerTilesFloorsAndOpensThem() throws Exception {
        Ui.loginBuyer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View v = tab(home, HomeFragment.class).getView();
        RecyclerView tiles = v.findViewById(R.id.rv_module), hot = v.findViewById(R.id.rv_hot);
        waitFor(() -> Ui.count(tiles) == 10 && Ui.count(hot) == 4);
        assertEquals("单品热销", ((TextView) v.findViewById(R.id.tv_djrx)).getText().toString());
        assertEquals(View.GONE, v.findViewById(R.id.cv_login).getVisibility());
        assertTrue(Ui.texts(Ui.row(hot, 0)).contains("¥13.8"));

        ViewPager banner = pager(v.findViewById(R.id.banner));
        assertEquals(3, banner.getAdapter().getCount());
        banner.getChildAt(1).performClick();
        assertEquals("5001", next(home).getStringExtra("articleid"));
        banner.getChildAt(0).performClick();
        assertEquals(PromotionActivity.class.getName(), next(home).getComponent().getClassName());

        assertTrue(Ui.texts(Ui.row(tiles, 2)).contains("促销专区"));
        Ui.row(tiles, 2).performClick();
        assertEquals(PromotionActivity.class.getName(), next(home).getComponent().getClassName());
        Ui.row(hot, 0).performClick();
        Intent detail = next(home);
        assertEquals(GoodsDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("5002", detail.getStringExtra("articleid"));

        // pull to refresh reloads the tiles
        server.data().object("home").getJSONArray("modules").getJSONObject(2).put("ModuleName", "促销卖场");
        ((SmartRefreshLayout) v.findViewById(R.id.refreshLayout)).autoRefresh();
        waitFor(() -> Ui.texts(Ui.row(tiles, 2)).contains("促销卖场"));
    }

    @Test
    public void loggedOutHomeHidesPricesAndReloadsAfterLogin() throws Exception {
        Ui.login("0", "", false, ""); // as MineFragment leaves it after logging out
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        View v = tab(home, HomeFragment.class).getView();
        RecyclerView tiles = v.findViewById(R.id.rv_module), hot = v.findViewById(R.id.rv_hot);
        waitFor(() -> Ui.count(tiles) == 10 && Ui.count(hot) == 4);
        assertEquals(View.VISIBLE, v.findViewById(R.id.cv_login).getVisibility());
        assertTrue(Ui.texts(Ui.row(hot, 0)).contains("会员可见"));
        Ui.loginBuyer();
        server.data().object("home").getJSONArray("modules").remove(0);
        EventBus.getDefault().post(new MsgEvent(2, "登录成功", false));
        waitFor(() -> Ui.count(tiles) == 9);
        assertEquals(View.GONE, v.findViewById(R.id.cv_login).getVisibility());
    }

    @Test
    public void categoriesOpenTheGoodsOfASubCategory() throws Exception {
        Ui.loginBuyer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(1);
        View v = tab(home, ClassifyFragment.class).getView();
        RecyclerView left = v.findViewById(R.id.rv_classify_1), right = v.findViewById(R.id.rv_classify_2);
        waitFor(() -> Ui.count(left) == 3 && Ui.count(right) == 4);
        assertTrue(Ui.texts(Ui.row(right, 0)).contains("感冒用药"));
        Ui.row(left, 1).performClick();
        assertEquals(2, Ui.count(right));
        Ui.row(right, 1).performClick();
        Intent list = next(home);
        assertEquals(InquireGoodsActivity.class.getName(), list.getComponent().getClassName());
        assertEquals("202", list.getStringExtra("categoryid"));
    }
}
