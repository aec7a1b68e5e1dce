/*
 * Binds SearchActivity's edit field and two RecyclerViews from the layout. Clicks on tvTlRight and
 * tvTlSearch go through debouncing listeners to the single onViewClicked(View), which tells them
 * apart by id. unbind clears the fields, detaches both listeners, and throws if called twice.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SearchActivity_ViewBinding implements Unbinder {
  private SearchActivity target;

  private View tvTlRightView;

  private View tvTlSearchView;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // Uses the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(final SearchActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.rvMember = Utils.findRequiredViewAsType(source, R.id.rvMember, "field 'rvMember'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "method 'onViewClicked'");
    // The target has no field for this view, so it is kept here so that unbind can remove its
    // listener.
    tvTlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvTlSearch, "method 'onViewClicked'");
    tvTlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before the fields are cleared, so a repeated call hits the check above.
    this.target = null;

    target.etSearch = null;
    target.recycleview = null;
    target.rvMember = null;

    // The anonymous listeners capture target, so removing them stops clicks from reaching the
    // activity after unbind.
    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
    tvTlSearchView.setOnClickListener(null);
    tvTlSearchView = null;
  }
}
