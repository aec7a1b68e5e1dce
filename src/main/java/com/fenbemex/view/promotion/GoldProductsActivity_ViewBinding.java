/*
 * Binds GoldProductsActivity's sales view and refresh layout, found by id under the source view,
 * into its cvSale and refreshLayout fields. Construction throws if either view is absent or has
 * the wrong type. unbind nulls the stored activity and both fields, and a second call throws.
 */
package com.fenbemex.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.fenbemex.basic.view.custom.CustomSalesView;

public class GoldProductsActivity_ViewBinding implements Unbinder {
  private GoldProductsActivity target;

  @UiThread
  public GoldProductsActivity_ViewBinding(GoldProductsActivity target) {
    // Passing the decor view lets the lookup search every view in the window, which requires the
    // content view to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoldProductsActivity_ViewBinding(GoldProductsActivity target, View source) {
    this.target = target;

    target.cvSale = Utils.findRequiredViewAsType(source, R.id.cvSale, "field 'cvSale'", CustomSalesView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldProductsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvSale = null;
    target.refreshLayout = null;
  }
}
