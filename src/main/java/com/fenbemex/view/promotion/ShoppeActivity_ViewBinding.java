/*
 * ButterKnife binding for ShoppeActivity. It looks up the activity's eight annotated views by id
 * from a root view, assigns them to the activity's fields, and on unbind releases the activity and
 * nulls those same fields.
 */
package com.fenbemex.view.promotion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ShoppeActivity_ViewBinding implements Unbinder {
  private ShoppeActivity target;

  @UiThread
  public ShoppeActivity_ViewBinding(ShoppeActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppeActivity_ViewBinding(ShoppeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the layout or the view is not of the
    // requested class; the quoted field name goes into that exception message.
    target.tvPPTol = Utils.findRequiredViewAsType(source, R.id.tvPPTol, "field 'tvPPTol'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.tvCJTol = Utils.findRequiredViewAsType(source, R.id.tvCJTol, "field 'tvCJTol'", TextView.class);
    target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvPPNo = Utils.findRequiredViewAsType(source, R.id.tvPPNo, "field 'tvPPNo'", TextView.class);
    target.tvCJNo = Utils.findRequiredViewAsType(source, R.id.tvCJNo, "field 'tvCJNo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppeActivity target = this.target;
    // unbind may run only once per binding; a second call finds target null and throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first, then nulls every view field, so neither side
    // keeps the views after unbinding.
    this.target = null;

    target.tvPPTol = null;
    target.recycleview = null;
    target.tvCJTol = null;
    target.rvCJTJ = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvPPNo = null;
    target.tvCJNo = null;
  }
}
