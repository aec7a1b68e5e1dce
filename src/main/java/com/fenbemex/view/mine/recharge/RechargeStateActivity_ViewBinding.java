/*
 * Binds a RechargeStateActivity to its layout: the constructor finds the result image, the result
 * text and the back button in the source view and routes the button's clicks to onViewClicked,
 * while unbind undoes all of this. Every lookup is required, so a layout that lacks any of these
 * views fails at bind time.
 */
package com.fenbemex.view.mine.recharge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class RechargeStateActivity_ViewBinding implements Unbinder {
  private RechargeStateActivity target;

  /**
   * Keeps the back button so unbind can still detach its listener after the target reference is
   * dropped.
   */
  private View view2131296380;

  @UiThread
  public RechargeStateActivity_ViewBinding(RechargeStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeStateActivity_ViewBinding(final RechargeStateActivity target, View source) {
    this.target = target;

    View view;
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    view2131296380 = view;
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
    RechargeStateActivity target = this.target;
    // A second unbind fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResult = null;
    target.tvResult = null;

    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
