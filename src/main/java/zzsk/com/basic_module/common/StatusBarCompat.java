/*
 * Sets the window's status bar to the given colour.
 */
package zzsk.com.basic_module.common;

import android.app.Activity;

/**
 * Colours the status bar.
 */
public class StatusBarCompat {

    public static void compat(Activity activity, int statusColor) {
        activity.getWindow().setStatusBarColor(statusColor);
    }
}
