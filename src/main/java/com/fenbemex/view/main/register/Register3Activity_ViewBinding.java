/*
 * Binds Register3Activity's picture list and next button by id and routes clicks on that button to
 * onViewClicked through a debouncing listener. Each lookup fails at once if the view is missing or
 * has the wrong type. The target and button are kept so that unbind can clear them exactly once.
 */
package com.fenbemex.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class Register3Activity_ViewBinding implements Unbinder {
  private Register3Activity target;

  private View btnRegisterNextView;

  @UiThread
  public Register3Activity_ViewBinding(Register3Activity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register3Activity_ViewBinding(final Register3Activity target, View source) {
    this.target = target;

    View view;
    target.rvPicture = Utils.findRequiredViewAsType(source, R.id.rv_picture, "field 'rvPicture'", RecyclerView.class);
    // The button is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    btnRegisterNextView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so one quick double tap gives a single
    // onViewClicked.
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
    Register3Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvPicture = null;
    target.btnRegisterNext = null;

    // Removing the listener stops the view from holding the activity after unbind.
    btnRegisterNextView.setOnClickListener(null);
    btnRegisterNextView = null;
  }
}
