/*
 * Binds the four required views of MallOrderFragment from its layout and sets them back to null on
 * unbind. A missing id fails during binding.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MallOrderFragment_ViewBinding implements Unbinder {
  private MallOrderFragment target;

  @UiThread
  public MallOrderFragment_ViewBinding(MallOrderFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvTitle = Utils.findRequiredViewAsType(source, R.id.mall_order_dhlist, "field 'rvTitle'", RecyclerView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.mall_order_contentlist, "field 'rvOrder'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderFragment target = this.target;
    // A second unbind() throws rather than clearing bindings already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields after unbind lets the fragment's own null checks in error() and
    // getOrder() skip these views.
    target.refreshLayout = null;
    target.rvTitle = null;
    target.rvOrder = null;
    target.mulState = null;
  }
}
