/*
 * Binds the three view fields of FactorySaleReportActivity to views found by ID, and clears them
 * again in unbind. The one-argument constructor searches the activity's window decor view, so the
 * content view must already be set.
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

public class FactorySaleReportActivity_ViewBinding implements Unbinder {
  private FactorySaleReportActivity target;

  @UiThread
  public FactorySaleReportActivity_ViewBinding(FactorySaleReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FactorySaleReportActivity_ViewBinding(FactorySaleReportActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has a different type, naming
    // the quoted field in the error.
    target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TableView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    target.mrlFactorySale = Utils.findRequiredViewAsType(source, R.id.mrl_factory_sale, "field 'mrlFactorySale'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FactorySaleReportActivity target = this.target;
    // Unbinding twice fails here, since the target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared first, so the binding stops holding the activity even before
    // its fields are nulled.
    this.target = null;

    target.tab = null;
    target.msv = null;
    target.mrlFactorySale = null;
  }
}
