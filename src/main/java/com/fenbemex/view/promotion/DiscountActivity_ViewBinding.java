/*
 * Binds DiscountActivity's sale view, refresh layout and multi-state view to views found under a
 * source view, and releases them in unbind. The one-argument constructor passes the activity's
 * window decor view as that source. No listeners are attached, so unbind only clears fields.
 */
package com.fenbemex.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.fenbemex.basic.view.custom.CustomDiscountView;

import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity_ViewBinding implements Unbinder {
  private DiscountActivity target;

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DiscountActivity_ViewBinding(DiscountActivity target, View source) {
    this.target = target;

    // Each required lookup throws with the quoted field name if the id is absent or the view has
    // another type.
    target.cvDiscount = Utils.findRequiredViewAsType(source, R.id.cvDiscount, "field 'cvDiscount'", CustomDiscountView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.multiStateView = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'multiStateView'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DiscountActivity target = this.target;
    // A second unbind fails fast because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cvDiscount = null;
    target.refreshLayout = null;
    target.multiStateView = null;
  }
}
