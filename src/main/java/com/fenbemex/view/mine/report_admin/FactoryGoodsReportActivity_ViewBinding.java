/*
 * Binds the three view fields of FactoryGoodsReportActivity to views found by ID, and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, so it
 * works only after the content view has been set.
 */
package com.fenbemex.view.mine.report_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.alrabex.table.TableView;

import zzsk.com.basic_module.view.MultiStateView;

public class FactoryGoodsReportActivity_ViewBinding implements Unbinder {
  private FactoryGoodsReportActivity target;

  @UiThread
  public FactoryGoodsReportActivity_ViewBinding(FactoryGoodsReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactoryGoodsReportActivity_ViewBinding(FactoryGoodsReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type; the
    // quoted field name is used in that error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TableView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mrlFactorySale = Utils.findRequiredViewAsType(source, R.id.mrl_factory_sale, "field 'mrlFactorySale'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactoryGoodsReportActivity target = this.target;
    // A second unbind call fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so this binding no longer
    // holds the activity.
    this.target = null;

    target.tab = null;
    target.msv = null;
    target.mrlFactorySale = null;
  }
}
