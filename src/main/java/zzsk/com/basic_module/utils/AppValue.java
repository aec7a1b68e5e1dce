/*
 * Reads the app's label, version code and version name from the package manager for its own
 * package, through the shared context in AppManager, which must be set before any call.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import zzsk.com.basic_module.manager.AppManager;

/**
 * Name and version of the installed app, read through AppManager.context.
 */
public class AppValue {

    private static PackageInfo info() {
        Context context = AppManager.context;
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // A lookup of the running app's own package is not expected to fail; if it does, the
            // checked exception is rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String getAppName() {
        Context context = AppManager.context;
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static int getVerSionCode() {
        return info().versionCode;
    }

    public static String getVerSionName() {
        return info().versionName;
    }
}
