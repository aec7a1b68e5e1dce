/*
 * Connects ChangeGoodListActivity's view fields to the views found in its layout, and sends
 * back-button clicks to its onClick method. unbind undoes both steps. Each lookup throws an
 * exception naming the field when a required view is missing or has another type.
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

import zzsk.com.basic_module.view.MultiStateView;

public class ChangeGoodListActivity_ViewBinding implements Unbinder {
  private ChangeGoodListActivity target;

  /**
   * Holds the back-button view so unbind can remove the click listener set on it.
   */
  private View view2131297237;

  @UiThread
  public ChangeGoodListActivity_ViewBinding(ChangeGoodListActivity target) {
    // With no explicit root, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeGoodListActivity_ViewBinding(final ChangeGoodListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    view2131297237 = view;
    // DebouncingOnClickListener drops clicks that come in quick succession before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBartRelative = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'titleBartRelative'", RelativeLayout.class);
    target.mallChangeGoodList = Utils.findRequiredViewAsType(source, R.id.mall_change_goodList, "field 'mallChangeGoodList'", RecyclerView.class);
    target.msvGoods = Utils.findRequiredViewAsType(source, R.id.msv_goods, "field 'msvGoods'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeGoodListActivity target = this.target;
    // A second call to unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBartRelative = null;
    target.mallChangeGoodList = null;
    target.msvGoods = null;

    // Detaching the listener removes the view's reference back to the activity through target.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
  }
}
