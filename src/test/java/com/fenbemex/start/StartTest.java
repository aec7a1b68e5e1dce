package com.fenbemex.start;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.ShopTest;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.StartImageActivity;

import org.junit.Test;
import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher counts down into HomeActivity, whose tabs depend on the stored login; the stored login is renewed. */
public class StartTest extends ShopTest {

    public static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("basic_module", 0);
    }

    /** Stores a login the way LogInActivity leaves it. */
    public static void storeLogin(String id, String name, String password, boolean ywy) {
        prefs().edit().putString("id", id).putString("entid", "1").putString("login_name", name)
                .putString("username", name).putString("pasword", password).putString("loginType", "account")
                .putBoolean("is_ywy", ywy).commit();
    }

    /** Runs the splash: grants storage, counts down (or taps the label) and returns the started home screen. */
    public static HomeActivity startApp(boolean tap) throws Exception {
        return startHome(tap).get();
    }

    public static ActivityController<HomeActivity> startHome(boolean tap) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartImageActivity splash = Robolectric.buildActivity(StartImageActivity.class).setup().get();
        TextView tvNum = splash.findViewById(R.id.tvNum);
        assertEquals("5　跳转", tvNum.getText().toString());
        if (tap) {
            tap(tvNum);
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
            assertFalse(splash.isFinishing());
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HomeActivity.class, next).setup();
    }

    /** Clicks a view; first re-arms ButterKnife's click debounce, whose re-arm post a finished screen may have lost. */
    public static void tap(View v) throws Exception {
        java.lang.reflect.Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The item view at position of a RecyclerView, after a layout pass. */
    public static View row(RecyclerView rv, int position) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The visible TextView under v showing text, or null. */
    public static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    public static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.getVisibility() == View.VISIBLE) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    static List<String> tabs(HomeActivity home) {
        List<String> t = texts(home.findViewById(R.id.tabs), new ArrayList<String>());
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
        for (int i = 3; i >= 0; i--) {
            home.mVP.setCurrentItem(i);
            shadowOf(Looper.getMainLooper()).idle();
            Fragment tab = ((FragmentPagerAdapter) home.mVP.getAdapter()).getItem(i);
            assertTrue(tab.isAdded() && tab.getView() != null);
        }
    }

    @Test
    public void storedSalesmanGetsSalesmanTabs() throws Exception {
        storeLogin("2001", "ywy", "123456", true);
        HomeActivity home = startApp(true);
        assertEquals("[首页, 订单, 购物车, 我的]", tabs(home).toString());
        assertTabsCreated(home);
    }

    @Test
    public void storedLoginIsRenewedAndAWrongPasswordLogsOut() throws Exception {
        storeLogin("1001", "test", "123456", false);
        HomeActivity home = startApp(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1001", prefs().getString("id", ""));
        home.finish();

        storeLogin("1001", "test", "wrong", false);
        startApp(true);
        waitFor(() -> "0".equals(prefs().getString("id", "")));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.tvContent);
        waitFor(() -> dialog.isShowing());
        assertEquals("账户登陆失败：密码错误", content.getText().toString());
    }
}
