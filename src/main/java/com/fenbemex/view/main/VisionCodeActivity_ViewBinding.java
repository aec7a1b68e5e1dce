/*
 * Stores VisionCodeActivity's RecyclerView with id recycleview in its recycleview field when
 * constructed, and unbind nulls that field and drops the activity reference. The lookup is
 * required, so a layout without a RecyclerView of that id makes construction throw.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

/**
 * Binds VisionCodeActivity's release-note list (the binding the ButterKnife processor would make).
 */
public class VisionCodeActivity_ViewBinding implements Unbinder {
  private VisionCodeActivity target;

  @UiThread
  public VisionCodeActivity_ViewBinding(VisionCodeActivity target) {
    // The decor view covers the whole window, so this form works only after the activity has
    // called setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VisionCodeActivity_ViewBinding(VisionCodeActivity target, View source) {
    this.target = target;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VisionCodeActivity target = this.target;
    // A second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.recycleview = null;
  }
}
