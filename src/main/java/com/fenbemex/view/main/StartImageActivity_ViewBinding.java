/*
 * Connects StartImageActivity's two annotated fields to their views and clears them again on
 * unbind.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;
import com.alrabex.banner.Banner;

public class StartImageActivity_ViewBinding implements Unbinder {
  private StartImageActivity target;

  @UiThread
  public StartImageActivity_ViewBinding(StartImageActivity target) {
    // With only the activity given, the lookup root is its window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartImageActivity_ViewBinding(StartImageActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted field name
    // goes into that error message.
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvTime'", TextView.class);
    target.bnStartImage = Utils.findRequiredViewAsType(source, R.id.bnStartImage, "field 'bnStartImage'", Banner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartImageActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTime = null;
    target.bnStartImage = null;
  }
}
