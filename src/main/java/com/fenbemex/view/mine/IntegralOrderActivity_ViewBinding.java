/*
 * ButterKnife binding for IntegralOrderActivity. A constructor finds recycleview and mulState
 * under the decor view or a given root and assigns them to the activity. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class IntegralOrderActivity_ViewBinding implements Unbinder {
  private IntegralOrderActivity target;

  @UiThread
  public IntegralOrderActivity_ViewBinding(IntegralOrderActivity target) {
    // Delegates with the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralOrderActivity_ViewBinding(IntegralOrderActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
  }
}
