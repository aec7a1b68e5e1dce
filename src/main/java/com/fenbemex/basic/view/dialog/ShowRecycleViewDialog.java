/*
 * Builds everything in the constructor: a dialog without a title whose only content is a white
 * RecyclerView, docked at the bottom, full width and half the screen high.
 */
package com.fenbemex.basic.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog holding one RecyclerView; the caller fills it in getRecyclerView's listener.
 */
public class ShowRecycleViewDialog extends Dialog {
    private RecyclerView recyclerView;

    public ShowRecycleViewDialog(Activity activity) {
        super(activity);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        recyclerView = new RecyclerView(activity);
        recyclerView.setBackgroundColor(Color.WHITE);
        setContentView(recyclerView);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, activity.getResources().getDisplayMetrics().heightPixels / 2);
        }
    }

    public static ShowRecycleViewDialog init(Activity activity) {
        return new ShowRecycleViewDialog(activity);
    }

    /**
     * Hands over the RecyclerView at once, so the caller can set its layout manager and adapter,
     * and returns this for chaining before show.
     */
    public ShowRecycleViewDialog getRecyclerView(GetRecyclerviewListener listener) {
        listener.result(recyclerView);
        return this;
    }
}
