/*
 * Keeps a single static loading dialog: show replaces any open one, and close dismisses it and
 * clears the reference.
 */
package com.fenbemex.basic.view;

import android.app.Dialog;

import com.fenbemex.basic.view.dialog.CustomProgressDialog;

import zzsk.com.basic_module.manager.AppManager;

/**
 * One modal loading dialog over the current screen (AppManager.activity).
 */
public class Loading {
    private static Dialog dialog;

    public static void show() {
        close();
        // Skips showing when no activity is current or it is finishing, because a dialog needs a
        // live window.
        if (AppManager.activity == null || AppManager.activity.isFinishing()) return;
        dialog = new CustomProgressDialog().init(AppManager.activity, "");
        dialog.show();
    }

    public static void close() {
        try {
            if (dialog != null && dialog.isShowing()) dialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }
}
