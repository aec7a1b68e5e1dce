/*
 * Wires MyCouponActivity's @BindView fields and its @OnClick method to the views under a root
 * view, and undoes both in unbind. Five views, the back arrow and the four tabs, get a
 * DebouncingOnClickListener that forwards to target.onClick. A reference to each of these is kept
 * in this class so unbind can still remove its listener after the activity's fields are nulled.
 * Binding must happen before the activity reads its fields, and unbind works only once.
 */
package com.fenbemex.view.mine;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MyCouponActivity_ViewBinding implements Unbinder {
  private MyCouponActivity target;

  /**
   * Kept separately from the activity's fields because unbind nulls those first and still needs
   * these views to detach their listeners.
   */
  private View titleBarBackView;
  private View myCouponTyqView;
  private View myCouponPpqView;
  private View myCouponFlqView;
  private View myCouponDlqView;

  @UiThread
  public MyCouponActivity_ViewBinding(MyCouponActivity target) {
    // The one-argument form uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCouponActivity_ViewBinding(final MyCouponActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    // Looked up as a plain View and then cast, because the same object also receives the click
    // listener. The error message names both the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // The debouncing listener filters rapid repeated clicks before calling doClick, so a quick
    // double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through so onClick's switch on its id picks the action.
        target.onClick(clicked);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRighttext = Utils.findRequiredViewAsType(source, R.id.title_bar_righttext, "field 'titleBarRighttext'", TextView.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'toll'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.my_coupon_tyq, "field 'myCouponTyq' and method 'onClick'");
    target.myCouponTyq = Utils.castView(view, R.id.my_coupon_tyq, "field 'myCouponTyq'", TextView.class);
    myCouponTyqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_ppq, "field 'myCouponPpq' and method 'onClick'");
    target.myCouponPpq = Utils.castView(view, R.id.my_coupon_ppq, "field 'myCouponPpq'", TextView.class);
    myCouponPpqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_flq, "field 'myCouponFlq' and method 'onClick'");
    target.myCouponFlq = Utils.castView(view, R.id.my_coupon_flq, "field 'myCouponFlq'", TextView.class);
    myCouponFlqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_coupon_dlq, "field 'myCouponDlq' and method 'onClick'");
    target.myCouponDlq = Utils.castView(view, R.id.my_coupon_dlq, "field 'myCouponDlq'", TextView.class);
    myCouponDlqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCouponActivity target = this.target;
    // A second unbind call throws here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.mulState = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarRighttext = null;
    target.toll = null;
    target.myCouponTyq = null;
    target.myCouponPpq = null;
    target.myCouponFlq = null;
    target.myCouponDlq = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the activity, so these views no longer keep
    // it reachable after unbind.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
    myCouponTyqView.setOnClickListener(null);
    myCouponTyqView = null;
    myCouponPpqView.setOnClickListener(null);
    myCouponPpqView = null;
    myCouponFlqView.setOnClickListener(null);
    myCouponFlqView = null;
    myCouponDlqView.setOnClickListener(null);
    myCouponDlqView = null;
  }
}
