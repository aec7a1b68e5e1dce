/*
 * Binds a CustomerTopActivity to its layout: it finds the four check boxes, the table and the
 * state view and stores them in the activity's fields. Clicks on each check box go to
 * onViewClicked along with the clicked view. unbind clears the fields and detaches the listeners,
 * and may run only once.
 */
package com.fenbemex.view.mine.report_admin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;
import com.alrabex.table.TableView;

import zzsk.com.basic_module.view.MultiStateView;

public class CustomerTopActivity_ViewBinding implements Unbinder {
  private CustomerTopActivity target;

  /**
   * view2131296946 to view2131296949 keep the radio1 to radio4 views so their listeners can be
   * removed in unbind.
   */
  private View view2131296946;

  private View view2131296947;

  private View view2131296948;

  private View view2131296949;

  @UiThread
  public CustomerTopActivity_ViewBinding(CustomerTopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerTopActivity_ViewBinding(final CustomerTopActivity target, View source) {
    this.target = target;

    View view;
    // Each box is first found as a plain View, then checked and cast to CheckBox, kept, and given
    // a listener. A missing or wrongly typed view fails here.
    view = Utils.findRequiredView(source, R.id.radio1, "field 'radio1' and method 'onViewClicked'");
    target.radio1 = Utils.castView(view, R.id.radio1, "field 'radio1'", CheckBox.class);
    view2131296946 = view;
    // DebouncingOnClickListener drops clicks that follow too quickly. doClick passes the tapped
    // view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio2, "field 'radio2' and method 'onViewClicked'");
    target.radio2 = Utils.castView(view, R.id.radio2, "field 'radio2'", CheckBox.class);
    view2131296947 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio3, "field 'radio3' and method 'onViewClicked'");
    target.radio3 = Utils.castView(view, R.id.radio3, "field 'radio3'", CheckBox.class);
    view2131296948 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.radio4, "field 'radio4' and method 'onViewClicked'");
    target.radio4 = Utils.castView(view, R.id.radio4, "field 'radio4'", CheckBox.class);
    view2131296949 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The table and state view have no click handling, so only their fields are set.
    target.tbv = Utils.findRequiredViewAsType(source, R.id.tbv, "field 'tbv'", TableView.class);
    target.msv = Utils.findRequiredViewAsType(source, R.id.msv, "field 'msv'", MultiStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerTopActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radio1 = null;
    target.radio2 = null;
    target.radio3 = null;
    target.radio4 = null;
    target.tbv = null;
    target.msv = null;

    // Listeners are removed so the views stop holding the activity after unbinding.
    view2131296946.setOnClickListener(null);
    view2131296946 = null;
    view2131296947.setOnClickListener(null);
    view2131296947 = null;
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296949.setOnClickListener(null);
    view2131296949 = null;
  }
}
