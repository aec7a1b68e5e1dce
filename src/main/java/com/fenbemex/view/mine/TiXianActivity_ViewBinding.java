/*
 * Sets TiXianActivity's tixianshenqingTixing field to the TextView with the matching id under the
 * source view, and unbind nulls it so the binding no longer holds the activity. The one-argument
 * form searches the decor view, so the layout must already be set.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class TiXianActivity_ViewBinding implements Unbinder {
  private TiXianActivity target;

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TiXianActivity_ViewBinding(TiXianActivity target, View source) {
    this.target = target;

    target.tixianshenqingTixing = Utils.findRequiredViewAsType(source, R.id.tixianshenqing_tixing, "field 'tixianshenqingTixing'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TiXianActivity target = this.target;
    // Unbinding a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tixianshenqingTixing = null;
  }
}
