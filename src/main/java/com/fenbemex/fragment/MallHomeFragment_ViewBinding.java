/*
 * Binds MallHomeFragment's views from its layout and wires the back button to ivBack(), then
 * clears them all on unbind. The four views and the button are required, so a missing id fails at
 * bind time.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.alrabex.banner.Banner;

public class MallHomeFragment_ViewBinding implements Unbinder {
  private MallHomeFragment target;

  /**
   * Keeps the back-button view so unbind() can remove its click listener.
   */
  private View view2131296624;

  @UiThread
  public MallHomeFragment_ViewBinding(final MallHomeFragment target, View source) {
    this.target = target;

    View view;
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mallHomeBanner = Utils.findRequiredViewAsType(source, R.id.mall_home_banner, "field 'mallHomeBanner'", Banner.class);
    target.mallHomeModule = Utils.findRequiredViewAsType(source, R.id.mall_home_module, "field 'mallHomeModule'", RecyclerView.class);
    target.mallHomeModuleList = Utils.findRequiredViewAsType(source, R.id.mall_home_module_lsit, "field 'mallHomeModuleList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    view2131296624 = view;
    // The debouncing listener drops rapid repeat taps, so ivBack() is not called twice for a
    // double click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MallHomeFragment target = this.target;
    // A second unbind() throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mallHomeBanner = null;
    target.mallHomeModule = null;
    target.mallHomeModuleList = null;

    view2131296624.setOnClickListener(null);
    view2131296624 = null;
  }
}
