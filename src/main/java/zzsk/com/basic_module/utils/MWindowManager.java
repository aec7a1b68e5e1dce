/*
 * Dims an activity by setting its window's alpha to half and restores it to full, to bracket a
 * popup. lighton must be called when the popup closes, or the window stays dim.
 */
package zzsk.com.basic_module.utils;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dims the activity window while a popup is open and restores it afterwards.
 */
public class MWindowManager {

    private Activity activity;

    public MWindowManager(Activity activity) {
        this.activity = activity;
    }

    public static MWindowManager init(Activity activity) {
        return new MWindowManager(activity);
    }

    public void lightoff() {
        setAlpha(0.5f);
    }

    public void lighton() {
        setAlpha(1f);
    }

    private void setAlpha(float alpha) {
        Window window = activity.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        // Changing the attributes object alone has no effect; setAttributes applies it to the
        // window.
        window.setAttributes(params);
    }
}
