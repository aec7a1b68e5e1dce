/*
 * Connects the views of a SettlementV2Activity screen to the activity's fields and routes clicks
 * on eight views to its onViewClicked(View) handler. The two-argument constructor resolves every
 * id under a root view. It writes nineteen views into activity fields, and for clickable views it
 * attaches a debouncing listener and keeps the view in a private field. unbind reverses this once:
 * it clears the activity fields, then removes each stored listener, and it throws if called again.
 * Every listener passes the clicked view, so the activity must tell the eight targets apart by
 * that view.
 */
package com.fenbemex.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

public class SettlementV2Activity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; null afterwards, which is how a repeated unbind is
   * detected.
   */
  private SettlementV2Activity target;

  /**
   * Each of these fields keeps a clicked view so its listener can be removed in unbind. rlAddress,
   * llHb, llYhq, llPsfs, llFplx and teAddcar are bound only for clicks, so these fields are the
   * only references this class keeps to them.
   */
  private View llDkxdView;

  private View ivGoodZSView;

  private View rlAddressView;

  private View llHbView;

  private View llYhqView;

  private View llPsfsView;

  private View llFplxView;

  private View teAddcarView;

  @UiThread
  public SettlementV2Activity_ViewBinding(SettlementV2Activity target) {
    // The decor view covers the whole window, so every id below must be in the activity's content
    // by the time this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettlementV2Activity_ViewBinding(final SettlementV2Activity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view is not the requested class, so
    // a layout change that drops or retypes one of these ids fails at bind time.
    target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
    target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
    target.tvDkxdName = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_name, "field 'tvDkxdName'", TextView.class);
    target.tvDkxdPhone = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_phone, "field 'tvDkxdPhone'", TextView.class);
    target.tvDkxdAddress = Utils.findRequiredViewAsType(source, R.id.tv_dkxd_address, "field 'tvDkxdAddress'", TextView.class);
    // Found once and used twice: cast into the activity's llDkxd field and given a click listener.
    view = Utils.findRequiredView(source, R.id.ll_dkxd, "field 'llDkxd' and method 'onViewClicked'");
    target.llDkxd = Utils.castView(view, R.id.ll_dkxd, "field 'llDkxd'", LinearLayout.class);
    llDkxdView = view;
    // The debouncing listener ignores rapid repeated clicks, which avoids running the handler
    // twice on a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rvGoods, "field 'rvGoods'", RecyclerView.class);
    target.rvPays = Utils.findRequiredViewAsType(source, R.id.rvPays, "field 'rvPays'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivGoodZS, "field 'ivGoodZS' and method 'onViewClicked'");
    target.ivGoodZS = Utils.castView(view, R.id.ivGoodZS, "field 'ivGoodZS'", ImageView.class);
    ivGoodZSView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvYhq = Utils.findRequiredViewAsType(source, R.id.tv_yhq, "field 'tvYhq'", TextView.class);
    target.tvHb = Utils.findRequiredViewAsType(source, R.id.tv_hb, "field 'tvHb'", TextView.class);
    target.tvPsfs = Utils.findRequiredViewAsType(source, R.id.tv_psfs, "field 'tvPsfs'", TextView.class);
    target.tvFplx = Utils.findRequiredViewAsType(source, R.id.tv_fplx, "field 'tvFplx'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.srlSettlement = Utils.findRequiredViewAsType(source, R.id.srl_settlement, "field 'srlSettlement'", SmartRefreshLayout.class);
    target.teAllprice = Utils.findRequiredViewAsType(source, R.id.teAllprice, "field 'teAllprice'", TextView.class);
    target.teOldAllprice = Utils.findRequiredViewAsType(source, R.id.teOldAllprice, "field 'teOldAllprice'", TextView.class);
    target.tvJs = Utils.findRequiredViewAsType(source, R.id.tv_js, "field 'tvJs'", TextView.class);
    target.tvAmountList = Utils.findRequiredViewAsType(source, R.id.tv_amount_list, "field 'tvAmountList'", TextView.class);
    // From here on, views are looked up only to attach clicks; no activity field receives them.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_hb, "method 'onViewClicked'");
    llHbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_yhq, "method 'onViewClicked'");
    llYhqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_psfs, "method 'onViewClicked'");
    llPsfsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_fplx, "method 'onViewClicked'");
    llFplxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teAddcar, "method 'onViewClicked'");
    teAddcarView = view;
    // Like every other listener in this class, this one forwards the clicked view to the single
    // onViewClicked(View) handler.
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
    SettlementV2Activity target = this.target;
    // target was copied to a local and this.target nulled next, so a second call fails here rather
    // than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's view fields stops the activity from holding views it no longer owns
    // after unbind.
    target.tvKhname = null;
    target.tvKhaddress = null;
    target.tvDkxdName = null;
    target.tvDkxdPhone = null;
    target.tvDkxdAddress = null;
    target.llDkxd = null;
    target.rvGoods = null;
    target.rvPays = null;
    target.ivGoodZS = null;
    target.tvYhq = null;
    target.tvHb = null;
    target.tvPsfs = null;
    target.tvFplx = null;
    target.etRemark = null;
    target.srlSettlement = null;
    target.teAllprice = null;
    target.teOldAllprice = null;
    target.tvJs = null;
    target.tvAmountList = null;

    // The anonymous listeners capture the activity; removing them breaks the path from these views
    // back to it.
    llDkxdView.setOnClickListener(null);
    llDkxdView = null;
    ivGoodZSView.setOnClickListener(null);
    ivGoodZSView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    llHbView.setOnClickListener(null);
    llHbView = null;
    llYhqView.setOnClickListener(null);
    llYhqView = null;
    llPsfsView.setOnClickListener(null);
    llPsfsView = null;
    llFplxView.setOnClickListener(null);
    llFplxView = null;
    teAddcarView.setOnClickListener(null);
    teAddcarView = null;
  }
}
