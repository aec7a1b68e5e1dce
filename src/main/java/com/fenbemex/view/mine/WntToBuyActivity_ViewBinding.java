/*
 * Connects WntToBuyActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up the list, the state view and the refresh layout by id. It also attaches a
 * debounced click listener to the floating button that calls onViewClicked, and unbind undoes all
 * of this.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class WntToBuyActivity_ViewBinding implements Unbinder {
  private WntToBuyActivity target;

  private View flotBtnView;

  @UiThread
  public WntToBuyActivity_ViewBinding(WntToBuyActivity target) {
    // When no root view is given, views are looked up in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WntToBuyActivity_ViewBinding(final WntToBuyActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.flotBtn, "method 'onViewClicked'");
    flotBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WntToBuyActivity target = this.target;
    // unbind may run only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
    target.refreshLayout = null;

    // Detaching the listener drops the reference from the button back to the activity.
    flotBtnView.setOnClickListener(null);
    flotBtnView = null;
  }
}
