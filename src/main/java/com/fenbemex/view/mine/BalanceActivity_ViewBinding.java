/*
 * Binds views of a BalanceActivity to its fields by resource id, and routes clicks on five of them
 * to its onViewClicked method. The constructors look up each required view in the source
 * hierarchy, cast it and assign it to the target. They also keep the clickable views in this
 * object's own fields. unbind later clears both the target's fields and those listeners, and it
 * may run only once per binding, since it throws once the target reference is gone.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  /**
   * Clickable views are held here, apart from the target's typed fields, so unbind can detach
   * their listeners after the target fields are nulled.
   */
  private View teZHYEView;

  private View teYCZYEView;

  private View teCZYEView;

  private View teSQTXView;

  private View reSZView;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // Binding an activity directly searches its whole window through the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description, naming the field and method, when the id is
    // missing, so a layout lacking any of these ids stops binding at that point.
    view = Utils.findRequiredView(source, R.id.teZHYE, "field 'teZHYE' and method 'onViewClicked'");
    target.teZHYE = Utils.castView(view, R.id.teZHYE, "field 'teZHYE'", TextView.class);
    teZHYEView = view;
    // All five debounced listeners reach the same onViewClicked, with the clicked View as the only
    // argument that tells them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teYCZYE, "field 'teYCZYE' and method 'onViewClicked'");
    target.teYCZYE = Utils.castView(view, R.id.teYCZYE, "field 'teYCZYE'", TextView.class);
    teYCZYEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.teCZYE, "field 'teCZYE' and method 'onViewClicked'");
    target.teCZYE = Utils.castView(view, R.id.teCZYE, "field 'teCZYE'", TextView.class);
    teCZYEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only looked up and typed, with no listener, so unbind only nulls them.
    target.teKYYE = Utils.findRequiredViewAsType(source, R.id.teKYYE, "field 'teKYYE'", TextView.class);
    target.teSZMX = Utils.findRequiredViewAsType(source, R.id.teSZMX, "field 'teSZMX'", TextView.class);
    target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
    target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
    view = Utils.findRequiredView(source, R.id.teSQTX, "field 'teSQTX' and method 'onViewClicked'");
    target.teSQTX = Utils.castView(view, R.id.teSQTX, "field 'teSQTX'", TextView.class);
    teSQTXView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.reYE = Utils.findRequiredViewAsType(source, R.id.reYE, "field 'reYE'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.reSZ, "field 'reSZ' and method 'onViewClicked'");
    target.reSZ = Utils.castView(view, R.id.reSZ, "field 'reSZ'", RelativeLayout.class);
    reSZView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvSZMX = Utils.findRequiredViewAsType(source, R.id.rvSZMX, "field 'rvSZMX'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // Reading and clearing the target first makes a second unbind throw instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.teZHYE = null;
    target.teYCZYE = null;
    target.teCZYE = null;
    target.teKYYE = null;
    target.teSZMX = null;
    target.recycleview = null;
    target.mulState = null;
    target.teSQTX = null;
    target.reYE = null;
    target.reSZ = null;
    target.rvSZMX = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which reference
    // the activity.
    teZHYEView.setOnClickListener(null);
    teZHYEView = null;
    teYCZYEView.setOnClickListener(null);
    teYCZYEView = null;
    teCZYEView.setOnClickListener(null);
    teCZYEView = null;
    teSQTXView.setOnClickListener(null);
    teSQTXView = null;
    reSZView.setOnClickListener(null);
    reSZView = null;
  }
}
