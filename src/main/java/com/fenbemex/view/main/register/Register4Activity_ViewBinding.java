/*
 * Binds Register4Activity's result text, explanation text and button by id, and routes debounced
 * clicks on the button to onViewClicked. findRequiredViewAsType and castView fail at once if a
 * view is missing or has the wrong type. The binding keeps its target and the button so that
 * unbind can clear the three fields and the listener. Calling unbind a second time throws
 * IllegalStateException.
 */
package com.fenbemex.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class Register4Activity_ViewBinding implements Unbinder {
  private Register4Activity target;

  private View btnRegisterNextView;

  @UiThread
  public Register4Activity_ViewBinding(Register4Activity target) {
    // The decor view is used as the search root, so setContentView must have run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register4Activity_ViewBinding(final Register4Activity target, View source) {
    this.target = target;

    View view;
    // Each error text names the field, so a layout mismatch points to the exact view.
    target.tvRegisterResult = Utils.findRequiredViewAsType(source, R.id.tv_register_result, "field 'tvRegisterResult'", TextView.class);
    target.tvRegisterExplain = Utils.findRequiredViewAsType(source, R.id.tv_register_explain, "field 'tvRegisterExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    btnRegisterNextView = view;
    // Repeat taps within the debounce window are ignored, so a fast double tap cannot start
    // Register2Activity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Register4Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw instead of nulling the fields again.
    this.target = null;

    target.tvRegisterResult = null;
    target.tvRegisterExplain = null;
    target.btnRegisterNext = null;

    // Dropping the listener stops the button from holding the activity after unbind.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
  }
}
