package com.fenbemex;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import shopserver.ShopServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: a fresh stand-in shop server for each test, with the app's requests pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class ShopTest {
    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0);
        System.setProperty("shop.server", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("shop.server");
        server.stop();
    }

    /**
     * Runs the main looper until the condition holds (the HTTP replies arrive on other threads), then a little longer,
     * so that a reply whose effect on the server the condition saw has reached the screen too.
     */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1500; i++) {
            idle();
            if (condition.call()) {
                for (int j = 0; j < 3; j++) {
                    Thread.sleep(20);
                    idle();
                }
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in 30 s");
    }

    /** waitFor that also lets the clock run 50 ms a turn (refresh headers and frames are posted with delays). */
    protected static void waitForWithClock(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    /** Runs what is due on the main looper. */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void idleFor(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    /** Lets the refresh header finish its animation, so the list can be pulled again. */
    protected static void settle() {
        idleFor(Duration.ofSeconds(1));
    }

    protected static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("basic_module", 0);
    }

    /** Stores a login the way LogInActivity leaves it (the salesman also has a chosen customer khid). */
    protected static void storeLogin(String id, String name, String password, boolean ywy, String khId) {
        enableClicks();
        prefs().edit().putString("id", id).putString("entid", "1").putString("login_name", name)
                .putString("username", name).putString("pasword", password).putString("loginType", "account")
                .putBoolean("is_ywy", ywy).putString("khid", khId).commit();
    }

    /** The buyer test (1001). */
    protected static void loginBuyer() {
        storeLogin("1001", "test", "123456", false, "");
    }

    /**
     * ButterKnife's click listeners share one static "enabled" flag that a click clears until a posted runnable sets
     * it again; a runnable left over from a previous test or a finished screen never runs, so reset it.
     */
    protected static void enableClicks() {
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A user's tap: clicks re-armed, the main looper run before, then one turn of it after (as between two taps). */
    protected static void click(View v) {
        enableClicks();
        idle();
        v.performClick();
        idle();
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    protected static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> c) {
        return open(c, new Intent());
    }

    /** Waits for the next screen that a starts. */
    protected static Intent next(Activity a) throws Exception {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the next screen that a starts, and checks it is c. */
    protected static Intent next(Activity a, Class<?> c) throws Exception {
        Intent started = next(a);
        assertEquals(c.getName(), started.getComponent().getClassName());
        return started;
    }

    /** Waits for the next screen that from starts, checks it is type and opens it. */
    protected static <T extends Activity> T openNext(Activity from, Class<T> type) throws Exception {
        return open(type, next(from, type));
    }

    /** The fragment of a type that the screen holds. */
    protected static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The item view of row i, after laying the list out. */
    protected static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Row i bound to a fresh view holder (also rows out of the laid-out part). */
    protected static View bindRow(RecyclerView rv, int i) {
        RecyclerView.Adapter adapter = rv.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(rv, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    /** The visible texts under a view, in order. */
    protected static List<String> textList(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** All visible texts under a view, each followed by '|'. */
    protected static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        for (String t : textList(v)) sb.append(t).append('|');
        return sb.toString();
    }

    /** The texts of every row of every list under v (a list's rows each bound to a fresh holder), a line a row. */
    protected static String listTexts(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof RecyclerView) {
            for (int i = 0; i < count((RecyclerView) v); i++) sb.append(texts(bindRow((RecyclerView) v, i))).append('\n');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(listTexts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The first view under v of type c, or null. */
    protected static <T extends View> T find(View v, Class<T> c) {
        if (c.isInstance(v)) return c.cast(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            T t = find(((ViewGroup) v).getChildAt(i), c);
            if (t != null) return t;
        }
        return null;
    }

    /** The TextView under v showing text, or null. */
    protected static TextView find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }
}
