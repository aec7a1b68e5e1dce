/*
 * Connects LuckdrawActivity's annotated view fields and its back-button handler to the views of
 * its layout. The constructor assigns seven fields by id with a required type check. It then
 * attaches a debounced click listener to the back button that passes the clicked view to
 * onViewClicked(View), whose switch finishes the activity for that id. unbind nulls every field
 * and detaches the listener, and it may run only once.
 */
package com.fenbemex.view.mine.luck_draw;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.utils.recycle_manager.AutoPollRecyclerView;
import zzsk.com.basic_module.view.LuckyPanelView;

public class LuckdrawActivity_ViewBinding implements Unbinder {
  private LuckdrawActivity target;

  private View ivLuckBackView;

  @UiThread
  public LuckdrawActivity_ViewBinding(LuckdrawActivity target) {
    // When no view is supplied, the window's decor view is the root that is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckdrawActivity_ViewBinding(final LuckdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view is of another class; the
    // string names the field in that error.
    target.tvDrawCs = Utils.findRequiredViewAsType(source, R.id.tv_draw_cs, "field 'tvDrawCs'", TextView.class);
    target.luckyPanelView = Utils.findRequiredViewAsType(source, R.id.lucky_panel_view, "field 'luckyPanelView'", LuckyPanelView.class);
    target.nsvDraw = Utils.findRequiredViewAsType(source, R.id.nsv_draw, "field 'nsvDraw'", NestedScrollView.class);
    target.ivToll = Utils.findRequiredViewAsType(source, R.id.iv_toll, "field 'ivToll'", ImageView.class);
    target.llToll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llToll'", LinearLayout.class);
    target.rvPrize = Utils.findRequiredViewAsType(source, R.id.rv_prize, "field 'rvPrize'", AutoPollRecyclerView.class);
    target.tvRulers = Utils.findRequiredViewAsType(source, R.id.tv_rulers, "field 'tvRulers'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_luck_back, "method 'onViewClicked'");
    ivLuckBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because the handler chooses its action by view id.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckdrawActivity target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDrawCs = null;
    target.luckyPanelView = null;
    target.nsvDraw = null;
    target.ivToll = null;
    target.llToll = null;
    target.rvPrize = null;
    target.tvRulers = null;

    ivLuckBackView.setOnClickListener(null);
    ivLuckBackView = null;
  }
}
