/*
 * Binds the phone and code EditTexts, the code and submit buttons and the send layout from a root
 * view. Both buttons call onViewClicked with the clicked view, which switches on its id. unbind
 * clears every field and detaches both listeners, and it throws if called a second time.
 */
package com.fenbemex.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class Register1Activity_ViewBinding implements Unbinder {
  private Register1Activity target;

  /**
   * The two button views are kept so that unbind can remove their click listeners.
   */
  private View view2131296391;

  private View view2131296388;

  @UiThread
  public Register1Activity_ViewBinding(Register1Activity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register1Activity_ViewBinding(final Register1Activity target, View source) {
    this.target = target;

    View view;
    target.etRegisterPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etRegisterPhone'", EditText.class);
    target.etRegisterYzm = Utils.findRequiredViewAsType(source, R.id.et_register_yzm, "field 'etRegisterYzm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_yzm, "field 'btnYzm' and method 'onViewClicked'");
    target.btnYzm = Utils.castView(view, R.id.btn_yzm, "field 'btnYzm'", TextView.class);
    view2131296391 = view;
    // Debounced, so rapid repeat taps on the code button do not send several requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    view2131296388 = view;
    // The submit button shares onViewClicked with the code button; the passed view lets the
    // activity tell which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound after the buttons; it only has its visibility toggled and gets no listener.
    target.llSend = Utils.findRequiredViewAsType(source, R.id.ll_send, "field 'llSend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Register1Activity target = this.target;
    // target is cleared before the fields, so a second unbind call fails here instead of touching
    // views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterPhone = null;
    target.etRegisterYzm = null;
    target.btnYzm = null;
    target.btnRegisterNext = null;
    target.llSend = null;

    view2131296391.setOnClickListener(null);
    view2131296391 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
  }
}
