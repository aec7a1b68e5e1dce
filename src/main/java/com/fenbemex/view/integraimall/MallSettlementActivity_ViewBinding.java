/*
 * Connects MallSettlementActivity's fields to its layout. The constructor finds each view by id,
 * casts and stores it, and routes clicks on the back button, the submit button and the address row
 * to the activity's single onClick, which switches on the view id. The address row has no field on
 * the activity and is held only here. unbind clears every field and listener and may run only
 * once.
 */
package com.fenbemex.view.integraimall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class MallSettlementActivity_ViewBinding implements Unbinder {
  private MallSettlementActivity target;

  /**
   * The three clickable views are kept so unbind can detach their listeners, which reference the
   * activity.
   */
  private View titleBarBackView;

  private View mallSettlementSubmitView;

  private View rlAddressView;

  @UiThread
  public MallSettlementActivity_ViewBinding(MallSettlementActivity target) {
    // Searches from the decor view, which covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallSettlementActivity_ViewBinding(final MallSettlementActivity target, View source) {
    this.target = target;

    View view;
    // Each id is looked up independently, so the order of these lookups does not change the
    // result.
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'titleBar'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.mallSettlementGmsp = Utils.findRequiredViewAsType(source, R.id.mall_settlement_gmsp, "field 'mallSettlementGmsp'", RecyclerView.class);
    target.mallSettlementPrice = Utils.findRequiredViewAsType(source, R.id.mall_settlement_price, "field 'mallSettlementPrice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mall_settlement_submit, "field 'mallSettlementSubmit' and method 'onClick'");
    target.mallSettlementSubmit = Utils.castView(view, R.id.mall_settlement_submit, "field 'mallSettlementSubmit'", TextView.class);
    mallSettlementSubmitView = view;
    // Rapid repeat clicks are filtered out, and the rest go to onClick, which acts on
    // R.id.mall_settlement_submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvKhname = Utils.findRequiredViewAsType(source, R.id.tv_khname, "field 'tvKhname'", TextView.class);
    target.tvKhaddress = Utils.findRequiredViewAsType(source, R.id.tv_khaddress, "field 'tvKhaddress'", TextView.class);
    // Only a listener is attached here; the view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onClick'");
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallSettlementActivity target = this.target;
    // Guards against a second unbind, since target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBar = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.mallSettlementGmsp = null;
    target.mallSettlementPrice = null;
    target.mallSettlementSubmit = null;
    target.tvKhname = null;
    target.tvKhaddress = null;

    // Removing each listener breaks that view's link back to the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    mallSettlementSubmitView.setOnClickListener(null);
    mallSettlementSubmitView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
  }
}
