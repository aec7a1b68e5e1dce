/*
 * Shows short toasts with AppManager's context from any thread and writes debug and error messages
 * under one log tag.
 */
package zzsk.com.basic_module.utils;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import zzsk.com.basic_module.manager.AppManager;

/**
 * Toasts on the app context and debug logs.
 */
public class ShowUtils {

    private static final String TAG = "ShowUtils";

    public static void showToast(final String msg) {
        // Toasts need the main thread. From another thread the same call is reposted to the main
        // looper, where it takes the direct branch.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(msg);
                }
            });
            return;
        }
        Toast.makeText(AppManager.context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void showErrorLog(Exception e) {
        // String.valueOf turns a null exception message into "null"; the stack trace is logged
        // with it.
        Log.e(TAG, String.valueOf(e.getMessage()), e);
    }
}
