/*
 * Connects MemberOrderActivity's annotated view fields and click methods to the views of its
 * layout, and later releases them. The one-argument constructor looks the views up in the
 * activity's decor view, and each required lookup fails with an error naming the field or method
 * if its id is missing. Clicks on the back-to-top button go to onViewClicked, and clicks on the
 * two search icons go to onImageViewClicked, through debouncing listeners. unbind clears the
 * fields and the listeners, and it may run only once.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.ShSwitchView;

public class MemberOrderActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null, which makes a second unbind throw.
   */
  private MemberOrderActivity target;

  /**
   * Views that have click listeners, kept so that unbind can remove those listeners.
   */
  private View viewFlotBtn;

  private View viewIvSearchGoods;

  private View viewIvSearchMember;

  @UiThread
  public MemberOrderActivity_ViewBinding(MemberOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MemberOrderActivity_ViewBinding(final MemberOrderActivity target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvToll = Utils.findRequiredViewAsType(source, R.id.rvToll, "field 'rvToll'", RecyclerView.class);
    // The view is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.flotBtn, "field 'flotBtn' and method 'onViewClicked'");
    target.flotBtn = Utils.castView(view, R.id.flotBtn, "field 'flotBtn'", FloatingActionButton.class);
    viewFlotBtn = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession before it
    // calls the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    target.switchView = Utils.findRequiredViewAsType(source, R.id.switch_view, "field 'switchView'", ShSwitchView.class);
    target.tvYH = Utils.findRequiredViewAsType(source, R.id.tvYH, "field 'tvYH'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ckKc = Utils.findRequiredViewAsType(source, R.id.ck_member_order_kc, "field 'ckKc'", CheckBox.class);
    // The search icons have no field; only their click listeners are set.
    view = Utils.findRequiredView(source, R.id.ivSearchGoods, "method 'onImageViewClicked'");
    viewIvSearchGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSearchMember, "method 'onImageViewClicked'");
    viewIvSearchMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberOrderActivity target = this.target;
    // Guards against a second unbind after the fields have been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.rvToll = null;
    target.flotBtn = null;
    target.mulState = null;
    target.switchView = null;
    target.tvYH = null;
    target.refreshLayout = null;
    target.ckKc = null;

    // Listeners are removed so the views no longer call into the released activity.
    viewFlotBtn.setOnClickListener(null);
    viewFlotBtn = null;
    viewIvSearchGoods.setOnClickListener(null);
    viewIvSearchGoods = null;
    viewIvSearchMember.setOnClickListener(null);
    viewIvSearchMember = null;
  }
}
