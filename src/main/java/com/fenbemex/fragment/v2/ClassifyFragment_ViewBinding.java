/*
 * Binds ClassifyFragment's four view fields from the inflated layout and sends clicks on the
 * search box to onViewClicked; unbind undoes both. Each lookup throws if its id is missing or the
 * view has the wrong type. searchView is kept only so unbind can remove its listener. unbind may
 * run once, and a second call throws IllegalStateException.
 */
package com.fenbemex.fragment.v2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class ClassifyFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses null to detect a repeat call.
   */
  private ClassifyFragment target;

  private View searchView;

  @UiThread
  public ClassifyFragment_ViewBinding(final ClassifyFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.rv1 = Utils.findRequiredViewAsType(source, R.id.rv_classify_1, "field 'rv1'", RecyclerView.class);
    fragment.rv2 = Utils.findRequiredViewAsType(source, R.id.rv_classify_2, "field 'rv2'", RecyclerView.class);
    fragment.msvClassify = Utils.findRequiredViewAsType(source, R.id.msv_classify, "field 'msvClassify'", MultiStateView.class);
    fragment.rlTtoll = Utils.findRequiredViewAsType(source, R.id.rl_toll, "field 'rlTtoll'", RelativeLayout.class);
    // The search view has no field in the fragment; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.et_classify_search, "method 'onViewClicked'");
    searchView = view;
    // The debouncing listener drops repeat taps arriving before it re-enables on the next
    // main-thread post, so one tap opens one search screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        fragment.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv1 = null;
    target.rv2 = null;
    target.msvClassify = null;
    target.rlTtoll = null;

    // Detaching the listener stops the view from keeping the fragment reachable after unbind.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
