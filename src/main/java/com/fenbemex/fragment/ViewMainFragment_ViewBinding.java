/*
 * Connects ViewMainFragment's three view fields to views found by id in the inflated layout, and
 * clears them again in unbind. The constructor throws if a view is missing or has the wrong type,
 * and a second unbind throws IllegalStateException.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ViewMainFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeat call is caught.
   */
  private ViewMainFragment target;

  @UiThread
  public ViewMainFragment_ViewBinding(ViewMainFragment target, View source) {
    this.target = target;

    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video, "field 'rvVideo'", RecyclerView.class);
    target.srlVideo = Utils.findRequiredViewAsType(source, R.id.srl_video, "field 'srlVideo'", SmartRefreshLayout.class);
    target.msvVideo = Utils.findRequiredViewAsType(source, R.id.msv_video, "field 'msvVideo'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewMainFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvVideo = null;
    target.srlVideo = null;
    target.msvVideo = null;
  }
}
