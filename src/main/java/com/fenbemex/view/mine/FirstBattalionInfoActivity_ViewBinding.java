/*
 * ButterKnife binding for FirstBattalionInfoActivity. The constructors look up its two views under
 * the decor view, or under a given root, and assign them to the activity's fields; unbind sets
 * them back to null.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.AnimationButton;

public class FirstBattalionInfoActivity_ViewBinding implements Unbinder {
  private FirstBattalionInfoActivity target;

  @UiThread
  public FirstBattalionInfoActivity_ViewBinding(FirstBattalionInfoActivity target) {
    // The single-argument form uses the window's decor view as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstBattalionInfoActivity_ViewBinding(FirstBattalionInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.uploadSYZL = Utils.findRequiredViewAsType(source, R.id.uploadSYZL, "field 'uploadSYZL'", AnimationButton.class);
    target.rvFirstbattalion = Utils.findRequiredViewAsType(source, R.id.rv_firstbattalion, "field 'rvFirstbattalion'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstBattalionInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.uploadSYZL = null;
    target.rvFirstbattalion = null;
  }
}
