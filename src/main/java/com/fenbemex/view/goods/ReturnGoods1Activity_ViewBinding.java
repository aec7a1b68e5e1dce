/*
 * Connects ReturnGoods1Activity to its layout. The constructor finds the list, the select-all box
 * and the state view by id, stores them in the activity's fields, and routes clicks on the
 * select-all box and the confirm button to onViewClicked through debouncing listeners. unbind
 * reverses this and may be called only once.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ReturnGoods1Activity_ViewBinding implements Unbinder {
  private ReturnGoods1Activity target;

  private View ckQxView;
  private View tvQdView;

  @UiThread
  public ReturnGoods1Activity_ViewBinding(ReturnGoods1Activity target) {
    // Without an explicit root, views are looked up in the activity window's decor view, which
    // holds the whole layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReturnGoods1Activity_ViewBinding(final ReturnGoods1Activity target, View source) {
    this.target = target;

    // Butter Knife throws if the id is missing or the view has another type; the quoted text names
    // the field in that exception.
    target.rvReturnGoods = Utils.findRequiredViewAsType(source, R.id.rv_return_goods, "field 'rvReturnGoods'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ck_qx, "field 'ckQx' and method 'onViewClicked'");
    target.ckQx = Utils.castView(view, R.id.ck_qx, "field 'ckQx'", CheckBox.class);
    // The clicked view is kept so that unbind can detach its listener later.
    ckQxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.msvGoods = Utils.findRequiredViewAsType(source, R.id.msv_goods, "field 'msvGoods'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_qd, "method 'onViewClicked'");
    tvQdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReturnGoods1Activity target = this.target;
    // A second unbind throws instead of passing silently, because the target was cleared by the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvReturnGoods = null;
    target.ckQx = null;
    target.msvGoods = null;

    ckQxView.setOnClickListener(null);
    ckQxView = null;
    tvQdView.setOnClickListener(null);
    tvQdView = null;
  }
}
