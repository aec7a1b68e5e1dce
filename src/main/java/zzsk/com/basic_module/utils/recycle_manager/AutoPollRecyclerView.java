/*
 * Scrolls the list 2 pixels about every 16 ms while running, using a Runnable that reposts itself.
 * start() and stop() switch it on and off, and detaching from the window stops it.
 */
package zzsk.com.basic_module.utils.recycle_manager;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that scrolls by itself without end once start() is called (used with an adapter
 * of endless count).
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long DELAY = 16;
    private boolean running;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            // Ends the chain if a tick still runs after stop() has cleared the flag.
            if (!running) return;
            scrollBy(2, 2);
            postDelayed(this, DELAY);
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start() {
        // Clears any queued tick first, so repeated start() calls never run two chains and double
        // the speed.
        stop();
        running = true;
        postDelayed(poll, DELAY);
    }

    public void stop() {
        running = false;
        removeCallbacks(poll);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
