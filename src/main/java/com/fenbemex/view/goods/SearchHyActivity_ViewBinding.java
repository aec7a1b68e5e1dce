/*
 * Connects SearchHyActivity's search box, two lists and state view to its fields, and sends clicks
 * on the close and search title buttons to onViewClicked. unbind clears all of it.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class SearchHyActivity_ViewBinding implements Unbinder {
  private SearchHyActivity target;

  private View viewTlRight;

  private View viewTlSearch;

  @UiThread
  public SearchHyActivity_ViewBinding(SearchHyActivity target) {
    // Uses the window's decor view as the root, so every id must exist in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchHyActivity_ViewBinding(final SearchHyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if an id is missing or has the wrong type, so a layout
    // mismatch fails when the screen opens.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    target.msvKh = Utils.findRequiredViewAsType(source, R.id.msv_kh, "field 'msvKh'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "method 'onViewClicked'");
    viewTlRight = view;
    // Both buttons share one handler. onViewClicked tells them apart by view id, so these ids must
    // match its switch cases.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTlSearch, "method 'onViewClicked'");
    viewTlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHyActivity target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.recycleview = null;
    target.rvMember = null;
    target.msvKh = null;

    // Both listeners are detached so the title views no longer hold the activity.
    viewTlRight.setOnClickListener(null);
    viewTlRight = null;
    viewTlSearch.setOnClickListener(null);
    viewTlSearch = null;
  }
}
