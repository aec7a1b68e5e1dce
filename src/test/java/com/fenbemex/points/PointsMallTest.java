/*
 * Tests the points mall as the buyer. It covers the home floors and refresh, a floor's more page,
 * adding and redeeming from the goods detail, a redeemed draw chance spent on the wheel, the cart,
 * settlement with a chosen address, a redeem refused for lack of points, and the points orders.
 * openTab opens the mall through message code 68 and stores it in mall, which later next(mall)
 * calls read, so tests that use mall call openTab first. points() reads the buyer's Point from the
 * server. The checks below start from 1200 points and count 200 per 维生素C片 and 50 per draw chance.
 */
package com.fenbemex.points;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.fragment.MallGoodMoreFragment;
import com.fenbemex.fragment.MallHomeFragment;
import com.fenbemex.fragment.MallOrderFragment;
import com.fenbemex.fragment.MallShopcartFragment;
import com.fenbemex.view.goods.settlement.AddressManagerActivity;
import com.fenbemex.view.integraimall.ChangeGoodListActivity;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.integraimall.MallGoodDetailsActivity;
import com.fenbemex.view.integraimall.MallOfMoreActivity;
import com.fenbemex.view.integraimall.MallSettlementActivity;
import com.fenbemex.view.mine.luck_draw.LuckdrawActivity;
import com.fenbemex.view.utils.MessageIntentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The points mall (home code 68) as the buyer test (1001, 1200 points). */
public class PointsMallTest extends ShopTest {
    private IntegMallHomeActivity mall;

    @Before
    public void login() throws Exception {
        loginBuyer();
    }

    /**
     * Opens a fresh mall on every call, moves its pager to page tab, and returns the fragment of
     * class c. In the calls below, pages 0, 1 and 2 hold home, cart and orders.
     */
    private <T extends Fragment> T openTab(Class<T> c, int tab) throws Exception {
        Activity home = open(Activity.class);
        MessageIntentUtils.setIntent(home, "68");
        mall = open(IntegMallHomeActivity.class, next(home));
        ((ViewPager) mall.findViewById(R.id.vp_main)).setCurrentItem(tab);
        return fragment(mall, c);
    }

    private int points() throws Exception {
        return server.data().user("1001").getInt("Point");
    }

