/*
 * Assigns AppleidActivity's two text views by id and sends clicks on the tvHB view to
 * onViewClicked. It keeps that view so unbind can detach the listener. unbind nulls the fields,
 * removes the listener and throws if it is called a second time.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class AppleidActivity_ViewBinding implements Unbinder {
  private AppleidActivity target;

  /**
   * Held only so that unbind can remove the click listener from this view.
   */
  private View tvHB;

  @UiThread
  public AppleidActivity_ViewBinding(AppleidActivity target) {
    // Searches the activity's whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppleidActivity_ViewBinding(final AppleidActivity target, View source) {
    this.target = target;

    View view;
    target.teHYM = Utils.findRequiredViewAsType(source, R.id.teHYM, "field 'teHYM'", TextView.class);
    target.tePhone = Utils.findRequiredViewAsType(source, R.id.tePhone, "field 'tePhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tvHB, "method 'onViewClicked'");
    tvHB = view;
    // DebouncingOnClickListener drops clicks that arrive in rapid succession, so a quick double
    // tap calls onViewClicked only once.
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
    AppleidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teHYM = null;
    target.tePhone = null;

    // Clearing the listener drops its reference to target, along with the field references nulled
    // above.
    tvHB.setOnClickListener(null);
    tvHB = null;
  }
}
