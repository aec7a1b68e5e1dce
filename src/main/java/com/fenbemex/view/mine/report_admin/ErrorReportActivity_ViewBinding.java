/*
 * Binds an ErrorReportActivity to its layout: it assigns the table, the state view, the selector
 * text and the three check boxes. Selector clicks go to the no-argument onViewClicked, and check
 * box clicks go to the CheckBox overload. unbind nulls the fields and removes the four listeners,
 * and can run only once.
 */
package com.fenbemex.view.mine.report_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;
import com.alrabex.table.TableView;

import zzsk.com.basic_module.view.MultiStateView;

public class ErrorReportActivity_ViewBinding implements Unbinder {
  private ErrorReportActivity target;

  /**
   * Holds the selector text view so unbind can remove its listener.
   */
  private View view2131297480;

  /**
   * view2131296946 to view2131296948 do the same for radio1 to radio3.
   */
  private View view2131296946;

  private View view2131296947;

  private View view2131296948;

  @UiThread
  public ErrorReportActivity_ViewBinding(ErrorReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ErrorReportActivity_ViewBinding(final ErrorReportActivity target, View source) {
    this.target = target;

    View view;
    target.tbv = Utils.findRequiredViewAsType(source, R.id.tbv, "field 'tbv'", TableView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
    // The view is found as a plain View first, so the same object can become both the tvSelect
    // field and the click source. The description string is used in the error if the view is
    // absent.
    view = Utils.findRequiredView(source, R.id.tv_select, "field 'tvSelect' and method 'onViewClicked'");
    target.tvSelect = Utils.castView(view, R.id.tv_select, "field 'tvSelect'", TextView.class);
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", CheckBox.class);
    view2131296946 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into a CheckBox so that the CheckBox overload of
        // onViewClicked is chosen. A view of another type would fail there with an error naming
        // doClick and onViewClicked.
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", CheckBox.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, CheckBox.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", CheckBox.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, CheckBox.class));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ErrorReportActivity target = this.target;
    // Fails on a second call because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbv = null;
    target.msv = null;
    target.tvSelect = null;
    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
  }
}
