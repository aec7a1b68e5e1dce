/*
 * Connects GoodsFragment's view fields to the inflated layout. The constructor looks up each id in
 * the source view, checks its type and assigns it to the matching field. It also wires clicks on
 * the promotion state bar to onViewClicked through a debouncing listener. unbind clears every
 * field and that listener, and may be called only once per binding.
 */
package com.fenbemex.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;
import com.alrabex.banner.Banner;

import zzsk.com.basic_module.view.NumberAddSubView;

public class GoodsFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as cleared.
   */
  private GoodsFragment target;

  /**
   * Keeps the clickable view so unbind can detach its listener.
   */
  private View view7f0901de;

  @UiThread
  public GoodsFragment_ViewBinding(final GoodsFragment target, View source) {
    this.target = target;

    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'banner'", Banner.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvKC = Utils.findRequiredViewAsType(source, R.id.tvKC, "field 'tvKC'", TextView.class);
    target.tvTimetol = Utils.findRequiredViewAsType(source, R.id.tvTimetol, "field 'tvTimetol'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    target.tvLsj = Utils.findRequiredViewAsType(source, R.id.tv_lsj, "field 'tvLsj'", TextView.class);
    target.llHd = Utils.findRequiredViewAsType(source, R.id.ll_hd, "field 'llHd'", LinearLayout.class);
    target.nasvNum = Utils.findRequiredViewAsType(source, R.id.nasv_goodsnum, "field 'nasvNum'", NumberAddSubView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_gooddetail, "field 'rvGoods'", RecyclerView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.cl_price, "field 'llPrice'", LinearLayout.class);
    // This view is both stored in llCxSate and made clickable, so it is looked up once and cast
    // separately.
    view = Utils.findRequiredView(source, R.id.ll_cx_state, "field 'llCxSate' and method 'onViewClicked'");
    target.llCxSate = Utils.castView(view, R.id.ll_cx_state, "field 'llCxSate'", LinearLayout.class);
    view7f0901de = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a burst of clicks reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvCx = Utils.findRequiredViewAsType(source, R.id.rv_cx, "field 'rvCx'", RecyclerView.class);
    target.llCx = Utils.findRequiredViewAsType(source, R.id.ll_cx, "field 'llCx'", LinearLayout.class);
    target.tvGg = Utils.findRequiredViewAsType(source, R.id.tv_gg, "field 'tvGg'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsFragment target = this.target;
    // A second unbind fails at once instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvKC = null;
    target.tvTimetol = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.tvLsj = null;
    target.llHd = null;
    target.nasvNum = null;
    target.rvGoods = null;
    target.llPrice = null;
    target.llCxSate = null;
    target.rvCx = null;
    target.llCx = null;
    target.tvGg = null;

    // Removing the listener stops the view from calling back into the fragment after release.
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
