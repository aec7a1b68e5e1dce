/*
 * Binds LogInActivity's annotated fields to views in its layout and sends clicks from six views to
 * onViewClicked. The one-argument constructor searches from the window's decor view. The
 * two-argument constructor looks up each id, fails if the view is missing or of the wrong type,
 * and attaches a debouncing click listener wherever a click method is declared. The six view
 * fields keep the clickable views so that unbind can detach their listeners later; unbind also
 * nulls the activity's bound fields and may run only once.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class LogInActivity_ViewBinding implements Unbinder {
  private LogInActivity target;

  private View view2131296552;
  private View view2131297526;
  private View view2131297493;
  private View view2131297211;
  private View view2131296376;
  private View view2131297456;

  @UiThread
  public LogInActivity_ViewBinding(LogInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogInActivity_ViewBinding(final LogInActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names both the field
    // and the method so the error points at the failing binding.
    view = Utils.findRequiredView(source, R.id.imageClear, "field 'imageClear' and method 'onViewClicked'");
    target.imageClear = Utils.castView(view, R.id.imageClear, "field 'imageClear'", ImageView.class);
    view2131296552 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a fast double tap does not reach onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handler, so they are only looked up and cast to the field type.
    target.teTs = Utils.findRequiredViewAsType(source, R.id.teTs, "field 'teTs'", TextView.class);
    target.edUser = Utils.findRequiredViewAsType(source, R.id.edUser, "field 'edUser'", AutoCompleteTextView.class);
    target.edPassword = Utils.findRequiredViewAsType(source, R.id.edPassword, "field 'edPassword'", EditText.class);
    target.tvTlRight = Utils.findRequiredViewAsType(source, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_yhm_login, "field 'tvYhmLogin' and method 'onViewClicked'");
    target.tvYhmLogin = Utils.castView(view, R.id.tv_yhm_login, "field 'tvYhmLogin'", TextView.class);
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sjh_login, "field 'tvSjhLogin' and method 'onViewClicked'");
    target.tvSjhLogin = Utils.castView(view, R.id.tv_sjh_login, "field 'tvSjhLogin'", TextView.class);
    view2131297493 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlUser = Utils.findRequiredViewAsType(source, R.id.rl_user, "field 'rlUser'", RelativeLayout.class);
    target.rlPsd = Utils.findRequiredViewAsType(source, R.id.rl_psd, "field 'rlPsd'", RelativeLayout.class);
    // teWJMM, btnLog and tv_register have a click handler but no field, so the view is kept only
    // so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.teWJMM, "method 'onViewClicked'");
    view2131297211 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnLog, "method 'onViewClicked'");
    view2131296376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131297456 = view;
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
    LogInActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageClear = null;
    target.teTs = null;
    target.edUser = null;
    target.edPassword = null;
    target.tvTlRight = null;
    target.tvYhmLogin = null;
    target.tvSjhLogin = null;
    target.rlUser = null;
    target.rlPsd = null;

    // Removing the listeners drops the anonymous listeners' references to the activity along with
    // the stored views.
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297493.setOnClickListener(null);
    view2131297493 = null;
    view2131297211.setOnClickListener(null);
    view2131297211 = null;
    view2131296376.setOnClickListener(null);
    view2131296376 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
  }
}
