/*
 * Binds LuckDrawActivity's WebView, toolbar, title text and progress bar by id, searching from the
 * decor view or a given root. Each lookup fails if the view is missing or of another type.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class LuckDrawActivity_ViewBinding implements Unbinder {
  private LuckDrawActivity target;

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LuckDrawActivity_ViewBinding(LuckDrawActivity target, View source) {
    this.target = target;

    // No click listeners are attached here, so unbind only has to null the four fields.
    target.webLuckDraw = Utils.findRequiredViewAsType(source, R.id.web_luck_draw, "field 'webLuckDraw'", WebView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'teViewTitle'", TextView.class);
    target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckDrawActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webLuckDraw = null;
    target.toolbar = null;
    target.teViewTitle = null;
    target.pbWeb = null;
  }
}
