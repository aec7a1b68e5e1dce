/*
 * Tests the member screens as buyer 1001, who is logged in before each test. The coupon-centre
 * test claims a coupon, checks it on the server and finds it in My Coupons under its type tab. The
 * favourites test opens an item and deletes another, and the red-envelope test stops the server to
 * check that a refresh which fails still ends. The sign-in test signs once, follows the points to
 * the rules and the points flow, and checks that a second sign-in that day is refused with the
 * points unchanged.
 */
package com.fenbemex.member;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.mine.CouponCenterActivity;
import com.fenbemex.view.mine.MyCollectionActivity;
import com.fenbemex.view.mine.MyCouponActivity;
import com.fenbemex.view.mine.MyRedEnvelopesActivity;
import com.fenbemex.view.mine.MySignActivity;
import com.fenbemex.view.mine.SignRuleActivity;
import com.fenbemex.view.mine.recharge.IntegralFlowActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Coupons, favourites, red envelopes and the daily sign-in, as the buyer test (1001). */
public class MemberTest extends ShopTest {

    /**
     * Runs before each test, so every screen opens with the buyer's stored login.
     */
    @Before
    public void login() throws Exception {
        loginBuyer();
    }

    @Test
    public void claimedCouponShowsInMyCouponsByType() throws Exception {
        CouponCenterActivity centre = open(CouponCenterActivity.class);
        RecyclerView rv = centre.findViewById(R.id.recycleview);
        waitFor(() -> count(rv) == 4);
        // Row 0 is already claimed in the seed data; row 2 is still claimable.
        assertTrue(texts(row(rv, 0)).contains("已领"));
        TextView claim = row(rv, 2).findViewById(R.id.btn_mine_coupon_center_voucher);
        assertEquals("去领券", claim.getText().toString());
        claim.performClick();
        waitFor(() -> "领券成功".equals(ShadowToast.getTextOfLatestToast()));
        // Once claimed, the button reads 已领 and is disabled.
        assertEquals("已领", claim.getText().toString());
        assertFalse(claim.isEnabled());
        JSONObject held = null;
        // The user's coupons are scanned for code C03, the one just claimed, which must be stored
        // as unused.
        for (JSONObject c : server.data().findAll("coupons", "UserId", "1001")) if (c.getString("CouponCode").equals("C03")) held = c;
        assertEquals("0", held.getString("Used"));

        MyCouponActivity mine = open(MyCouponActivity.class);
        RecyclerView list = mine.findViewById(R.id.recycleview);
        waitFor(() -> count(list) == 2);
        assertTrue(listTexts(list).contains("满200减20元"));
        View screen = mine.getWindow().getDecorView();
        // texts ends each label with "|", so this checks the four type tabs and their order.
        assertTrue(texts(screen).contains("通用券|品牌券|分类券|独立券|"));
        click(find(screen, "分类券"));
        assertEquals(1, count(list));
        assertTrue(listTexts(list).contains("感冒用药满30减3元"));
        click(find(screen, "品牌券"));
        // The brand tab holds none of the two coupons, so the list is empty.
        assertEquals(0, count(list));
    }

    @Test
    public void favouritesOpenAndDelete() throws Exception {
        MyCollectionActivity a = open(MyCollectionActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_myCollection);
        waitFor(() -> count(rv) == 2);
        assertTrue(texts(row(rv, 0)).contains("健胃消食片"));
        row(rv, 0).performClick();
        Intent detail = next(a);
        // The click opens the favourite's goods; articleid names the goods.
        assertEquals("5004", detail.getStringExtra("articleid"));

        row(rv, 0).findViewById(R.id.mycollection_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> count(rv) == 1);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.data().findAll("collections", "UserId", "1001").size());
        assertTrue(listTexts(rv).contains("连翘解毒胶囊"));
    }

    @Test
    public void redEnvelopesListAndFailedLoadStops() throws Exception {
        MyRedEnvelopesActivity a = open(MyRedEnvelopesActivity.class);
        RecyclerView rv = a.findViewById(R.id.rv_history);
        waitFor(() -> count(rv) == 2);
        assertTrue(listTexts(rv).contains("红包金额：100"));

        SmartRefreshLayout srl = a.findViewById(R.id.srl_history);
        // Lets pending work finish before the server is stopped, so only the refresh below meets
        // the dead server.
        settle();
        server.stop();
        // autoRefresh returns true when it starts a refresh, and after idle the layout is in
        // Refreshing.
        assertTrue(srl.autoRefresh());
        idle();
        assertEquals(RefreshState.Refreshing, srl.getState());
        // The failed request must take the layout out of Refreshing, or the list would spin
        // forever.
        waitFor(() -> srl.getState() != RefreshState.Refreshing);
    }

    @Test
    public void signInOnceAddsPoints() throws Exception {
        MySignActivity a = open(MySignActivity.class);
        RecyclerView days = a.findViewById(R.id.rv_sign);
        // The sign list has 8 rows; rows 6 and 7 are read through bindRow.
        waitFor(() -> count(days) == 8);
        assertTrue(texts(bindRow(days, 6)).contains("+10积分"));
        assertTrue(texts(bindRow(days, 7)).contains("×0"));
        RecyclerView other = a.findViewById(R.id.rv_other_reward);
        assertTrue(listTexts(other).contains("抽奖次数"));

        assertEquals(View.GONE, a.findViewById(R.id.tv_sign_over).getVisibility());
        click(a.findViewById(R.id.tv_sign));
        // Signing adds 10 points, taking the buyer from 1200 to 1210.
        waitFor(() -> server.data().user("1001").getInt("Point") == 1210);
        // Half a second lets the screen update after the server has recorded the sign-in.
        idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_sign_over).getVisibility());
        assertEquals(1, ((TextView) a.findViewById(R.id.tv_sign_ljnum)).getText().toString().length());
        assertTrue(texts(bindRow(days, 7)).contains("×1"));
        assertTrue(listTexts(a.findViewById(R.id.rv_sign_history)).contains("积分"));
        // The sign-in also sets the buyer's lottery count on the server to 3.
        assertEquals(3, server.data().object("lotteryCounts").getInt("1001"));

        click(a.findViewById(R.id.tv_sign_guize));
        assertEquals(SignRuleActivity.class.getName(), next(a).getComponent().getClassName());
        SignRuleActivity rules = open(SignRuleActivity.class);
        RecyclerView rulesRv = rules.findViewById(R.id.rv_history);
        waitFor(() -> count(rulesRv) == 3);

        // the points flow (tile code 71) shows the sign-in
        IntegralFlowActivity flow = open(IntegralFlowActivity.class);
        RecyclerView rows = flow.findViewById(R.id.rv_history);
        waitFor(() -> count(rows) == 2);
        assertTrue(texts(row(rows, 0)).contains("每日签到"));
        assertTrue(texts(row(rows, 0)).contains("+10"));

        // a second sign-in the same day is refused
        MySignActivity again = open(MySignActivity.class);
        waitFor(() -> count((RecyclerView) again.findViewById(R.id.rv_sign)) == 8);
        click(again.findViewById(R.id.tv_sign));
        waitFor(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused sign-in leaves the points at 1210.
        assertEquals(1210, server.data().user("1001").getInt("Point"));
    }
}
