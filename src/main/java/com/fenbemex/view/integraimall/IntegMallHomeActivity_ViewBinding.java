/*
 * Looks up the tab strip and view pager of IntegMallHomeActivity in its layout and stores them in
 * the activity's fields, then clears them again in unbind. A lookup throws when a required view is
 * missing or has another type.
 */
package com.fenbemex.view.integraimall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

public class IntegMallHomeActivity_ViewBinding implements Unbinder {
  private IntegMallHomeActivity target;

  @UiThread
  public IntegMallHomeActivity_ViewBinding(IntegMallHomeActivity target) {
    // Without an explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegMallHomeActivity_ViewBinding(IntegMallHomeActivity target, View source) {
    this.target = target;

    target.mAPSTS = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mAPSTS'", AdvancedPagerSlidingTabStrip.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVP'", APSTSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegMallHomeActivity target = this.target;
    // A second call to unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAPSTS = null;
    target.mVP = null;
  }
}
