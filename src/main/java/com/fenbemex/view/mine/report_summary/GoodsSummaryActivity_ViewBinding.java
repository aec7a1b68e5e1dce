/*
 * Connects GoodsSummaryActivity's annotated fields to views in its layout and routes clicks on the
 * time, goods-name and amount views to onViewClicked. The constructor looks up each view by id and
 * assigns it to the activity. unbind reverses this by nulling those fields and detaching the three
 * click listeners. The three view fields keep the clickable views only so that unbind can reach
 * them.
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

public class GoodsSummaryActivity_ViewBinding implements Unbinder {
  private GoodsSummaryActivity target;

  private View view2131297397;

  private View view2131297396;

  private View view2131297324;

  @UiThread
  public GoodsSummaryActivity_ViewBinding(GoodsSummaryActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set when this
    // runs. onCreate calls setContentView before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSummaryActivity_ViewBinding(final GoodsSummaryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method when the id is absent,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
    view2131297324 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gs_goodsname, "field 'tvGsGoodsname' and method 'onViewClicked'");
    target.tvGsGoodsname = Utils.castView(view, R.id.tv_gs_goodsname, "field 'tvGsGoodsname'", TextView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views take no click handler, so each is looked up and cast in a single call.
    target.tvGsSpace = Utils.findRequiredViewAsType(source, R.id.tv_gs_space, "field 'tvGsSpace'", TextView.class);
    target.tvGsNum = Utils.findRequiredViewAsType(source, R.id.tv_gs_num, "field 'tvGsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gs_amount, "field 'tvGsAmount' and method 'onViewClicked'");
    target.tvGsAmount = Utils.castView(view, R.id.tv_gs_amount, "field 'tvGsAmount'", TextView.class);
    view2131297396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.srlGs = Utils.findRequiredViewAsType(source, R.id.srl_gs, "field 'srlGs'", SmartRefreshLayout.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSummaryActivity target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.tvGsGoodsname = null;
    target.tvGsSpace = null;
    target.tvGsNum = null;
    target.tvGsAmount = null;
    target.recycleview = null;
    target.srlGs = null;
    target.mulState = null;

    // Detaching the listeners drops their references to the activity, which each listener holds
    // through target.
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131297396.setOnClickListener(null);
    view2131297396 = null;
    view2131297324.setOnClickListener(null);
    view2131297324 = null;
  }
}
