/*
 * Connects AboutAppActivity's annotated fields to views found under a root view, and routes clicks
 * on four views to its onViewClicked. The one-argument constructor uses the activity window's
 * decor view as that root. Each view that gets a click listener is also kept in a field here, so
 * unbind can detach it later. unbind clears the activity's fields and may run only once.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class AboutAppActivity_ViewBinding implements Unbinder {
  private AboutAppActivity target;

  private View view2131297175;

  private View view2131297177;

  private View view2131297171;

  private View view2131297174;

  @UiThread
  public AboutAppActivity_ViewBinding(AboutAppActivity target) {
    // The decor view is the window's top view, so every view of the layout set with setContentView
    // is found under it; the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutAppActivity_ViewBinding(final AboutAppActivity target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the ID is missing or the view has another type, and the
    // quoted text names the field in the error message.
    target.imageGYWMLOGO = Utils.findRequiredViewAsType(source, R.id.imageGYWM_LOGO, "field 'imageGYWMLOGO'", ImageView.class);
    target.teGYWMWEB = Utils.findRequiredViewAsType(source, R.id.teGYWM_WEB, "field 'teGYWMWEB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teGYWM_GW, "field 'teGYWMGW' and method 'onViewClicked'");
    target.teGYWMGW = Utils.castView(view, R.id.teGYWM_GW, "field 'teGYWMGW'", RelativeLayout.class);
    // Kept so that unbind can remove this listener later.
    view2131297175 = view;
    // DebouncingOnClickListener drops a click that comes right after another one, so a double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teGYWMPHONE = Utils.findRequiredViewAsType(source, R.id.teGYWM_PHONE, "field 'teGYWMPHONE'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teGYWM_RX, "field 'teGYWMRX' and method 'onViewClicked'");
    target.teGYWMRX = Utils.castView(view, R.id.teGYWM_RX, "field 'teGYWMRX'", RelativeLayout.class);
    view2131297177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.teGYWMBB = Utils.findRequiredViewAsType(source, R.id.teGYWM_BB, "field 'teGYWMBB'", TextView.class);
    view = Utils.findRequiredView(source, R.id.teDeveloper, "field 'teDeveloper' and method 'onViewClicked'");
    target.teDeveloper = Utils.castView(view, R.id.teDeveloper, "field 'teDeveloper'", TextView.class);
    view2131297171 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // teGYWM_CODE has a click handler but no field in the activity, so its view is kept here only
    // for unbind.
    view = Utils.findRequiredView(source, R.id.teGYWM_CODE, "method 'onViewClicked'");
    view2131297174 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutAppActivity target = this.target;
    // The first unbind nulls target, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageGYWMLOGO = null;
    target.teGYWMWEB = null;
    target.teGYWMGW = null;
    target.teGYWMPHONE = null;
    target.teGYWMRX = null;
    target.teGYWMBB = null;
    target.teDeveloper = null;

    // Removing the listeners stops later clicks from calling into an activity whose view fields
    // are now null.
    view2131297175.setOnClickListener(null);
    view2131297175 = null;
    view2131297177.setOnClickListener(null);
    view2131297177 = null;
    view2131297171.setOnClickListener(null);
    view2131297171 = null;
    view2131297174.setOnClickListener(null);
    view2131297174 = null;
  }
}
