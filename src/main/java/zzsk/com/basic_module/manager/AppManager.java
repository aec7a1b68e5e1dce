/*
 * Keeps a process-wide list of open activities and sets up the status bar. The first call to
 * setStatusBarColor, directly or through setBarWhite or setBarNoWhite, registers lifecycle
 * callbacks on the application. From then on, activities enter the list when created and leave it
 * when destroyed, and finishActivity and finishAllActivity walk that list. The static activity and
 * context fields are read by other helpers (the no-argument setBarWhite, toasts, preferences,
 * files, version info), so they must be assigned before those run.
 */
package zzsk.com.basic_module.manager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state: the current activity and context (set by BaseActivity), request flags, the
 * registry of open activities and the status-bar helpers.
 */
public class AppManager {

    public static Activity activity;
    public static Context context;
    public static boolean isPost = false;
    public static boolean isInstall = false;
    public static boolean isTest = false;

    /**
     * Open activities in creation order. The contains checks keep each activity in the list at
     * most once.
     */
    private static final List<Activity> activityStack = new ArrayList<>();
    private static Application trackedApp;

    /**
     * Starts tracking the activities of this activity's application (once per application) and adds
     * the given one, which has already passed its own create callback.
     */
    private static void track(Activity a) {
        Application app = a.getApplication();
        // Registration happens only when the application differs from the one already tracked, so
        // repeated calls don't stack callbacks. A new application also clears the activities left
        // from the old one.
        if (app != null && app != trackedApp) {
            trackedApp = app;
            activityStack.clear();
            app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity act, Bundle savedInstanceState) {
                    if (!activityStack.contains(act)) activityStack.add(act);
                }

                @Override
                public void onActivityStarted(Activity act) {
                }

                @Override
                public void onActivityResumed(Activity act) {
                }

                @Override
                public void onActivityPaused(Activity act) {
                }

                @Override
                public void onActivityStopped(Activity act) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity act, Bundle outState) {
                }

                @Override
                public void onActivityDestroyed(Activity act) {
                    activityStack.remove(act);
                }
            });
        }
        // The calling activity is added by hand because its creation callback fired before
        // registration, so the listener never saw it.
        if (!activityStack.contains(a)) activityStack.add(a);
    }

    /**
     * Finishes every tracked activity whose class is exactly cls; subclasses don't match.
     * Iterating a copy lets the loop remove from the list without a
     * ConcurrentModificationException.
     */
    public static void finishActivity(Class<?> cls) {
        for (Activity a : new ArrayList<>(activityStack)) {
            if (a.getClass() == cls) {
                activityStack.remove(a);
                a.finish();
            }
        }
    }

    /**
     * Finishes each tracked activity, then empties the list at once rather than waiting for the
     * destroy callbacks.
     */
    public static void finishAllActivity() {
        for (Activity a : new ArrayList<>(activityStack)) {
            a.finish();
        }
        activityStack.clear();
    }

    public static int getAndroidBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension in pixels; when the resource is not
        // found the id is 0 and the method returns 0.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static void setStatusBarColor(Activity activity, int color) {
        track(activity);
        Window window = activity.getWindow();
        // The translucent flag must be off and the draws-system-bar-backgrounds flag on, or the
        // window does not paint the colour set below.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Content is laid out under the bar; screens pad their top by getAndroidBarHeight.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(color);
    }

    /**
     * Transparent status bar with dark icons over a light top area.
     */
    public static void setBarWhite(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
        // Replaces the visibility flags set inside setStatusBarColor with the same layout flags
        // plus the light-status-bar flag, which turns the icons dark.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /**
     * Uses the static activity field; calling it before that field is set throws
     * NullPointerException.
     */
    public static void setBarWhite() {
        setBarWhite(activity);
    }

    /**
     * Transparent status bar with light icons.
     */
    public static void setBarNoWhite(Activity activity) {
        setStatusBarColor(activity, Color.TRANSPARENT);
    }
}
