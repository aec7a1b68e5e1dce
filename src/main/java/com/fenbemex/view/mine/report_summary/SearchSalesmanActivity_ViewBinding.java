/*
 * Binds SearchSalesmanActivity's search field, list and right toolbar button to views found under
 * a source view, and undoes that wiring in unbind. The one-argument constructor passes the
 * activity's window decor view as that source. A click on the button reaches the activity's
 * onViewClicked. After one unbind, a second call throws.
 */
package com.fenbemex.view.mine.report_summary;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SearchSalesmanActivity_ViewBinding implements Unbinder {
  private SearchSalesmanActivity target;

  /**
   * Held only so unbind can detach the click listener it set.
   */
  private View tvTlRight;

  @UiThread
  public SearchSalesmanActivity_ViewBinding(SearchSalesmanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchSalesmanActivity_ViewBinding(final SearchSalesmanActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    // The required lookup throws, quoting the given description, when the id is not found, so a
    // missing button fails here rather than later.
    view = Utils.findRequiredView(source, R.id.tvTlRight, "method 'onViewClicked'");
    tvTlRight = view;
    // DebouncingOnClickListener filters out rapid repeated clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchSalesmanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the check above instead of nulling fields
    // twice.
    this.target = null;

    target.etSearch = null;
    target.recycleview = null;

    tvTlRight.setOnClickListener(null);
    tvTlRight = null;
  }
}
