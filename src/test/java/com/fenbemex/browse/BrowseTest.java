package com.fenbemex.browse;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenbemex.ShopTest;

import java.time.Duration;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/** waitFor that also lets the clock run (refresh headers and frames are posted with delays). */
public abstract class BrowseTest extends ShopTest {

    protected static void until(Callable<Boolean> condition) throws Exception {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.call();
        });
    }

    protected static Intent next(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }
}
