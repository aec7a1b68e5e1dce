/*
 * Binds the mall report activity's two date labels and report list by id, and sends clicks on both
 * labels to onViewClicked. Each clickable view is kept in a field so unbind can remove its
 * listener. unbind clears the activity's fields and its own, and may run only once.
 */
package com.fenbemex.view.mine.report_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class MallOrderReportActivity_ViewBinding implements Unbinder {
  private MallOrderReportActivity target;

  /**
   * Kept so unbind can detach the click listener from the start-date label.
   */
  private View view2131297466;

  /**
   * Kept so unbind can detach the click listener from the end-date label.
   */
  private View view2131297464;

  @UiThread
  public MallOrderReportActivity_ViewBinding(MallOrderReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderReportActivity_ViewBinding(final MallOrderReportActivity target, View source) {
    this.target = target;

    View view;
    // The view is looked up once, then used both for the field cast and for the click listener.
    view = Utils.findRequiredView(source, R.id.tv_report_startdate, "field 'tvReportStartdate' and method 'onViewClicked'");
    target.tvReportStartdate = Utils.castView(view, R.id.tv_report_startdate, "field 'tvReportStartdate'", TextView.class);
    view2131297466 = view;
    // The debouncing listener ignores clicks that arrive before its re-enable post runs, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report_enddate, "field 'tvReportEnddate' and method 'onViewClicked'");
    target.tvReportEnddate = Utils.castView(view, R.id.tv_report_enddate, "field 'tvReportEnddate'", TextView.class);
    view2131297464 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvMallreport = Utils.findRequiredViewAsType(source, R.id.rv_mallreport, "field 'rvMallreport'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderReportActivity target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReportStartdate = null;
    target.tvReportEnddate = null;
    target.rvMallreport = null;

    // Listeners are removed before the references are dropped, so the labels no longer call into
    // the activity.
    view2131297466.setOnClickListener(null);
    view2131297466 = null;
    view2131297464.setOnClickListener(null);
    view2131297464 = null;
  }
}
