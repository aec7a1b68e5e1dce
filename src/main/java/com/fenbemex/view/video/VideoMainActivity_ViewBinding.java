/*
 * Binds VideoMainActivity's tab strip and pager fields to the views with the matching ids. The
 * single-argument constructor searches the window's decor view. findRequiredViewAsType fails if a
 * view is missing or has the wrong type. unbind nulls both fields, and a second call throws
 * IllegalStateException.
 */
package com.fenbemex.view.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.utils.tablelayout.SlidingTabLayout;

public class VideoMainActivity_ViewBinding implements Unbinder {
  private VideoMainActivity target;

  @UiThread
  public VideoMainActivity_ViewBinding(VideoMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoMainActivity_ViewBinding(VideoMainActivity target, View source) {
    this.target = target;

    target.stlVideo = Utils.findRequiredViewAsType(source, R.id.stl_video, "field 'stlVideo'", SlidingTabLayout.class);
    target.vpVideo = Utils.findRequiredViewAsType(source, R.id.vp_video, "field 'vpVideo'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stlVideo = null;
    target.vpVideo = null;
  }
}