    @Test
    public void homeShowsFloorsAndRefreshEnds() throws Exception {
        MallHomeFragment home = openTab(MallHomeFragment.class, 0);
        RecyclerView floors = home.getView().findViewById(R.id.mall_home_module_lsit);
        // Three floors load, and the first floor's inner list holds two goods.
        waitFor(() -> count(floors) == 3);
        assertTrue(listTexts(floors).contains("健康好礼"));
        RecyclerView first = bindRow(floors, 0).findViewById(R.id.item_mall_home_list);
        assertEquals(2, count(first));
        String goods = texts(bindRow(first, 0));
        assertTrue(goods, goods.contains("医用口罩") && goods.contains("150积分"));
        assertEquals(3, count((RecyclerView) home.getView().findViewById(R.id.mall_home_module)));

        SmartRefreshLayout srl = home.getView().findViewById(R.id.refreshLayout);
        settle();
        // a refresh that brings no floor tells the shown list that its rows are gone
        boolean[] told = {false};
        // A one-element array lets the anonymous observer set a flag the test can read. The
        // observer is registered before the refresh, so only the refresh's change can set it.
        floors.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                told[0] = true;
            }
        });
        // Empties pointsFloors on the server so the refresh returns no floor.
        JSONArray floorRows = server.data().table("pointsFloors");
        while (floorRows.length() > 0) floorRows.remove(0);
        // autoRefresh returns true here, meaning the refresh started. Waiting for the state to
        // leave Refreshing shows that the refresh ends even with no data.
        assertTrue(srl.autoRefresh());
        waitFor(() -> srl.getState() != RefreshState.Refreshing);
        assertTrue(told[0]);
    }

    @Test
    public void floorTabsPageAndTheLastUnitCanBeAdded() throws Exception {
        MallHomeFragment home = openTab(MallHomeFragment.class, 0);
        RecyclerView floors = home.getView().findViewById(R.id.mall_home_module_lsit);
        waitFor(() -> count(floors) == 3);
        row(floors, 0).findViewById(R.id.item_mall_home_more).performClick();
        Intent more = next(mall);
        assertEquals("积分兑换", more.getStringExtra("title"));

        MallOfMoreActivity a = open(MallOfMoreActivity.class, more);
        MallGoodMoreFragment tab = null;
        // The more screen holds one fragment per tab, and the one with titleStatus 1 is kept.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if ("1".equals(f.getArguments().getString("titleStatus"))) tab = (MallGoodMoreFragment) f;
        }
        RecyclerView rv = tab.getView().findViewById(R.id.rv_fragment_order);
        waitFor(() -> count(rv) == 2);
        assertTrue(listTexts(rv).contains("电子体温计"));
        // 电子体温计 has one left
        bindRow(rv, 1).findViewById(R.id.itemImageAdd).performClick();
        // bindRow binds row 1 even if it is off screen. Its goods has one unit left, and adding
        // that last unit must still succeed, leaving exactly one pointsCarts row for J02.
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.data().findAll("pointsCarts", "GoodsId", "J02").size());
    }

    @Test
    public void detailAddsToCartAndRedeems() throws Exception {
        MallGoodDetailsActivity a = Robolectric.buildActivity(MallGoodDetailsActivity.class,
                new Intent().putExtra("goodsid", "J04")).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.mall_home_gooddetail_goodname)).getText().toString().equals("维生素C片"));
        assertEquals("库存：30", ((TextView) a.findViewById(R.id.mall_home_gooddetail_kc)).getText().toString());
        // The cart already holds 2 of J04 (the amount settlement() relies on), so reaching 4 means
        // the tapped quantity added 2.
        click(a.findViewById(R.id.mall_home_gooddetail_add));
        click(a.findViewById(R.id.mall_home_gooddetail_addcart));
        waitFor(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, server.data().find("pointsCarts", "GoodsId", "J04").getInt("Num"));

        ((EditText) a.findViewById(R.id.mall_home_gooddetail_num)).setText("1");
        // Redeeming 1 starts the settlement with a totaljf of 200, the points for one unit.
        click(a.findViewById(R.id.mall_home_gooddetail_change));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent settle = next(a);
        assertEquals(MallSettlementActivity.class.getName(), settle.getComponent().getClassName());
        assertEquals("200", settle.getStringExtra("totaljf"));
        assertEquals("J04", settle.getStringExtra("goodsid"));
        // the one redeemed takes one's points; the 4 the cart held before stay
        click(openSettlement(settle).findViewById(R.id.mall_settlement_submit));
        // pointsOrders starts with one row, so a second row means the redeem was saved, leaving
        // 1200 - 200 = 1000 points.
        waitFor(() -> server.data().table("pointsOrders").length() == 2);
        assertEquals(1000, points());
        assertEquals(4, server.data().find("pointsCarts", "GoodsId", "J04").getInt("Num"));
    }

    /** A draw chance (积分抽奖 floor) redeemed with 立即兑换 is one more turn of the wheel. */
    @Test
    public void redeemedDrawChanceCanBeSpentOnTheWheel() throws Exception {
        // Sets chances to zero first, so the wheel's one chance can only come from this redeem.
        server.data().object("lotteryCounts").put("1001", 0);
        MallGoodDetailsActivity a = Robolectric.buildActivity(MallGoodDetailsActivity.class,
                new Intent().putExtra("goodsid", "J03")).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.mall_home_gooddetail_goodname)).getText().toString().equals("抽奖机会"));
        assertEquals("库存充足", ((TextView) a.findViewById(R.id.mall_home_gooddetail_kc)).getText().toString());
        click(a.findViewById(R.id.mall_home_gooddetail_change));
        click(openSettlement(next(a, MallSettlementActivity.class)).findViewById(R.id.mall_settlement_submit));
        waitFor(() -> server.data().table("pointsOrders").length() == 2);
        // A draw chance costs 50: 1200 - 50 = 1150.
        assertEquals(1150, points());

        Activity home = open(Activity.class);
        MessageIntentUtils.setIntent(home, "74");
        LuckdrawActivity wheel = open(LuckdrawActivity.class, next(home));
        TextView chances = wheel.findViewById(R.id.tv_draw_cs);
        ViewGroup panel = wheel.findViewById(R.id.lucky_panel_view);
        waitFor(() -> texts(panel).contains("50元红包") && chances.getText().toString().equals("您还有1次抽奖机会"));
        ((ViewGroup) panel.getChildAt(1)).getChildAt(1).performClick();
        // The tap on the start button, found by position as in the wheel test, spends the redeemed
        // chance.
        waitFor(() -> chances.getText().toString().equals("您还有0次抽奖机会"));
    }

    @Test
    public void cartChangesSelectsAndSettles() throws Exception {
        MallShopcartFragment cart = openTab(MallShopcartFragment.class, 1);
        RecyclerView rv = cart.getView().findViewById(R.id.mallshopcart_content);
        waitFor(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("维生素C片"));
        row(rv, 0).findViewById(R.id.shopcart_add).performClick();
        // Add raises Num from 2 to 3 on the server, and the row text containing |3| shows that the
        // screen followed.
        waitFor(() -> server.data().find("pointsCarts", "GoodsId", "J04").getInt("Num") == 3);
        waitFor(() -> texts(row(rv, 0)).contains("|3|"));
        row(rv, 0).findViewById(R.id.shopcart_checked).performClick();
        // Checking the row gives a total of 3 × 200 = 600 points, shown with three decimals.
        assertEquals("总积分：600.000", ((TextView) cart.getView().findViewById(R.id.mallshopcart_total)).getText().toString());
        click(cart.getView().findViewById(R.id.mallshopcart_settlement));
        Intent settle = next(mall);
        // The intent's totaljf carries the same total as a whole number.
        assertEquals("600", settle.getStringExtra("totaljf"));
        assertEquals("J04", settle.getStringExtra("goodsid"));
    }

    /** The settlement as the cart opens it for 2 x 维生素C片 (400 points). */
    private MallSettlementActivity settlement() throws Exception {
        // Checking the only row and settling gives 2 × 200 = 400 points.
        MallShopcartFragment cart = openTab(MallShopcartFragment.class, 1);
        RecyclerView rv = cart.getView().findViewById(R.id.mallshopcart_content);
        waitFor(() -> count(rv) == 1);
        row(rv, 0).findViewById(R.id.shopcart_checked).performClick();
        click(cart.getView().findViewById(R.id.mallshopcart_settlement));
        return openSettlement(next(mall));
    }

    /** The settlement screen, once it shows the default address. */
    private MallSettlementActivity openSettlement(Intent intent) throws Exception {
        MallSettlementActivity a = open(MallSettlementActivity.class, intent);
        // The address loads after the screen opens, and the name 张三 shows that the default address
        // has arrived.
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_khname)).getText().toString().startsWith("张三"));
        return a;
    }

    @Test
    public void redeemSendsTheChosenAddressAndTakesThePoints() throws Exception {
        MallSettlementActivity a = settlement();
        click(a.findViewById(R.id.rl_address));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(AddressManagerActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The address pick is started for a result with request code 24.
        assertEquals(24, pick.requestCode);
        MeAddressEntity other = new MeAddressEntity();
        other.setName("王五");
        other.setTelphone("13800000009");
        other.setPrefecture("河南省");
        other.setCity("洛阳市");
        other.setProvince("西工区");
        other.setUserAddress("中州路5号");
        // The picked address comes back in the data extra, and the name shown switches to 王五.
        shadowOf(a).receiveResult(pick.intent, 0, new Intent().putExtra("data", other));
        assertTrue(((TextView) a.findViewById(R.id.tv_khname)).getText().toString().startsWith("王五"));

        click(a.findViewById(R.id.mall_settlement_submit));
        waitFor(() -> server.data().table("pointsOrders").length() == 2);
        JSONObject order = server.data().table("pointsOrders").getJSONObject(1);
        assertEquals("王五", order.getString("Contact"));
        assertEquals("13800000009", order.getString("Phone"));
        assertTrue(order.getString("Address").contains("中州路5号"));
        // The order carries the picked address and 1200 - 400 = 800 points remain. Afterwards the
        // cart is emptied and a dialog is shown.
        assertEquals(800, points());
        assertTrue(server.data().findAll("pointsCarts", "UserId", "1001").isEmpty());
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void redeemIsRefusedWhenPointsAreShort() throws Exception {
        server.data().user("1001").put("Point", 100);
        MallSettlementActivity a = settlement();
        click(a.findViewById(R.id.mall_settlement_submit));
        // With 100 points against the 400 needed, the toast names the 300 missing.
        waitFor(() -> "积分不足，还差300积分".equals(ShadowToast.getTextOfLatestToast()));
        // Nothing changes on the server: there is still one points order and 100 points.
        assertEquals(1, server.data().table("pointsOrders").length());
        assertEquals(100, points());
    }

    @Test
    public void ordersListAndOpenTheirGoods() throws Exception {
        MallOrderFragment orders = openTab(MallOrderFragment.class, 2);
        RecyclerView rv = orders.getView().findViewById(R.id.mall_order_contentlist);
        waitFor(() -> count(rv) == 1);
        assertTrue(texts(row(rv, 0)).contains("JF20250301001"));
        // Tapping the order's goods area starts the goods list with the order number as djbh.
        row(rv, 0).findViewById(R.id.ll_dhsp).performClick();
        Intent goods = next(mall);
        assertEquals("JF20250301001", goods.getStringExtra("djbh"));
        ChangeGoodListActivity a = open(ChangeGoodListActivity.class, goods);
        RecyclerView list = a.findViewById(R.id.mall_change_goodList);
        waitFor(() -> count(list) == 1);
        assertTrue(listTexts(list).contains("医用口罩"));
    }
}
