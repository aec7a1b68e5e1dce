/*
 * Binds the views of a shopping-cart fragment's inflated layout into that fragment's fields and
 * sends clicks on three views to its onClick. Unbinding later undoes all of this. Each lookup goes
 * through Butter Knife's Utils, which throws if an id is missing or the view has the wrong type.
 * unbind may run once, and afterwards the fragment's view fields are null. The three clickable
 * views are kept in fields only so that unbind can remove their listeners.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ShopcartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null here is how a repeated unbind is detected.
   */
  private ShopcartFragment target;

  /**
   * Kept only so unbind can detach its click listener, since the view has no other reference here.
   */
  private View shopcartSearchView;

  private View jiesuanView;

  private View carClearView;

  @UiThread
  public ShopcartFragment_ViewBinding(final ShopcartFragment fragment, View source) {
    this.target = fragment;

    View view;
    // The same view is both stored in a field and wired to a click, so the description names both;
    // Utils uses it in the exception message when the lookup fails.
    view = Utils.findRequiredView(source, R.id.shopcart_search, "field 'shopcartSearch' and method 'onClick'");
    fragment.shopcartSearch = Utils.castView(view, R.id.shopcart_search, "field 'shopcartSearch'", ImageView.class);
    shopcartSearchView = view;
    // Butter Knife's debouncing listener swallows further clicks until it re-enables itself on the
    // next main-thread post, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    fragment.rvShopCart = Utils.findRequiredViewAsType(source, R.id.rv_shopCart, "field 'rvShopCart'", RecyclerView.class);
    fragment.cBoxShopSelct = Utils.findRequiredViewAsType(source, R.id.cBoxShopSelct, "field 'cBoxShopSelct'", CheckBox.class);
    // The field tvAmount is looked up by the id tvHJ; the description string names the field, not
    // the id.
    fragment.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvHJ, "field 'tvAmount'", TextView.class);
    fragment.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    fragment.msvCar = Utils.findRequiredViewAsType(source, R.id.msvCar, "field 'msvCar'", MultiStateView.class);
    fragment.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    fragment.tvRecommendTj = Utils.findRequiredViewAsType(source, R.id.tv_recommend_tj, "field 'tvRecommendTj'", TextView.class);
    fragment.llTtoll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llTtoll'", LinearLayout.class);
    fragment.rlJs = Utils.findRequiredViewAsType(source, R.id.rl_js, "field 'rlJs'", RelativeLayout.class);
    // Unlike shopcart_search, this view gets no field, only a listener; all three listeners hand
    // the clicked view to the same onClick, so telling them apart is up to that method.
    view = Utils.findRequiredView(source, R.id.jiesuan, "method 'onClick'");
    jiesuanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_car_clear, "method 'onClick'");
    carClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopcartFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopcartSearch = null;
    target.rvShopCart = null;
    target.cBoxShopSelct = null;
    target.tvAmount = null;
    target.mulState = null;
    target.msvCar = null;
    target.refreshLayout = null;
    target.tvRecommendTj = null;
    target.llTtoll = null;
    target.rlJs = null;

    // Removing the listeners stops these views from keeping the fragment reachable through the
    // anonymous listeners after unbind.
    shopcartSearchView.setOnClickListener(null);
    shopcartSearchView = null;
    jiesuanView.setOnClickListener(null);
    jiesuanView = null;
    carClearView.setOnClickListener(null);
    carClearView = null;
  }
}
