package com.fenbemex.internet.iview;

import android.view.View;

/**
 * 视图双击时差复用接口，1000 毫秒时间范围内再次点击为双击
 */
public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_TIME = 1000; // 时差
    /**
     * This field belongs to each instance, so only views sharing one listener share it.
     */
    private long lastClickTime;     // 上次点击的时间

    public abstract void onDoubleClick(int state, View v);

    @Override
    public void onClick(View v) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - lastClickTime) < DOUBLE_TIME) {
            // state is always 2. A first click never fires, because lastClickTime starts at 0.
            onDoubleClick(2, v);
        }

        lastClickTime = currentTime;
    }

}
