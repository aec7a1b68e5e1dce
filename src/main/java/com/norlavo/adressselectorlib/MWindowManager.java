package com.norlavo.adressselectorlib;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Brightens the activity's window again when a popup closes.
 */
public class MWindowManager {
    private final Activity activity;

    private MWindowManager(Activity activity) {
        this.activity = activity;
    }

    public static MWindowManager init(Activity activity) {
        return new MWindowManager(activity);
    }

    public void lighton() {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 1f;
        activity.getWindow().setAttributes(lp);
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }
}
