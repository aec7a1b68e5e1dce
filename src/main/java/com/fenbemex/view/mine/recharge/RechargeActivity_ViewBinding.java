/*
 * Connects RechargeActivity's view fields and its onViewClicked handler to the layout, and undoes
 * both in unbind. Two views get click listeners: tvTlRight, which is also a field, and
 * tv_recharge, which has only the handler. References to both are kept so that unbind can remove
 * their listeners.
 */
package com.fenbemex.view.mine.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

/**
 * 充值
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  private RechargeActivity target;

  private View tvTlRightView;
  private View tvRechargeView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Searches from the window's decor view, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first because it is needed both for the field cast and for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onViewClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    tvTlRightView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPay = Utils.findRequiredViewAsType(source, R.id.rv_pay, "field 'rvPay'", RecyclerView.class);
    target.rvRecharge = Utils.findRequiredViewAsType(source, R.id.rv_recharge, "field 'rvRecharge'", RecyclerView.class);
    // tv_recharge has no field; it is looked up only to attach the handler.
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    tvRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity target = this.target;
    // The first unbind clears the target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTlRight = null;
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.toolbar = null;
    target.rvPay = null;
    target.rvRecharge = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
    tvRechargeView.setOnClickListener(null);
    tvRechargeView = null;
  }
}
