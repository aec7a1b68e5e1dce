/*
 * Binds the promotion view and the refresh layout into the activity's fields, and nulls them on
 * unbind. The one-argument constructor searches from the window's decor view, so the layout must
 * already be set. unbind throws if the bindings were already cleared.
 */
package com.fenbemex.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.fenbemex.basic.view.custom.CustomPromotionView;

public class SalesPromotionActivity_ViewBinding implements Unbinder {
  private SalesPromotionActivity target;

  @UiThread
  public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SalesPromotionActivity_ViewBinding(SalesPromotionActivity target, View source) {
    this.target = target;

    target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomPromotionView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesPromotionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    this.target = null;

    target.cvSale = null;
    target.refreshLayout = null;
  }
}
