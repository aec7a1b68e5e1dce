/*
 * Connects OrderDetailActivity to its layout. The constructor finds each annotated view under the
 * source root and stores it in the activity's fields, and the three clickable views get debounced
 * listeners that all call target.onClick with the clicked view. Those three views are also kept in
 * their own fields so unbind can detach their listeners. unbind clears every view field and
 * listener, and may be called only once.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View spqdView;

  private View imgView;

  private View payView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.orderdetailDdbh = Utils.findRequiredViewAsType(source, R.id.orderdetail_ddbh, "field 'orderdetailDdbh'", TextView.class);
    target.orderdetailXdsj = Utils.findRequiredViewAsType(source, R.id.orderdetail_xdsj, "field 'orderdetailXdsj'", TextView.class);
    target.orderdetailFkzt = Utils.findRequiredViewAsType(source, R.id.orderdetail_fkzt, "field 'orderdetailFkzt'", TextView.class);
    // A view that is both a field and a click target is found once and then cast. The description
    // string names both uses, so an error for a missing id reports both of them.
    view = Utils.findRequiredView(source, R.id.orderdetail_spqd, "field 'orderdetailSpqd' and method 'onClick'");
    target.orderdetailSpqd = Utils.castView(view, R.id.orderdetail_spqd, "field 'orderdetailSpqd'", TextView.class);
    spqdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick tells the three views apart by their ids, so each listener passes the clicked
        // view through unchanged.
        target.onClick(p0);
      }
    });
    target.orderdetailZffs = Utils.findRequiredViewAsType(source, R.id.orderdetail_zffs, "field 'orderdetailZffs'", TextView.class);
    target.orderdetailSpzj = Utils.findRequiredViewAsType(source, R.id.orderdetail_spzj, "field 'orderdetailSpzj'", TextView.class);
    target.orderdetailYfkje = Utils.findRequiredViewAsType(source, R.id.orderdetail_yfkje, "field 'orderdetailYfkje'", TextView.class);
    target.rvOrderdetailSpqd = Utils.findRequiredViewAsType(source, R.id.rv_orderdetail_spqd, "field 'rvOrderdetailSpqd'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.order_detail_img, "field 'orderDetailImg' and method 'onClick'");
    target.orderDetailImg = Utils.castView(view, R.id.order_detail_img, "field 'orderDetailImg'", ImageView.class);
    imgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
    payView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPay = Utils.findRequiredViewAsType(source, R.id.ll_pay, "field 'llPay'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.orderdetailDdbh = null;
    target.orderdetailXdsj = null;
    target.orderdetailFkzt = null;
    target.orderdetailSpqd = null;
    target.orderdetailZffs = null;
    target.orderdetailSpzj = null;
    target.orderdetailYfkje = null;
    target.rvOrderdetailSpqd = null;
    target.orderDetailImg = null;
    target.tvCountTime = null;
    target.tvPay = null;
    target.llPay = null;

    // Removing the listeners drops their references to the activity, which each anonymous class
    // holds through target.
    spqdView.setOnClickListener(null);
    spqdView = null;
    imgView.setOnClickListener(null);
    imgView = null;
    payView.setOnClickListener(null);
    payView = null;
  }
}
