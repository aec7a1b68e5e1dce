/*
 * Looks up the RecyclerView with id rv_select under the source view and stores it in
 * ErrorSelectActivity's rvSelect field. unbind drops the activity reference and that field.
 * Constructing with only the activity searches its decor view, which needs setContentView to have
 * run.
 */
package com.fenbemex.view.mine.report_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class ErrorSelectActivity_ViewBinding implements Unbinder {
  private ErrorSelectActivity target;

  @UiThread
  public ErrorSelectActivity_ViewBinding(ErrorSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorSelectActivity_ViewBinding(ErrorSelectActivity target, View source) {
    this.target = target;

    target.rvSelect = Utils.findRequiredViewAsType(source, R.id.rv_select, "field 'rvSelect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorSelectActivity target = this.target;
    // A repeated unbind fails fast here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvSelect = null;
  }
}
