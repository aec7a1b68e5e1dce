/*
 * Binds GoodsFragment's annotated view fields to views inside the given root, and clears them
 * again on unbind.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;
import com.alrabex.banner.Banner;

import zzsk.com.basic_module.view.CustomTvEvView;
import zzsk.com.basic_module.view.NumberAddSubView;

public class GoodsFragment_ViewBinding implements Unbinder {
  private GoodsFragment target;

  @UiThread
  public GoodsFragment_ViewBinding(GoodsFragment target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_goods, "field 'banner'", Banner.class);
    target.gooddetailGoodname = Utils.findRequiredViewAsType(source, R.id.gooddetail_goodname, "field 'gooddetailGoodname'", TextView.class);
    target.cte_price = Utils.findRequiredViewAsType(source, R.id.cte_price, "field 'cte_price'", CustomTvEvView.class);
    target.tvKC = Utils.findRequiredViewAsType(source, R.id.tvKC, "field 'tvKC'", TextView.class);
    target.tvHD = Utils.findRequiredViewAsType(source, R.id.tvHD, "field 'tvHD'", TextView.class);
    target.tvTimetol = Utils.findRequiredViewAsType(source, R.id.tvTimetol, "field 'tvTimetol'", TextView.class);
    target.tvDay = Utils.findRequiredViewAsType(source, R.id.tvDay, "field 'tvDay'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tvHour, "field 'tvHour'", TextView.class);
    target.tvMin = Utils.findRequiredViewAsType(source, R.id.tvMin, "field 'tvMin'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tvSec, "field 'tvSec'", TextView.class);
    target.lvTime = Utils.findRequiredViewAsType(source, R.id.lvTime, "field 'lvTime'", LinearLayout.class);
    target.nasvNum = Utils.findRequiredViewAsType(source, R.id.nasv_goodsnum, "field 'nasvNum'", NumberAddSubView.class);
    target.tvLlprice = Utils.findRequiredViewAsType(source, R.id.tv_llprice, "field 'tvLlprice'", TextView.class);
    target.tvGoodXg = Utils.findRequiredViewAsType(source, R.id.tv_goodXg, "field 'tvGoodXg'", TextView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_gooddetail, "field 'rvGoods'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is cleared before the fields are nulled, so a second call finds null and throws.
    GoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the fragment's references to the old view tree, so those
    // views can no longer be used through the fragment.
    target.banner = null;
    target.gooddetailGoodname = null;
    target.cte_price = null;
    target.tvKC = null;
    target.tvHD = null;
    target.tvTimetol = null;
    target.tvDay = null;
    target.tvHour = null;
    target.tvMin = null;
    target.tvSec = null;
    target.lvTime = null;
    target.nasvNum = null;
    target.tvLlprice = null;
    target.tvGoodXg = null;
    target.rvGoods = null;
  }
}
