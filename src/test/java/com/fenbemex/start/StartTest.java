/*
 * Drives the app's launch under Robolectric. The splash StartImageActivity shows a countdown from
 * 5 and finishes either when the countdown runs out or when its label is tapped. HomeActivity is
 * then built from what next(splash, HomeActivity.class) returns. startHome and startApp are public
 * static and return the started home screen. tabs and assertTabsCreated check the bottom tab
 * labels, which differ with the login stored beforehand, and check that each tab's fragment gets a
 * view. The last test reads the stored id to tell a kept login ("1001") from a logout ("0").
 */
package com.fenbemex.start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.StartImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher counts down into HomeActivity, whose tabs depend on the stored login; the stored login is renewed. */
public class StartTest extends ShopTest {

    /** Runs the splash: grants storage, counts down (or taps the label) and returns the started home screen. */
    public static HomeActivity startApp(boolean tap) throws Exception {
        return startHome(tap).get();
    }

    public static ActivityController<HomeActivity> startHome(boolean tap) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the splash opens, because Robolectric's application otherwise reports
        // these permissions as denied.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartImageActivity splash = open(StartImageActivity.class);
        TextView tvNum = splash.findViewById(R.id.tvNum);
        assertEquals("5　跳转", tvNum.getText().toString());
        if (tap) {
            click(tvNum);
        } else {
            idleFor(Duration.ofSeconds(3));
            assertFalse(splash.isFinishing());
            idleFor(Duration.ofSeconds(3));
        }
        assertTrue(splash.isFinishing());
        // setup() takes the home screen through create, start, resume and visible, so its views
        // and pager exist on return.
        return Robolectric.buildActivity(HomeActivity.class, next(splash, HomeActivity.class)).setup();
    }

    static List<String> tabs(HomeActivity home) {
        List<String> t = textList(home.findViewById(R.id.tabs));
        // Empty labels are dropped, so only tabs with text count; the buyer case then gives
        // exactly four.
        t.removeIf(String::isEmpty);
        return t;
    }

    @Test
    public void countdownOpensBuyerTabs() throws Exception {
        HomeActivity home = startApp(false);
        assertEquals("[首页, 分类, 购物车, 我的]", tabs(home).toString());
        assertTabsCreated(home);
    }

    static void assertTabsCreated(HomeActivity home) {
        // Each tab is selected and the looper idled, so the pager can attach that tab's fragment.
        // The assertion expects getItem(i) to return the fragment that is already added, not a
        // fresh one.
        for (int i = 3; i >= 0; i--) {
            home.mVP.setCurrentItem(i);
            idle();
            Fragment tab = ((FragmentPagerAdapter) home.mVP.getAdapter()).getItem(i);
            assertTrue(tab.isAdded() && tab.getView() != null);
        }
    }

    @Test
    public void storedSalesmanGetsSalesmanTabs() throws Exception {
        storeLogin("2001", "ywy", "123456", true, "");
        HomeActivity home = startApp(true);
        assertEquals("[首页, 订单, 购物车, 我的]", tabs(home).toString());
        assertTabsCreated(home);
    }

    @Test
    public void storedLoginIsRenewedAndAWrongPasswordLogsOut() throws Exception {
        storeLogin("1001", "test", "123456", false, "");
        HomeActivity home = startApp(true);
        idleFor(Duration.ofSeconds(2));
        // The real sleep lets work on other threads advance, which idleFor's virtual clock alone
        // does not; the final idle runs whatever that work posted back.
        Thread.sleep(300);
        idle();
        assertEquals("1001", prefs().getString("id", ""));
        home.finish();

        storeLogin("1001", "test", "wrong", false, "");
        startApp(true);
        // A stored id of "0" is how this test recognises that the wrong password logged the user
        // out.
        waitFor(() -> "0".equals(prefs().getString("id", "")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tvContent);
        // The dialog is fetched before it is shown, so visibility is polled rather than assumed.
        waitFor(() -> dialog.isShowing());
        assertEquals("账户登陆失败：密码错误", content.getText().toString());
    }
}
