/*
 * Connects NewPurchaseActivity to its layout: the constructor looks up the RecyclerView and the
 * submit button, and wires a debounced click on the button to onViewClicked. unbind reverses this
 * and may run only once.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class NewPurchaseActivity_ViewBinding implements Unbinder {
  private NewPurchaseActivity target;

  private View btnLogView;

  @UiThread
  public NewPurchaseActivity_ViewBinding(NewPurchaseActivity target) {
    // Uses the window's decor view as the search root, so it only works after setContentView has
    // inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewPurchaseActivity_ViewBinding(final NewPurchaseActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    btnLogView = view;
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
    NewPurchaseActivity target = this.target;
    // A second unbind fails here because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;

    // Detaching the listener drops its reference to the activity, which the anonymous class holds
    // through target.
    btnLogView.setOnClickListener(null);
    btnLogView = null;
  }
}
