/*
 * Binds two views of the fragment's layout into its fields and clears them again on unbind. The
 * constructor looks up each id under source and fails at once if a view is missing or of another
 * type. unbind may be called only once.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class DetailOfGoodsFragment_ViewBinding implements Unbinder {
  private DetailOfGoodsFragment target;

  @UiThread
  public DetailOfGoodsFragment_ViewBinding(DetailOfGoodsFragment target, View source) {
    this.target = target;

    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
    target.msvShms = Utils.findRequiredViewAsType(source, R.id.msv_shms, "field 'msvShms'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailOfGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.msvShms = null;
  }
}
