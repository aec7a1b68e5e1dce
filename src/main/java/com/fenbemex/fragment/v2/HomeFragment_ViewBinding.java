/*
 * Wires a HomeFragment's layout to its fields and click handling through Butter Knife. The
 * constructor looks up each view by resource id in the given root, stores it on the fragment, and
 * attaches debounced listeners that forward taps to the fragment's onViewClicked. The three views
 * that get listeners are also kept here so that unbind can detach them later. The constructor runs
 * on the UI thread after the layout is inflated. unbind may run only once, and after it every view
 * field it bound on the fragment is null.
 */
package com.fenbemex.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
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
import zzsk.com.basic_module.view.viewpager.MoreItemViewPager;
import zzsk.com.basic_module.view.viewpager.UIndicator;

/**
 * Holds the bound fragment from construction until unbind; a null target means the bindings were
 * already cleared.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment also receives this view as cvLogin.
   */
  private View viewCvLogin;

  /**
   * The fragment gets no field for this view or for the message icon; both are tracked here only
   * for click handling.
   */
  private View viewLlMainTitleSearch;

  private View viewIvMessage;

  /**
   * source is the inflated root to search, so a fragment passes its own view instead of a window.
   * Every lookup is required. A missing id, or a view of a different class, throws at once and
   * names the field or method from the description string, so a layout change fails at binding
   * time.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view so the same view can be both cast into a field and given a
    // listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rvMoudle = Utils.findRequiredViewAsType(source, R.id.rv_module, "field 'rvMoudle'", RecyclerView.class);
    target.rvMzJx = Utils.findRequiredViewAsType(source, R.id.rv_jx, "field 'rvMzJx'", RecyclerView.class);
    // rvCJTJ is bound as the custom ScrollRecyclerView, so the layout must use that class and not
    // a plain RecyclerView, or the cast throws.
    target.rvCJTJ = Utils.findRequiredViewAsType(source, R.id.rvCJTJ, "field 'rvCJTJ'", ScrollRecyclerView.class);
    target.hotRecycle = Utils.findRequiredViewAsType(source, R.id.rv_hot, "field 'hotRecycle'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llMzjx = Utils.findRequiredViewAsType(source, R.id.ll_mzjx, "field 'llMzjx'", LinearLayout.class);
    target.homeRexiao = Utils.findRequiredViewAsType(source, R.id.home_rexiao, "field 'homeRexiao'", LinearLayout.class);
    target.homeCjtj = Utils.findRequiredViewAsType(source, R.id.home_cjtj, "field 'homeCjtj'", LinearLayout.class);
    target.mipJybj = Utils.findRequiredViewAsType(source, R.id.mip_jybj, "field 'mipJybj'", MoreItemViewPager.class);
    target.uiJybj = Utils.findRequiredViewAsType(source, R.id.ui_jybj, "field 'uiJybj'", UIndicator.class);
    target.llJYBJ = Utils.findRequiredViewAsType(source, R.id.llJYBJ, "field 'llJYBJ'", LinearLayout.class);
    target.mipJtcb = Utils.findRequiredViewAsType(source, R.id.mip_jtcb, "field 'mipJtcb'", MoreItemViewPager.class);
    target.uiJtcb = Utils.findRequiredViewAsType(source, R.id.ui_jtcb, "field 'uiJtcb'", UIndicator.class);
    target.llJtcb = Utils.findRequiredViewAsType(source, R.id.ll_jtcb, "field 'llJtcb'", LinearLayout.class);
    target.ivPptj = Utils.findRequiredViewAsType(source, R.id.iv_home_pptj, "field 'ivPptj'", ImageView.class);
    target.llHomeCptj = Utils.findRequiredViewAsType(source, R.id.ll_home_cptj, "field 'llHomeCptj'", LinearLayout.class);
    target.rvHomeCptj = Utils.findRequiredViewAsType(source, R.id.rv_home_cptj, "field 'rvHomeCptj'", RecyclerView.class);
    target.llForyou = Utils.findRequiredViewAsType(source, R.id.home_recommandforyou, "field 'llForyou'", LinearLayout.class);
    target.mipWntj = Utils.findRequiredViewAsType(source, R.id.mip_wntj, "field 'mipWntj'", MoreItemViewPager.class);
    target.uiWntj = Utils.findRequiredViewAsType(source, R.id.ui_wntj, "field 'uiWntj'", UIndicator.class);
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
    // Looked up untyped first so the same view can receive a listener; the cast into cvLogin
    // against CardView happens next.
    view = Utils.findRequiredView(source, R.id.cv_login, "field 'cvLogin' and method 'onViewClicked'");
    target.cvLogin = Utils.castView(view, R.id.cv_login, "field 'cvLogin'", CardView.class);
    viewCvLogin = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Bound only for its click; the description names just the method because no field receives
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_main_title_search, "method 'onViewClicked'");
    viewLlMainTitleSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivMessage, "method 'onViewClicked'");
    viewIvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second call throws instead of passing silently, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above trips on any later call.
    this.target = null;

    // Nulling the fragment's references lets the old view tree be collected while the fragment
    // object lives on.
    target.banner = null;
    target.rvMoudle = null;
    target.rvMzJx = null;
    target.rvCJTJ = null;
    target.hotRecycle = null;
    target.refreshLayout = null;
    target.llMzjx = null;
    target.homeRexiao = null;
    target.homeCjtj = null;
    target.mipJybj = null;
    target.uiJybj = null;
    target.llJYBJ = null;
    target.mipJtcb = null;
    target.uiJtcb = null;
    target.llJtcb = null;
    target.ivPptj = null;
    target.llHomeCptj = null;
    target.rvHomeCptj = null;
    target.llForyou = null;
    target.mipWntj = null;
    target.uiWntj = null;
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
    target.cvLogin = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // fragment.
    viewCvLogin.setOnClickListener(null);
    viewCvLogin = null;
    viewLlMainTitleSearch.setOnClickListener(null);
    viewLlMainTitleSearch = null;
    viewIvMessage.setOnClickListener(null);
    viewIvMessage = null;
  }
}
