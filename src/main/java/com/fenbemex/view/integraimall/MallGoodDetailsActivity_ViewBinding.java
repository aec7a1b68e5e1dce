/*
 * Connects the annotated fields and the onClick method of MallGoodDetailsActivity to the views of
 * its layout, and disconnects them again. The constructor looks up each view by id under the given
 * root and assigns it to the matching field. It gives five clickable views a listener that
 * forwards to onClick, and keeps those five views in fields of this class. unbind may run only
 * once: it clears the activity's view fields and removes the five listeners.
 */
package com.fenbemex.view.integraimall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;
import com.alrabex.banner.Banner;

public class MallGoodDetailsActivity_ViewBinding implements Unbinder {
  private MallGoodDetailsActivity target;

  private View view2131297237;

  private View view2131296789;

  private View view2131296786;

  private View view2131296787;

  private View view2131296788;

  /**
   * Uses the window's decor view as the root, so every id is searched in the whole activity
   * window.
   */
  @UiThread
  public MallGoodDetailsActivity_ViewBinding(MallGoodDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallGoodDetailsActivity_ViewBinding(final MallGoodDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type. A layout that
    // drops one of these views therefore fails as soon as binding runs.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    view2131297237 = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBartRelative = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'titleBartRelative'", RelativeLayout.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.mall_gooddetails_img, "field 'banner'", Banner.class);
    target.tvGoodDetailName = Utils.findRequiredViewAsType(source, R.id.mall_home_gooddetail_goodname, "field 'tvGoodDetailName'", TextView.class);
    target.tvGoodDetailGg = Utils.findRequiredViewAsType(source, R.id.mall_home_gooddetail_gg, "field 'tvGoodDetailGg'", TextView.class);
    target.tvGoodDetailJf = Utils.findRequiredViewAsType(source, R.id.mall_home_gooddetail_jifen, "field 'tvGoodDetailJf'", TextView.class);
    target.tvGoodDetailKc = Utils.findRequiredViewAsType(source, R.id.mall_home_gooddetail_kc, "field 'tvGoodDetailKc'", TextView.class);
    target.edGoodDetailNum = Utils.findRequiredViewAsType(source, R.id.mall_home_gooddetail_num, "field 'edGoodDetailNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.mall_home_gooddetail_divder, "field 'ivGoodDetailDiver' and method 'onClick'");
    target.ivGoodDetailDiver = Utils.castView(view, R.id.mall_home_gooddetail_divder, "field 'ivGoodDetailDiver'", ImageView.class);
    view2131296789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_home_gooddetail_add, "field 'ivGoodDetailAdd' and method 'onClick'");
    target.ivGoodDetailAdd = Utils.castView(view, R.id.mall_home_gooddetail_add, "field 'ivGoodDetailAdd'", ImageView.class);
    view2131296786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The add-to-cart and redeem views have no field in the activity. They are looked up only to
    // attach the click listener, and are kept here so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.mall_home_gooddetail_addcart, "method 'onClick'");
    view2131296787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mall_home_gooddetail_change, "method 'onClick'");
    view2131296788 = view;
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
    MallGoodDetailsActivity target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity no longer holds its views, so any later use of these fields in the
    // activity finds null.
    target.refreshLayout = null;
    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBartRelative = null;
    target.banner = null;
    target.tvGoodDetailName = null;
    target.tvGoodDetailGg = null;
    target.tvGoodDetailJf = null;
    target.tvGoodDetailKc = null;
    target.edGoodDetailNum = null;
    target.ivGoodDetailDiver = null;
    target.ivGoodDetailAdd = null;

    // Removing the listeners stops the views from keeping a reference to the activity through the
    // forwarding callbacks.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131296789.setOnClickListener(null);
    view2131296789 = null;
    view2131296786.setOnClickListener(null);
    view2131296786 = null;
    view2131296787.setOnClickListener(null);
    view2131296787 = null;
    view2131296788.setOnClickListener(null);
    view2131296788 = null;
  }
}
