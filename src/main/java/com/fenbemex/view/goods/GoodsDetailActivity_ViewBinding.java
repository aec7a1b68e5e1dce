/*
 * Binds GoodsDetailActivity's view fields to the views found by id under a root view. Seven
 * clickable views get debouncing listeners that forward to target.onClick. Each clickable view is
 * also kept in a field of its own, so unbind can detach its listener after clearing the activity's
 * fields.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MyScrollView;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these fields holds one clickable view, so unbind can remove its listener.
   */
  private View view2131297512;

  private View view2131297514;

  private View view2131297516;

  private View view2131296531;

  private View view2131297344;

  private View view2131296392;

  private View view2131296530;

  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and its message names the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1' and method 'onClick'");
    target.tvTitle1 = Utils.castView(view, R.id.tv_title1, "field 'tvTitle1'", TextView.class);
    view2131297512 = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding them to the
    // activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title2, "field 'tvTitle2' and method 'onClick'");
    target.tvTitle2 = Utils.castView(view, R.id.tv_title2, "field 'tvTitle2'", TextView.class);
    view2131297514 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title3, "field 'tvTitle3' and method 'onClick'");
    target.tvTitle3 = Utils.castView(view, R.id.tv_title3, "field 'tvTitle3'", TextView.class);
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These views only need a field, so lookup and type cast are done in one call without a
    // listener.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.gooddetailFragment = Utils.findRequiredViewAsType(source, R.id.gooddetail_fragment, "field 'gooddetailFragment'", FrameLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", MyScrollView.class);
    view = Utils.findRequiredView(source, R.id.gooddetail_shoucang, "field 'gooddetailShoucang' and method 'onClick'");
    target.gooddetailShoucang = Utils.castView(view, R.id.gooddetail_shoucang, "field 'gooddetailShoucang'", TextView.class);
    view2131296531 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearBottom, "field 'linearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_addshopcart, "field 'tvAddShopcart' and method 'onClick'");
    target.tvAddShopcart = Utils.castView(view, R.id.tv_addshopcart, "field 'tvAddShopcart'", TextView.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", FloatingActionButton.class);
    view2131296392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'appBarLayout'", AppBarLayout.class);
    // This view only triggers onClick and is stored in no activity field.
    view = Utils.findRequiredView(source, R.id.gooddetail_shopcart, "method 'onClick'");
    view2131296530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Throws on a second call, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field on the activity so it stops referencing these views.
    target.tvTitle1 = null;
    target.tvTitle2 = null;
    target.tvTitle3 = null;
    target.toolbar = null;
    target.gooddetailFragment = null;
    target.scrollView = null;
    target.gooddetailShoucang = null;
    target.linearLayout = null;
    target.tvAddShopcart = null;
    target.button = null;
    target.appBarLayout = null;

    // Removes each listener so the views no longer reference the activity.
    view2131297512.setOnClickListener(null);
    view2131297512 = null;
    view2131297514.setOnClickListener(null);
    view2131297514 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131296531.setOnClickListener(null);
    view2131296531 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131296392.setOnClickListener(null);
    view2131296392 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
