/*
 * Reports every scroll change to a listener and debounces a stop signal. Each change reposts one
 * shared Runnable 100 ms ahead, so onScrollStop(true) fires once the view has been still for 100
 * ms.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 报告滚动变化与滚动停止的 ScrollView。
 */
public class ScrollChangedScrollView extends ScrollView {

    public interface ScrollViewListener {
        void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy);

        void onScrollStop(boolean isStop);
    }

    private ScrollViewListener scrollViewListener;
    /**
     * Reads the listener when it runs, so clearing the listener before the delay ends suppresses
     * the stop call.
     */
    private final Runnable stopCheck = new Runnable() {
        @Override
        public void run() {
            if (scrollViewListener != null) {
                scrollViewListener.onScrollStop(true);
            }
        }
    };

    public ScrollChangedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
            // Removing the pending check first gives one stop call per pause instead of one per
            // scroll step.
            removeCallbacks(stopCheck);
            postDelayed(stopCheck, 100);
        }
    }
}
