/*
 * Connects HomeActivity's four view fields to views in its layout and clears them again on unbind;
 * the one-argument constructor searches the activity window's decor view.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.AdvancedPagerSlidingTabStrip;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field.
    target.mApsts = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mApsts'", AdvancedPagerSlidingTabStrip.class);
    target.mVP = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'mVP'", APSTSViewPager.class);
    target.drawerlayout = Utils.findRequiredViewAsType(source, R.id.drawerlayout, "field 'drawerlayout'", DrawerLayout.class);
    target.rvCehua = Utils.findRequiredViewAsType(source, R.id.cehua_RecyclerView, "field 'rvCehua'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // A second unbind fails at once, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the activity's references to its views.
    target.mApsts = null;
    target.mVP = null;
    target.drawerlayout = null;
    target.rvCehua = null;
  }
}
