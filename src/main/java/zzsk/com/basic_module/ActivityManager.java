package zzsk.com.basic_module;

import zzsk.com.basic_module.manager.AppManager;

/**
 * Finishes tracked activities. The registry itself lives in AppManager; this name hands on to it.
 */
public class ActivityManager {

    public static void finishActivity(Class<?> cls) {
        AppManager.finishActivity(cls);
    }

    public static void finishAllActivity() {
        AppManager.finishAllActivity();
    }
}
