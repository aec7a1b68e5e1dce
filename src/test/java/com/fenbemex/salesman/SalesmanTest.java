/*
 * Logs in as salesman 2001 and checks that goods browsing, carts and agent orders act for the
 * chosen customer rather than for the salesman. The last storeLogin argument sets an already
 * chosen customer, or none when empty. Choices made on screen are read back from
 * SharedPreferencesUtils and from the carts held by the test server. The test instance subscribes
 * to EventBus only while a customer is picked, and collects the MsgEvent flags in events.
 * Promotion and add-to-cart popups are screen fields, read by reflection.
 */
package com.fenbemex.salesman;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.fragment.ProductListFragment;
import com.fenbemex.fragment.ShopcartFragment;
import com.fenbemex.receiver.MsgEvent;
import com.fenbemex.view.goods.MemberOrderActivity;
import com.fenbemex.view.goods.SearchHyActivity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.mine.SearchActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The salesman (ywy/2001) acting for one of his customers: kh1 (1002) and kh2 (1003). */
public class SalesmanTest extends ShopTest {
    /**
     * Filled only while this test is registered on EventBus; JUnit makes a new instance for each
     * test, so the list starts empty each time.
     */
    private final List<Integer> events = new ArrayList<>();

    /**
     * Called by EventBus for each MsgEvent posted while this test is registered; only the flag is
     * kept.
     */
    @Subscribe
    public void onEvent(MsgEvent e) {
        events.add(e.flag);
    }

    /**
     * Opens the home screen without extras, unlike the Mine-tab opens that pass mine = 4.
     */
    private HomeActivity home() {
        return open(HomeActivity.class);
    }

