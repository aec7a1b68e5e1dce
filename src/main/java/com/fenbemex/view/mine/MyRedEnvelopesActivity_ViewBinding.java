/*
 * Connects MyRedEnvelopesActivity's three bound fields to views found by id and clears them again.
 * The one-argument constructor searches the activity window's decor view. unbind works only once;
 * a second call throws IllegalStateException.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MyRedEnvelopesActivity_ViewBinding implements Unbinder {
  private MyRedEnvelopesActivity target;

  @UiThread
  public MyRedEnvelopesActivity_ViewBinding(MyRedEnvelopesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyRedEnvelopesActivity_ViewBinding(MyRedEnvelopesActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has a different type; the quoted field name appears
    // in the error message.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
    target.msvRed = Utils.findRequiredViewAsType(source, R.id.msv_red, "field 'msvRed'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyRedEnvelopesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the null check.
    this.target = null;

    target.rvHistory = null;
    target.srlHistory = null;
    target.msvRed = null;
  }
}
