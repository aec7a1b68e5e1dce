/*
 * Binds MyOrderV2Activity's tab layout and pager fields to views found by id, and clears them in
 * unbind. The one-argument constructor searches the window's decor view, and the other searches
 * the given source. findRequiredViewAsType throws if a view is missing or of another type.
 */
package com.fenbemex.view.mine.my_order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.APSTSViewPager;

public class MyOrderV2Activity_ViewBinding implements Unbinder {
  private MyOrderV2Activity target;

  @UiThread
  public MyOrderV2Activity_ViewBinding(MyOrderV2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderV2Activity_ViewBinding(MyOrderV2Activity target, View source) {
    this.target = target;

    target.mineOrderTabs = Utils.findRequiredViewAsType(source, R.id.tl_order, "field 'mineOrderTabs'", SlidingTabLayout.class);
    target.vpMineOrder = Utils.findRequiredViewAsType(source, R.id.vp_mine_order, "field 'vpMineOrder'", APSTSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderV2Activity target = this.target;
    // Calling unbind a second time fails here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mineOrderTabs = null;
    target.vpMineOrder = null;
  }
}
