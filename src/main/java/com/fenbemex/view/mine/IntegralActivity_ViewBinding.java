/*
 * ButterKnife binding for IntegralActivity. The constructor assigns six view fields from the root
 * and attaches a debounced click listener on reSZ that calls onViewClicked. unbind clears the
 * fields and removes that listener. reSZView is kept so that unbind can reach the view.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class IntegralActivity_ViewBinding implements Unbinder {
  private IntegralActivity target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View reSZView;

  @UiThread
  public IntegralActivity_ViewBinding(IntegralActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralActivity_ViewBinding(final IntegralActivity target, View source) {
    this.target = target;

    View view;
    target.teKYYE = Utils.findRequiredViewAsType(source, R.id.teKYYE, "field 'teKYYE'", TextView.class);
    target.teXFJF = Utils.findRequiredViewAsType(source, R.id.teXFJF, "field 'teXFJF'", TextView.class);
    target.teSZMX = Utils.findRequiredViewAsType(source, R.id.teSZMX, "field 'teSZMX'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.rvMX = Utils.findRequiredViewAsType(source, R.id.rvMX, "field 'rvMX'", RecyclerView.class);
    // findRequiredView throws if reSZ is absent, naming the bound method in the message.
    view = Utils.findRequiredView(source, R.id.reSZ, "method 'onViewClicked'");
    reSZView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive before the previous one is
    // handled.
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
    IntegralActivity target = this.target;
    // Throwing on a second call stops unbind from clearing the fields twice or using reSZView
    // after it is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teKYYE = null;
    target.teXFJF = null;
    target.teSZMX = null;
    target.recycleview = null;
    target.mulState = null;
    target.rvMX = null;

    // Removing the listener drops its reference to the activity.
    reSZView.setOnClickListener(null);
    reSZView = null;
  }
}
