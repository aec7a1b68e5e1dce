/*
 * Binds the report screen's views into the activity's fields by id and wires the two "all" links
 * to onViewClicked through debouncing listeners. The one-argument constructor uses the window's
 * decor view as the lookup root. unbind clears every field and both listeners and may run only
 * once; a second call throws because target is already null.
 */
package com.fenbemex.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ReportSummaryActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as released.
   */
  private ReportSummaryActivity target;

  /**
   * The two link views are kept so unbind can remove the click listeners set on them.
   */
  private View orderAllView;

  private View goodsAllView;

  @UiThread
  public ReportSummaryActivity_ViewBinding(ReportSummaryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReportSummaryActivity_ViewBinding(final ReportSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class, so a layout change that drops a view fails here rather than later. The quoted
    // field name goes into that error message.
    target.tvSalesman = Utils.findRequiredViewAsType(source, R.id.tvSalesman, "field 'tvSalesman'", TextView.class);
    target.tvOrdernum = Utils.findRequiredViewAsType(source, R.id.tvOrdernum, "field 'tvOrdernum'", TextView.class);
    target.tvKh = Utils.findRequiredViewAsType(source, R.id.tvKh, "field 'tvKh'", TextView.class);
    target.tvOrderprice = Utils.findRequiredViewAsType(source, R.id.tvOrderprice, "field 'tvOrderprice'", TextView.class);
    target.rvRsOrder = Utils.findRequiredViewAsType(source, R.id.rv_rs_order, "field 'rvRsOrder'", RecyclerView.class);
    target.cvOrder = Utils.findRequiredViewAsType(source, R.id.cv_order, "field 'cvOrder'", CardView.class);
    target.tvGsGoodsname = Utils.findRequiredViewAsType(source, R.id.tv_gs_goodsname, "field 'tvGsGoodsname'", TextView.class);
    target.tvGsSpace = Utils.findRequiredViewAsType(source, R.id.tv_gs_space, "field 'tvGsSpace'", TextView.class);
    target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tv_gs_num, "field 'tvGsNum'", TextView.class);
    target.tvGsAmount = Utils.findRequiredViewAsType(source, R.id.tv_gs_amount, "field 'tvGsAmount'", TextView.class);
    target.rvRsGoods = Utils.findRequiredViewAsType(source, R.id.rv_rs_goods, "field 'rvRsGoods'", RecyclerView.class);
    target.cvGoods = Utils.findRequiredViewAsType(source, R.id.cv_goods, "field 'cvGoods'", CardView.class);
    target.srlRs = Utils.findRequiredViewAsType(source, R.id.srl_rs, "field 'srlRs'", SmartRefreshLayout.class);
    target.msvRs = Utils.findRequiredViewAsType(source, R.id.msv_rs, "field 'msvRs'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tv_rs_orderall, "method 'onViewClicked'");
    orderAllView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap starts the next screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rs_goodsall, "method 'onViewClicked'");
    goodsAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads target into a local before clearing the field, so the guard and the nulling below both
    // work from the same reference.
    ReportSummaryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSalesman = null;
    target.tvOrdernum = null;
    target.tvKh = null;
    target.tvOrderprice = null;
    target.rvRsOrder = null;
    target.cvOrder = null;
    target.tvGsGoodsname = null;
    target.tvGsSpace = null;
    target.tvGsNum = null;
    target.tvGsAmount = null;
    target.rvRsGoods = null;
    target.cvGoods = null;
    target.srlRs = null;
    target.msvRs = null;

    // Removing the listeners drops their reference to target, which is the activity.
    orderAllView.setOnClickListener(null);
    orderAllView = null;
    goodsAllView.setOnClickListener(null);
    goodsAllView = null;
  }
}
