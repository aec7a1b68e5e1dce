/*
 * Connects OrderSummaryActivity's annotated view fields to views found under a root view and
 * routes clicks on the date label, amount header and search icon to onViewClicked.
 * findRequiredView fails when an id is absent, so binding must happen after the layout is set.
 * unbind reverses the work by nulling the fields and removing the three listeners it installed.
 */
package com.fenbemex.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class OrderSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null target marks the bindings as already released.
   */
  private OrderSummaryActivity target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvTimeView;

  private View tvOrderpriceView;

  private View ivSearchView;

  @UiThread
  public OrderSummaryActivity_ViewBinding(OrderSummaryActivity target) {
    // Uses the window's decor view as root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderSummaryActivity_ViewBinding(final OrderSummaryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    // DebouncingOnClickListener ignores clicks that arrive in quick succession before passing the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSaleman = Utils.findRequiredViewAsType(source, R.id.tvSaleman, "field 'tvSaleman'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tvSalesman, "field 'tvSalesman'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tvOrdernum, "field 'tvOrdernum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvOrderprice, "field 'tvOrderprice' and method 'onViewClicked'");
    target.tvOrderprice = Utils.castView(view, R.id.tvOrderprice, "field 'tvOrderprice'", TextView.class);
    tvOrderpriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tvKh, "field 'tvKh'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivSearch, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderSummaryActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvSaleman = null;
    target.recycleview = null;
    target.mulState = null;
    target.refreshLayout = null;
    target.tvSalesman = null;
    target.tvOrdernum = null;
    target.tvOrderprice = null;
    target.tvKh = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the activity.
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    tvOrderpriceView.setOnClickListener(null);
    tvOrderpriceView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
