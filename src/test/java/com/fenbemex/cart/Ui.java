package com.fenbemex.cart;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

/** Helpers of the cart and orders tests: a logged-in account, rows of a list, texts on screen. */
public class Ui {

    /** What LogInActivity stores after logging in (the salesman also has a chosen customer khid). */
    public static void login(String userId, String name, boolean ywy, String khId) {
        enableClicks();
        RuntimeEnvironment.getApplication().getSharedPreferences("basic_module", Context.MODE_PRIVATE).edit()
                .putString("id", userId).putString("entid", "1").putString("login_name", name)
                .putString("pasword", "123456").putString("loginType", "account").putString("username", name)
                .putBoolean("is_ywy", ywy).putString("khid", khId).commit();
    }

    /**
     * ButterKnife's click listeners share one static "enabled" flag that a click clears until a posted
     * runnable sets it again; a runnable left over from the previous test never runs, so reset it.
     */
    public static void enableClicks() {
        try {
            java.lang.reflect.Field f = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void loginBuyer() {
        login("1001", "test", false, "");
    }

    /** A tap after the main looper has run what is due (ButterKnife re-enables clicks by a posted runnable). */
    public static void click(View v) {
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        v.performClick();
    }

    /** The item view of row i, after laying the list out. */
    public static View row(RecyclerView rv, int i) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 5000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    public static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** All visible texts under a view, joined by '|'. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
        }
    }
}
