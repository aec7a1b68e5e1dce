/*
 * Fills a HomeFragment's view fields from its inflated layout and sends taps on the search bar and
 * the message icon to the fragment's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up each id under the source view with Butter Knife's Utils, which throws if a
 * view is missing or has another class. It keeps the two clickable views so unbind can detach
 * their listeners. unbind clears target first, so it works once per binding and a second call
 * throws.
 */
package com.fenbemex.fragment;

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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.alrabex.banner.Banner;

import zzsk.com.basic_module.view.ScrollRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private HomeFragment target;

  /**
   * Held only so unbind can remove the click listener set on the search bar view.
   */
  private View viewMainTitleSearch;

  /**
   * Held only so unbind can remove the click listener set on the message icon.
   */
  private View viewMessage;

  /**
   * Every lookup here is required, so a layout that lacks any of these ids, or has a view of the
   * wrong class under one, fails at bind time instead of leaving a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for both clickable views, because neither is kept as a typed field on the fragment.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
    target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
    // The ScrollRecyclerView fields are checked against that class, so the layout must declare
    // these views with it and not as a plain RecyclerView.
    target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'hotRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
    target.homeRexiao = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'homeRexiao'", LinearLayout.class);
    target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
    target.rvJYBJ = Utils.findRequiredViewAsType(source, R.id.rvJYBJ, "field 'rvJYBJ'", ScrollRecyclerView.class);
    target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
    target.rvJtcb = Utils.findRequiredViewAsType(source, R.id.rvJtcb, "field 'rvJtcb'", ScrollRecyclerView.class);
    target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
    target.ivPptj = Utils.findRequiredViewAsType(source, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
    target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
    target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
    target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
    target.rvForyou = Utils.findRequiredViewAsType(source, R.id.rv_tuijian, "field 'rvForyou'", ScrollRecyclerView.class);
    target.tvMzjx = Utils.findRequiredViewAsType(source, R.id.tv_mzjx, "field 'tvMzjx'", TextView.class);
    target.tvDjrx = Utils.findRequiredViewAsType(source, R.id.tv_djrx, "field 'tvDjrx'", TextView.class);
    target.tvCptj = Utils.findRequiredViewAsType(source, R.id.tv_cptj, "field 'tvCptj'", TextView.class);
    target.tvWntj = Utils.findRequiredViewAsType(source, R.id.tv_wntj, "field 'tvWntj'", TextView.class);
    target.tvJybj = Utils.findRequiredViewAsType(source, R.id.tv_jybj, "field 'tvJybj'", TextView.class);
    target.tvJtcb = Utils.findRequiredViewAsType(source, R.id.tv_jtcb, "field 'tvJtcb'", TextView.class);
    target.llHomeToll = Utils.findRequiredViewAsType(source, R.id.llHomeToll, "field 'llHomeToll'", LinearLayout.class);
    target.tvMzjxRemark = Utils.findRequiredViewAsType(source, R.id.tv_mzjx_remark, "field 'tvMzjxRemark'", TextView.class);
    target.tvDjrxRemark = Utils.findRequiredViewAsType(source, R.id.tv_djrx_remark, "field 'tvDjrxRemark'", TextView.class);
    target.tvCptjRemark = Utils.findRequiredViewAsType(source, R.id.tv_cptj_remark, "field 'tvCptjRemark'", TextView.class);
    target.tvWntjRemark = Utils.findRequiredViewAsType(source, R.id.tv_wntj_remark, "field 'tvWntjRemark'", TextView.class);
    target.tvJybjRemark = Utils.findRequiredViewAsType(source, R.id.tv_jybj_remark, "field 'tvJybjRemark'", TextView.class);
    target.tvJtcbRemark = Utils.findRequiredViewAsType(source, R.id.tv_jtcb_remark, "field 'tvJtcbRemark'", TextView.class);
    // The description names the method, not a field, so a failed lookup reports that it was the
    // click binding that could not be made.
    view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
    viewMainTitleSearch = view;
    // Butter Knife's DebouncingOnClickListener ignores clicks that arrive before the main thread
    // has run the re-enable it posts after each click, so a quick double tap calls onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both views call the same fragment method with the tapped view, so any handling that
        // depends on which one was tapped has to use that view.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the fragment's fields can still be nulled
    // below.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view hierarchy, and the
    // fragment must not use them until it is bound again.
    target.banner = null;
    target.rvMoudle = null;
    target.rvMzJx = null;
    target.rvCJTJ = null;
    target.hotRecycle = null;
    target.refreshLayout = null;
    target.llMzjx = null;
    target.homeRexiao = null;
    target.homeCjtj = null;
    target.rvJYBJ = null;
    target.llJYBJ = null;
    target.rvJtcb = null;
    target.llJtcb = null;
    target.ivPptj = null;
    target.llHomeCptj = null;
    target.rvHomeCptj = null;
    target.llForyou = null;
    target.rvForyou = null;
    target.tvMzjx = null;
    target.tvDjrx = null;
    target.tvCptj = null;
    target.tvWntj = null;
    target.tvJybj = null;
    target.tvJtcb = null;
    target.llHomeToll = null;
    target.tvMzjxRemark = null;
    target.tvDjrxRemark = null;
    target.tvCptjRemark = null;
    target.tvWntjRemark = null;
    target.tvJybjRemark = null;
    target.tvJtcbRemark = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which hold the
    // fragment.
    viewMainTitleSearch.setOnClickListener(null);
    viewMainTitleSearch = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
  }
}
