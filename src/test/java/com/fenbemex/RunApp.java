package com.fenbemex;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;

import com.fenbemex.view.main.StartImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: the stand-in server and the launcher activity under Robolectric, printing what each
 * screen shows. Run: mvn -B test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
 */
public class RunApp extends ShopTest {

    @Test
    public void run() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = open(StartImageActivity.class);
        show(splash);
        idleFor(Duration.ofSeconds(6));
        Intent next = next(splash);
        Activity home = open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        for (int i = 0; i < 50; i++) {
            idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        show(home);
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + " ==\n" + texts(activity.getWindow().getDecorView()));
    }
}
