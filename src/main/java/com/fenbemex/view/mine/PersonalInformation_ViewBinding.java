/*
 * Wires a PersonalInformation screen to its layout. The constructor looks up the required views
 * and stores the RecyclerView and the right toolbar TextView in the target's fields. It also
 * attaches debouncing click listeners that forward to ontvTlRightClicked and onViewClicked. unbind
 * reverses this by nulling the fields and detaching the listeners, and it can succeed only once
 * per binding.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class PersonalInformation_ViewBinding implements Unbinder {
  private PersonalInformation target;

  private View tvTlRightView;

  private View btnBackView;

  @UiThread
  public PersonalInformation_ViewBinding(PersonalInformation target) {
    // Views are resolved from the window's decor view, so the activity's content view must already
    // be set; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalInformation_ViewBinding(final PersonalInformation target, View source) {
    this.target = target;

    View view;
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'ontvTlRightClicked'");
    target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
    // The view is kept here so unbind can detach its listener after the target's field has been
    // cleared.
    tvTlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ontvTlRightClicked();
      }
    });
    // btnBack has no field on the target; this binding holds the only reference, which unbind
    // uses.
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onViewClicked'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformation target = this.target;
    // A second unbind call fails here instead of touching views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleview = null;
    target.tvTlRight = null;

    tvTlRightView.setOnClickListener(null);
    tvTlRightView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
