/*
 * Links EvaluateFragment's annotated view fields to views found by id in the inflated layout, and
 * clears them again on unbind. The constructor looks up each required view with its expected type;
 * unbind sets the same fields to null and throws if it is called a second time.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.fenbemex.basic.view.StarBar;

import zzsk.com.basic_module.view.MultiStateView;

public class EvaluateFragment_ViewBinding implements Unbinder {
  private EvaluateFragment target;

  @UiThread
  public EvaluateFragment_ViewBinding(EvaluateFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from source or has another type, and names
    // the field in the message.
    target.rvEvaluate = Utils.findRequiredViewAsType(source, R.id.rv_evaluate, "field 'rvEvaluate'", RecyclerView.class);
    target.sbZpd = Utils.findRequiredViewAsType(source, R.id.sb_zpd, "field 'sbZpd'", StarBar.class);
    target.tvHpd = Utils.findRequiredViewAsType(source, R.id.tv_hpd, "field 'tvHpd'", TextView.class);
    target.msvComment = Utils.findRequiredViewAsType(source, R.id.msv_comment, "field 'msvComment'", MultiStateView.class);
    target.srlEvaluate = Utils.findRequiredViewAsType(source, R.id.srl_evaluate, "field 'srlEvaluate'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of quietly running again.
    this.target = null;

    target.rvEvaluate = null;
    target.sbZpd = null;
    target.tvHpd = null;
    target.msvComment = null;
    target.srlEvaluate = null;
  }
}
