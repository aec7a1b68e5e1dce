/*
 * Looks up the product RecyclerView and the MultiStateView by id in the given root and assigns
 * them to the activity's fields, throwing if either is missing or of the wrong class. The
 * one-argument form uses the window's decor view, so the content must already be set. unbind nulls
 * both fields, and a second call throws.
 */
package com.fenbemex.view.explosiveproducts;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MoreExplosiveproActivity_ViewBinding implements Unbinder {
  private MoreExplosiveproActivity target;

  @UiThread
  public MoreExplosiveproActivity_ViewBinding(MoreExplosiveproActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreExplosiveproActivity_ViewBinding(MoreExplosiveproActivity target, View source) {
    this.target = target;

    target.rvMoreproduct = Utils.findRequiredViewAsType(source, R.id.rv_moreproduct, "field 'rvMoreproduct'", RecyclerView.class);
    target.msvMoreGoods = Utils.findRequiredViewAsType(source, R.id.msv_moregoods, "field 'msvMoreGoods'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreExplosiveproActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the check above rejects every later unbind.
    this.target = null;

    target.rvMoreproduct = null;
    target.msvMoreGoods = null;
  }
}
