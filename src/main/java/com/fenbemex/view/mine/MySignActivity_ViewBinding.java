/*
 * Connects MySignActivity's bound fields and sends clicks on four views to onViewClicked through
 * DebouncingOnClickListener. The clickable views are also kept in this class's own fields so
 * unbind can remove their listeners later. Two of them, the back and rule views, have no field in
 * the activity and are looked up only for their clicks. unbind clears the activity's fields,
 * detaches all four listeners, and can run only once.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class MySignActivity_ViewBinding implements Unbinder {
  private MySignActivity target;

  /**
   * Kept only so unbind can detach the listener. This field and the three below are each set once,
   * in the constructor.
   */
  private View tvSignView;

  private View ivSignJfscView;

  private View tvSignGuizeView;

  private View ivSignBackView;

  @UiThread
  public MySignActivity_ViewBinding(MySignActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MySignActivity_ViewBinding(final MySignActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // One findRequiredView lookup serves both the field and the listener. castView then checks the
    // type and throws on a mismatch.
    view = Utils.findRequiredView(source, R.id.iv_sign_jfsc, "field 'ivSignJfsc' and method 'onViewClicked'");
    target.ivSignJfsc = Utils.castView(view, R.id.iv_sign_jfsc, "field 'ivSignJfsc'", ImageView.class);
    ivSignJfscView = view;
    // The debouncing listener drops a click that arrives before the previous debounced click has
    // been released, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSignLjnum = Utils.findRequiredViewAsType(source, R.id.tv_sign_ljnum, "field 'tvSignLjnum'", TextView.class);
    target.rvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'rvSign'", RecyclerView.class);
    target.rvSignHistory = Utils.findRequiredViewAsType(source, R.id.rv_sign_history, "field 'rvSignHistory'", RecyclerView.class);
    target.nsvSign = Utils.findRequiredViewAsType(source, R.id.nsv_sign, "field 'nsvSign'", NestedScrollView.class);
    target.llSign = Utils.findRequiredViewAsType(source, R.id.ll_sign, "field 'llSign'", LinearLayout.class);
    target.llToll2 = Utils.findRequiredViewAsType(source, R.id.ll_toll_2, "field 'llToll2'", LinearLayout.class);
    target.tvAddJfAnimation = Utils.findRequiredViewAsType(source, R.id.tv_addjf_animation, "field 'tvAddJfAnimation'", TextView.class);
    target.tvSignOver = Utils.findRequiredViewAsType(source, R.id.tv_sign_over, "field 'tvSignOver'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_sign, "field 'tvSign' and method 'onViewClicked'");
    target.tvSign = Utils.castView(view, R.id.tv_sign, "field 'tvSign'", TextView.class);
    tvSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvOtherReward = Utils.findRequiredViewAsType(source, R.id.rv_other_reward, "field 'rvOtherReward'", RecyclerView.class);
    target.llOtherReward = Utils.findRequiredViewAsType(source, R.id.ll_other_reward, "field 'llOtherReward'", LinearLayout.class);
    target.llToll = Utils.findRequiredViewAsType(source, R.id.ll_toll, "field 'llToll'", LinearLayout.class);
    // The back view has no field in the activity; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.iv_sign_back, "method 'onViewClicked'");
    ivSignBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The rule view is handled the same way: looked up for its click handler only, with no
    // activity field.
    view = Utils.findRequiredView(source, R.id.tv_sign_guize, "method 'onViewClicked'");
    tvSignGuizeView = view;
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
    MySignActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the work makes a repeated unbind throw at the null check above.
    this.target = null;

    target.tvTitle = null;
    target.ivSignJfsc = null;
    target.tvSignLjnum = null;
    target.rvSign = null;
    target.rvSignHistory = null;
    target.nsvSign = null;
    target.llSign = null;
    target.llToll2 = null;
    target.tvAddJfAnimation = null;
    target.tvSignOver = null;
    target.tvSign = null;
    target.rvOtherReward = null;
    target.llOtherReward = null;
    target.llToll = null;

    // Removing the listeners releases the anonymous listeners, which hold a reference to the
    // activity.
    ivSignJfscView.setOnClickListener(null);
    ivSignJfscView = null;
    tvSignView.setOnClickListener(null);
    tvSignView = null;
    ivSignBackView.setOnClickListener(null);
    ivSignBackView = null;
    tvSignGuizeView.setOnClickListener(null);
    tvSignGuizeView = null;
  }
}
