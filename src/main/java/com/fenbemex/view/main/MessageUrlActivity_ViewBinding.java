/*
 * Binds the activity's WebView field from the layout, searching from the window's decor view when
 * only the activity is given, and nulls the field on unbind.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class MessageUrlActivity_ViewBinding implements Unbinder {
  private MessageUrlActivity target;

  @UiThread
  public MessageUrlActivity_ViewBinding(MessageUrlActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageUrlActivity_ViewBinding(MessageUrlActivity target, View source) {
    this.target = target;

    // Throws if the webview id is absent or is not a WebView, so the layout must be set before
    // binding.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageUrlActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;
  }
}
