/*
 * Binds SelectSexActivity's nine views: an icon, a label and a clickable row for each of the three
 * options. Clicks on each row go through a debouncing listener to the shared onClick(View). Each
 * row is stored both in the target's field and in a private field of this binding, so unbind can
 * remove its listener after the target is cleared. unbind nulls every bound field and listener,
 * and throws if the binding was already cleared.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SelectSexActivity_ViewBinding implements Unbinder {
  private SelectSexActivity target;

  private View llSelectsexNsView;

  private View llSelectsexNvsView;

  private View llSelectsexBmView;

  @UiThread
  public SelectSexActivity_ViewBinding(SelectSexActivity target) {
    // Resolves views from the decor view, so setContentView must have run first. A missing id
    // makes the required lookup throw with the description string given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectSexActivity_ViewBinding(final SelectSexActivity target, View source) {
    this.target = target;

    View view;
    target.ivSelectsexNs = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_ns, "field 'ivSelectsexNs'", ImageView.class);
    target.tvSelectsexNs = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_ns, "field 'tvSelectsexNs'", TextView.class);
    // The row is looked up once as a plain View and then cast, because the same view serves both
    // the field and the click binding.
    view = Utils.findRequiredView(source, R.id.ll_selectsex_ns, "field 'llSelectsexNs' and method 'onClick'");
    target.llSelectsexNs = Utils.castView(view, R.id.ll_selectsex_ns, "field 'llSelectsexNs'", LinearLayout.class);
    // Kept apart from target.llSelectsexNs, so unbind does not depend on the target's field.
    llSelectsexNsView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not set a
    // result and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All three rows share onClick, which switches on the passed view's id.
        target.onClick(v);
      }
    });
    // Second option row, which onClick maps to 女士. It uses the same lookup, cast and listener
    // steps as above.
    target.ivSelectsexNvs = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_nvs, "field 'ivSelectsexNvs'", ImageView.class);
    target.tvSelectsexNvs = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_nvs, "field 'tvSelectsexNvs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectsex_nvs, "field 'llSelectsexNvs' and method 'onClick'");
    target.llSelectsexNvs = Utils.castView(view, R.id.ll_selectsex_nvs, "field 'llSelectsexNvs'", LinearLayout.class);
    llSelectsexNvsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Third option row, which onClick maps to 保密.
    target.ivSelectsexBm = Utils.findRequiredViewAsType(source, R.id.iv_selectsex_bm, "field 'ivSelectsexBm'", ImageView.class);
    target.tvSelectsexBm = Utils.findRequiredViewAsType(source, R.id.tv_selectsex_bm, "field 'tvSelectsexBm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_selectsex_bm, "field 'llSelectsexBm' and method 'onClick'");
    target.llSelectsexBm = Utils.castView(view, R.id.ll_selectsex_bm, "field 'llSelectsexBm'", LinearLayout.class);
    llSelectsexBmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectSexActivity target = this.target;
    // A second unbind throws here rather than calling setOnClickListener on views that were
    // already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Leaves every bound field null, so the activity must not touch these views after unbind.
    target.ivSelectsexNs = null;
    target.tvSelectsexNs = null;
    target.llSelectsexNs = null;
    target.ivSelectsexNvs = null;
    target.tvSelectsexNvs = null;
    target.llSelectsexNvs = null;
    target.ivSelectsexBm = null;
    target.tvSelectsexBm = null;
    target.llSelectsexBm = null;

    // The anonymous listeners capture target, so removing them stops clicks from calling into the
    // activity after unbind.
    llSelectsexNsView.setOnClickListener(null);
    llSelectsexNsView = null;
    llSelectsexNvsView.setOnClickListener(null);
    llSelectsexNvsView = null;
    llSelectsexBmView.setOnClickListener(null);
    llSelectsexBmView = null;
  }
}
