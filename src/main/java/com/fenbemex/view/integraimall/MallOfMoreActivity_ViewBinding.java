/*
 * Connects MallOfMoreActivity's fields to views in its layout. The constructor looks up each view
 * by id, casts it to the field's type, stores it on the activity, and routes the back button's
 * clicks to the activity's onClick. unbind reverses this by clearing the activity fields and the
 * listener, and it may be called only once per binding.
 */
package com.fenbemex.view.integraimall;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.CustomPagerSlidingTabStrip;

public class MallOfMoreActivity_ViewBinding implements Unbinder {
  private MallOfMoreActivity target;

  /**
   * Kept so unbind can remove the click listener, which holds a reference to the activity.
   */
  private View titleBarBackView;

  @UiThread
  public MallOfMoreActivity_ViewBinding(MallOfMoreActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOfMoreActivity_ViewBinding(final MallOfMoreActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.title_bar_back, "field 'titleBarBack' and method 'onClick'");
    target.titleBarBack = Utils.castView(view, R.id.title_bar_back, "field 'titleBarBack'", ImageView.class);
    titleBarBackView = view;
    // Rapid repeat clicks are filtered out before onClick receives the view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleBarTitle = Utils.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titleBarTitle'", TextView.class);
    target.titleBarRighttext = Utils.findRequiredViewAsType(source, R.id.title_bar_righttext, "field 'titleBarRighttext'", TextView.class);
    target.titleBartRelative = Utils.findRequiredViewAsType(source, R.id.title_bart_relative, "field 'titleBartRelative'", RelativeLayout.class);
    target.mallOfMoreTabs = Utils.findRequiredViewAsType(source, R.id.mall_of_more_tabs, "field 'mallOfMoreTabs'", CustomPagerSlidingTabStrip.class);
    target.vpMallOfMore = Utils.findRequiredViewAsType(source, R.id.vp_mall_of_more, "field 'vpMallOfMore'", APSTSViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOfMoreActivity target = this.target;
    // A null target means unbind already ran, so a second call fails rather than touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleBarBack = null;
    target.titleBarTitle = null;
    target.titleBarRighttext = null;
    target.titleBartRelative = null;
    target.mallOfMoreTabs = null;
    target.vpMallOfMore = null;

    // Dropping the listener releases the anonymous class's hold on the activity.
    titleBarBackView.setOnClickListener(null);
    titleBarBackView = null;
  }
}
