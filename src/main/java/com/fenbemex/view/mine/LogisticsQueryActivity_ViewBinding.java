/*
 * Binds the LogisticsQueryActivity fields to views in its layout and clears them again. The
 * constructor looks up each id under a root view and fails fast if one is missing, and unbind
 * nulls every field so the views are released.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class LogisticsQueryActivity_ViewBinding implements Unbinder {
  private LogisticsQueryActivity target;

  @UiThread
  public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target) {
    // Without an explicit root, lookups start from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsQueryActivity_ViewBinding(LogisticsQueryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.rvLogistics = Utils.findRequiredViewAsType(source, R.id.rv_logistics, "field 'rvLogistics'", RecyclerView.class);
    target.msvLogistics = Utils.findRequiredViewAsType(source, R.id.msv_logistics, "field 'msvLogistics'", MultiStateView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // vTopLine is declared as plain View, so no cast is needed.
    target.vTopLine = Utils.findRequiredView(source, R.id.v_top_line, "field 'vTopLine'");
    target.ivRemark = Utils.findRequiredViewAsType(source, R.id.iv_remark, "field 'ivRemark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogisticsQueryActivity target = this.target;
    // A second unbind call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLogistics = null;
    target.msvLogistics = null;
    target.tvDate = null;
    target.tvTime = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.vTopLine = null;
    target.ivRemark = null;
  }
}
