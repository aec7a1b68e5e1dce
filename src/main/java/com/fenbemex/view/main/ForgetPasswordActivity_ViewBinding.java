/*
 * Finds ForgetPasswordActivity's annotated views under a root view, stores them in its fields, and
 * sends clicks on btnFS and btnLog to onViewClicked. The one-argument constructor uses the
 * window's decor view as that root, so the activity's layout must be set first. unbind clears
 * every field, detaches both listeners, and may be called only once.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View view2131296376;

  private View view2131296374;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent from the layout or the view has another type, so a
    // layout change fails here instead of leaving a null field.
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    target.edYZM = Utils.findRequiredViewAsType(source, R.id.edYZM, "field 'edYZM'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnFS, "field 'btnFS' and method 'onViewClicked'");
    target.btnFS = Utils.castView(view, R.id.btnFS, "field 'btnFS'", TextView.class);
    // Kept so that unbind can detach the listener from btnFS.
    view2131296374 = view;
    // Quick repeat taps are dropped, so one tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    target.etPwd1 = Utils.findRequiredViewAsType(source, R.id.et_pwd_1, "field 'etPwd1'", AutoCompleteTextView.class);
    target.etPwd2 = Utils.findRequiredViewAsType(source, R.id.et_pwd_2, "field 'etPwd2'", AutoCompleteTextView.class);
    view = Utils.findRequiredView(source, R.id.btnLog, "field 'btnLog' and method 'onViewClicked'");
    target.btnLog = Utils.castView(view, R.id.btnLog, "field 'btnLog'", Button.class);
    view2131296376 = view;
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
    ForgetPasswordActivity target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edUser = null;
    target.spinner = null;
    target.edYZM = null;
    target.btnFS = null;
    target.llPwd = null;
    target.etPwd1 = null;
    target.etPwd2 = null;
    target.btnLog = null;

    // Detaching the listeners keeps late clicks from reaching onViewClicked after its view fields
    // are set to null.
    view2131296374.setOnClickListener(null);
    view2131296374 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
  }
}
