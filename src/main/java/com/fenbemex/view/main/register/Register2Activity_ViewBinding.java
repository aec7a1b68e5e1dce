/*
 * Binds the view fields of Register2Activity to layout views by resource id and routes clicks on
 * five views to its onViewClicked. Each required lookup throws if the id is missing or has the
 * wrong type, with a message naming the field or method. The five clickable views are kept in
 * fields so unbind can detach their listeners. unbind nulls every bound field and can run only
 * once per instance.
 */
package com.fenbemex.view.main.register;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class Register2Activity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the click listeners reach the activity through the final constructor
   * parameter, not this field.
   */
  private Register2Activity target;

  private View viewRegisterNext;
  private View viewRegisterQu;
  private View viewRegisterShi;
  private View viewRegisterSheng;
  private View viewSelectLocation;

  @UiThread
  public Register2Activity_ViewBinding(Register2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Register2Activity_ViewBinding(final Register2Activity target, View source) {
    this.target = target;

    View view;
    target.etRegisterMm = Utils.findRequiredViewAsType(source, R.id.et_register_mm, "field 'etRegisterMm'", EditText.class);
    target.etRegisterQrmm = Utils.findRequiredViewAsType(source, R.id.et_register_qrmm, "field 'etRegisterQrmm'", EditText.class);
    target.etRegisterXm = Utils.findRequiredViewAsType(source, R.id.et_register_xm, "field 'etRegisterXm'", EditText.class);
    target.etRegisterQym = Utils.findRequiredViewAsType(source, R.id.et_register_qym, "field 'etRegisterQym'", EditText.class);
    target.etRegisterAaddress = Utils.findRequiredViewAsType(source, R.id.et_register_address, "field 'etRegisterAaddress'", EditText.class);
    // The view is fetched untyped first and then cast, because the same reference is kept for
    // listener removal in unbind.
    view = Utils.findRequiredView(source, R.id.tv_register_sheng, "field 'tvRegisterSheng' and method 'onViewClicked'");
    target.tvRegisterSheng = Utils.castView(view, R.id.tv_register_sheng, "field 'tvRegisterSheng'", TextView.class);
    viewRegisterSheng = view;
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on Next does not start
    // the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_shi, "field 'tvRegisterShi' and method 'onViewClicked'");
    target.tvRegisterShi = Utils.castView(view, R.id.tv_register_shi, "field 'tvRegisterShi'", TextView.class);
    viewRegisterShi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register_qu, "field 'tvRegisterQu' and method 'onViewClicked'");
    target.tvRegisterQu = Utils.castView(view, R.id.tv_register_qu, "field 'tvRegisterQu'", TextView.class);
    viewRegisterQu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register_next, "field 'btnRegisterNext' and method 'onViewClicked'");
    target.btnRegisterNext = Utils.castView(view, R.id.btn_register_next, "field 'btnRegisterNext'", TextView.class);
    viewRegisterNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rvBusinessType = Utils.findRequiredViewAsType(source, R.id.rv_business_type, "field 'rvBusinessType'", RecyclerView.class);
    target.toll = Utils.findRequiredViewAsType(source, R.id.toll, "field 'toll'", RelativeLayout.class);
    target.rvYhjg = Utils.findRequiredViewAsType(source, R.id.rv_yhjg, "field 'rvYhjg'", RecyclerView.class);
    // This container has no field in the activity; it is looked up only to attach the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_select_location, "method 'onViewClicked'");
    viewSelectLocation = view;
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
    Register2Activity target = this.target;
    // A second unbind call fails here, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRegisterMm = null;
    target.etRegisterQrmm = null;
    target.etRegisterXm = null;
    target.etRegisterQym = null;
    target.etRegisterAaddress = null;
    target.tvRegisterSheng = null;
    target.tvRegisterShi = null;
    target.tvRegisterQu = null;
    target.btnRegisterNext = null;
    target.rvBusinessType = null;
    target.toll = null;
    target.rvYhjg = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    viewRegisterSheng.setOnClickListener(null);
    viewRegisterSheng = null;
    viewRegisterShi.setOnClickListener(null);
    viewRegisterShi = null;
    viewRegisterQu.setOnClickListener(null);
    viewRegisterQu = null;
    viewRegisterNext.setOnClickListener(null);
    viewRegisterNext = null;
    viewSelectLocation.setOnClickListener(null);
    viewSelectLocation = null;
  }
}
