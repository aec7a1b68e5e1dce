/*
 * Binds the views of a SettlementV1Activity layout to the activity's fields and sends clicks on
 * four of them to the activity's onViewClicked handlers. The constructor looks up each view by id
 * under one root view and stores it on the activity. For each clickable view it also keeps a
 * private reference, so unbind can later detach that listener. unbind runs once after binding: it
 * nulls the activity's view fields and the listener references, and a second call throws.
 */
package com.fenbemex.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

public class SettlementV1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks this binding as already released.
   */
  private SettlementV1Activity target;

  /**
   * Click targets are held here only so unbind can remove their listeners; teAddcarView has no
   * matching field on the activity.
   */
  private View ivGoodZSView;

  private View ivSubmitView;

  private View tvYHQView;

  private View teAddcarView;

  @UiThread
  public SettlementV1Activity_ViewBinding(SettlementV1Activity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set or the required lookups below throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementV1Activity_ViewBinding(final SettlementV1Activity target, View source) {
    this.target = target;

    View view;
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    // The lookup throws if the id is not found; the description string names the field and the
    // handler for that error message.
    view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
    target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
    ivGoodZSView = view;
    // The debouncing listener filters rapid repeated clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSubmit = Utils.findRequiredViewAsType(source, R.id.rvSubmit, "field 'rvSubmit'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivSubmit, "field 'ivSubmit' and method 'onViewClicked'");
    target.ivSubmit = Utils.castView(view, R.id.ivSubmit, "field 'ivSubmit'", ImageView.class);
    ivSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSubmitFP = Utils.findRequiredViewAsType(source, R.id.rvSubmitFP, "field 'rvSubmitFP'", RecyclerView.class);
    target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvYHQ, "field 'tvYHQ' and method 'onViewClicked'");
    target.tvYHQ = Utils.castView(view, R.id.tvYHQ, "field 'tvYHQ'", TextView.class);
    tvYHQView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other three click targets, this one calls the no-argument onViewClicked, so
        // that handler is not told which view was clicked.
        target.onViewClicked();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvYS = Utils.findRequiredViewAsType(source, R.id.tvYS, "field 'tvYS'", TextView.class);
    target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
    target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
    // Only the click is bound here; the activity has no field for this view, so unbind has no
    // field to null for it.
    view = Utils.findRequiredView(source, R.id.teAddcar, "method 'onViewClicked'");
    teAddcarView = view;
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
    SettlementV1Activity target = this.target;
    // this.target is nulled before the fields are cleared, so any later unbind reaches this check
    // and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;
    target.rvGoods = null;
    target.ivGoodZS = null;
    target.rvSubmit = null;
    target.ivSubmit = null;
    target.rvSubmitFP = null;
    target.teAllprice = null;
    target.tvYHQ = null;
    target.refreshLayout = null;
    target.tvAmount = null;
    target.tvYS = null;
    target.tvYH = null;
    target.teOldAllprice = null;

    // The anonymous listeners capture the activity, so removing them keeps these views from
    // holding the activity reachable after unbind.
    ivGoodZSView.setOnClickListener(null);
    ivGoodZSView = null;
    ivSubmitView.setOnClickListener(null);
    ivSubmitView = null;
    tvYHQView.setOnClickListener(null);
    tvYHQView = null;
    teAddcarView.setOnClickListener(null);
    teAddcarView = null;
  }
}