    @Test
    public void choosesACustomerFromTheGoodsTab() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "");
        HomeActivity home = home();
        View tab = fragment(home, ProductListFragment.class).getView();
        // With no customer stored, the tab asks for one, and ll_kh starts the member search.
        waitForWithClock(() -> texts(tab).contains("请选择客户"));
        tab.findViewById(R.id.ll_kh).performClick();
        Intent intent = next(home);
        assertEquals(SearchHyActivity.class.getName(), intent.getComponent().getClassName());

        // Registered just before the search screen opens, so only the events from the pick are
        // collected.
        EventBus.getDefault().register(this);
        SearchHyActivity search = open(SearchHyActivity.class, intent);
        RecyclerView members = search.findViewById(R.id.rvMember);
        ((EditText) search.findViewById(R.id.etSearch)).setText("诊所");
        waitForWithClock(() -> count(members) == 1);
        // Picking stores customer 1002 and its name, posts an event with flag 7 and finishes the
        // search.
        row(members, 0).performClick();
        assertTrue(search.isFinishing());
        assertEquals("1002", SharedPreferencesUtils.init().getKhId());
        assertEquals("康宁诊所", SharedPreferencesUtils.init().getKhName());
        assertTrue(events.contains(7));
        EventBus.getDefault().unregister(this);

        // the goods tab now lists the goods at kh1's prices
        RecyclerView goods = tab.findViewById(R.id.recycleview);
        // The tab reloads its goods for the newly chosen customer.
        waitForWithClock(() -> count(goods) == 10);
        // Calling onResume directly makes the fragment read the stored customer again and show its
        // name in tv_kh.
        fragment(home, ProductListFragment.class).onResume();
        assertEquals("康宁诊所", ((TextView) tab.findViewById(R.id.tv_kh)).getText().toString());

        // the search history keeps the name; one entry can be deleted
        SearchHyActivity again = open(SearchHyActivity.class);
        RecyclerView history = again.findViewById(R.id.recycleview);
        // The new search screen starts with one history entry from the earlier search; its delete
        // button removes the entry at once, with no wait.
        assertEquals(1, count(history));
        row(history, 0).findViewById(R.id.history_clear).performClick();
        assertEquals(0, count(history));
    }

    @Test
    public void goodsTabSortsFiltersAndShowsEachRowsPromotions() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "1002");
        HomeActivity home = home();
        ProductListFragment fragment = fragment(home, ProductListFragment.class);
        View tab = fragment.getView();
        RecyclerView goods = tab.findViewById(R.id.recycleview);
        SmartRefreshLayout refresh = tab.findViewById(R.id.refreshLayout);
        // The wait also needs the refresh state None, so loading has finished before the next
        // action.
        waitForWithClock(() -> count(goods) == 10 && refresh.getState() == RefreshState.None);
        // autoLoadMore returns false, so no further page is fetched and the list stays at ten
        // rows.
        assertFalse(refresh.autoLoadMore());
        // The first sort option puts 健胃消食片 first, and row 1 then shows kh1's own price.
        row((RecyclerView) tab.findViewById(R.id.rvToll), 0).findViewById(R.id.teSelect).performClick();
        waitForWithClock(() -> texts(row(goods, 0)).contains("健胃消食片") && refresh.getState() == RefreshState.None);
        assertTrue(texts(row(goods, 1)).contains("¥8.8")); // kh1's own price of 板蓝根颗粒
        ((zzsk.com.basic_module.view.ShSwitchView) tab.findViewById(R.id.switch_view)).setOn(false);
        waitForWithClock(() -> count(goods) == 11);

        // the promotions popup of each row shows that row's promotions
        row(goods, 0).findViewById(R.id.rl_cx).performClick();
        // The popup is kept in a fragment field and reused, so the same promos list is read again
        // after another row is tapped.
        PopupWindow popup = ReflectionHelpers.getField(fragment, "mDataPopuwindows");
        RecyclerView promos = popup.getContentView().findViewById(R.id.rv_cx);
        assertTrue(texts(row(promos, 0)).contains("买2盒送1盒"));
        popup.dismiss();
        assertTrue(texts(row(goods, 4)).contains("连翘解毒胶囊"));
        // Row 4's popup must show its own promotion, not the one left over from row 0.
        row(goods, 4).findViewById(R.id.rl_cx).performClick();
        assertTrue(texts(row(promos, 0)).contains("满10盒赠1盒"));
    }

    /** Adds one of a goods row through its + and the screen's popup. */
    private static void addOne(Object screen, View row) throws Exception {
        row.findViewById(R.id.itemImageAdd).performClick();
        // The popup is read from a field by name, so both ProductListFragment and
        // MemberOrderActivity can be passed as screen.
        PopupWindow add = ReflectionHelpers.getField(screen, "bottomPopuWindowUtils");
        add.getContentView().findViewById(R.id.btnSure).performClick();
        waitForWithClock(() -> "数量：1.0,加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void addsToTheCustomersCart() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "1002");
        HomeActivity home = home();
        ProductListFragment fragment = fragment(home, ProductListFragment.class);
        RecyclerView goods = fragment.getView().findViewById(R.id.recycleview);
        waitForWithClock(() -> count(goods) == 10);
        addOne(fragment, row(goods, 0));
        // The line goes into customer 1002's cart, which ends with 2 lines, and none goes to
        // salesman 2001.
        assertEquals(2, server.data().findAll("carts", "UserId", "1002").size());
        assertEquals(0, server.data().findAll("carts", "UserId", "2001").size());

        // the cart tab lists the customer's cart
        ((ViewPager) home.findViewById(R.id.vp_main)).setCurrentItem(2);
        ShopcartFragment cart = fragment(home, ShopcartFragment.class);
        RecyclerView lines = cart.getView().findViewById(R.id.rv_shopCart);
        waitForWithClock(() -> count(lines) == 2);
    }

    @Test
    public void agentOrderingFromTheMinePageAddsToTheShownMembersCart() throws Exception {
        // customer test (1001) was chosen earlier on the goods tab
        storeLogin("2001", "ywy", "123456", true, "1001");
        HomeActivity home = open(HomeActivity.class, new Intent().putExtra("mine", "4"));
        RecyclerView tiles = home.findViewById(R.id.rvBusiness);
        waitFor(() -> count(tiles) > 0);
        // Every tile whose text contains 代客下单 is tapped, and next(home) then takes the started
        // intent.
        for (int i = 0; i < count(tiles); i++) {
            if (texts(row(tiles, i)).contains("代客下单")) row(tiles, i).performClick();
        }
        SearchActivity search = open(SearchActivity.class, next(home));
        ((EditText) search.findViewById(R.id.etSearch)).setText("kh");
        search.findViewById(R.id.tvTlSearch).performClick();
        RecyclerView members = search.findViewById(R.id.rvMember);
        // kh matches both customers; row 0 is kh1, as its price of 8.8 below shows.
        waitForWithClock(() -> count(members) == 2);
        row(members, 0).performClick();
        Intent open = next(search);
        assertEquals(MemberOrderActivity.class.getName(), open.getComponent().getClassName());

        ActivityController<MemberOrderActivity> controller = Robolectric.buildActivity(MemberOrderActivity.class, open).setup();
        MemberOrderActivity order = controller.get();
        RecyclerView goods = order.findViewById(R.id.recycleview);
        SmartRefreshLayout refresh = order.findViewById(R.id.refreshLayout);
        waitForWithClock(() -> count(goods) == 10 && refresh.getState() == RefreshState.None);
        assertFalse(refresh.autoLoadMore());
        RecyclerView sorts = order.findViewById(R.id.rvToll);
        assertEquals(3, count(sorts)); // 厂家 is left out
        row(sorts, 0).findViewById(R.id.teSelect).performClick();
        waitForWithClock(() -> texts(row(goods, 0)).contains("健胃消食片") && refresh.getState() == RefreshState.None);
        assertTrue(texts(row(goods, 1)).contains("8.8")); // kh1's price of 板蓝根颗粒

        // switch to kh2 from the search icon: the list reloads at kh2's prices
        order.findViewById(R.id.ivSearchMember).performClick();
        Intent pick = next(order);
        SearchActivity other = open(SearchActivity.class, pick);
        ((EditText) other.findViewById(R.id.etSearch)).setText("百姓");
        other.findViewById(R.id.tvTlSearch).performClick();
        RecyclerView found = other.findViewById(R.id.rvMember);
        waitForWithClock(() -> count(found) == 1);
        row(found, 0).performClick();
        // Robolectric does not deliver the search's result by itself, so receiveResult passes it
        // to the order screen.
        shadowOf(order).receiveResult(pick, shadowOf(other).getResultCode(), shadowOf(other).getResultIntent());
        // The reload shows kh2's price of 9.6 for row 1.
        waitForWithClock(() -> texts(row(goods, 1)).contains("9.6") && refresh.getState() == RefreshState.None);

        // goods added from a row go into kh2's cart
        addOne(order, row(goods, 1));
        // The added line lands in kh2's (1003) cart, while customer 1001, still the stored choice,
        // keeps its 2 lines.
        assertEquals(1, server.data().findAll("carts", "UserId", "1003").size());
        assertEquals(2, server.data().findAll("carts", "UserId", "1001").size());
    }
}
