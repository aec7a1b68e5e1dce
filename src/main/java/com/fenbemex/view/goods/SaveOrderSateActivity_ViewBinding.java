/*
 * Connects the views and the back-button click handler of SaveOrderSateActivity to its fields by
 * resource id, and undoes all of that in unbind.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SaveOrderSateActivity_ViewBinding implements Unbinder {
  private SaveOrderSateActivity target;

  private View viewOrderBack;

  @UiThread
  public SaveOrderSateActivity_ViewBinding(SaveOrderSateActivity target) {
    // Uses the window's decor view as the root, so every id must exist somewhere in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SaveOrderSateActivity_ViewBinding(final SaveOrderSateActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given type, and the quoted
    // field name appears in the message.
    target.ivOrderState = Utils.findRequiredViewAsType(source, R.id.iv_order_state, "field 'ivOrderState'", ImageView.class);
    target.tvSaveState = Utils.findRequiredViewAsType(source, R.id.tv_save_state, "field 'tvSaveState'", TextView.class);
    target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tv_order_message, "field 'tvOrderMessage'", TextView.class);
    target.tvOrderCoupon = Utils.findRequiredViewAsType(source, R.id.tv_order_coupon, "field 'tvOrderCoupon'", TextView.class);
    target.rvCoupon = Utils.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rvCoupon'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_order_back, "method 'onViewClicked'");
    viewOrderBack = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap reaches onViewClicked only once.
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
    SaveOrderSateActivity target = this.target;
    // A second call to unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivOrderState = null;
    target.tvSaveState = null;
    target.tvOrderMessage = null;
    target.tvOrderCoupon = null;
    target.rvCoupon = null;

    // Removing the listener stops the button from keeping a reference to the activity after
    // unbinding.
    viewOrderBack.setOnClickListener(null);
    viewOrderBack = null;
  }
}
