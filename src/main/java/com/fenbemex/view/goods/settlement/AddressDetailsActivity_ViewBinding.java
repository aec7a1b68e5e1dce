/*
 * Connects AddressDetailsActivity's bound fields to views found by id under a source view, and
 * routes clicks on the toolbar action, the area text and the save button to onViewClicked. The
 * one-argument constructor searches the window's decor view. unbind clears the activity's fields
 * and the click listeners, and it can run only once; a second call throws IllegalStateException.
 */
package com.fenbemex.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.ShSwitchView;

public class AddressDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind; null afterwards marks the bindings as cleared.
     */
    private AddressDetailsActivity target;

    /**
     * The clickable views are kept so that unbind can remove their listeners.
     */
    private View tvTlRightView;
    private View tvAreaView;
    private View tvSaveAdressView;

    @UiThread
    public AddressDetailsActivity_ViewBinding(AddressDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressDetailsActivity_ViewBinding(final AddressDetailsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is missing, and the description string names the
        // field and the method in that error.
        view = Utils.findRequiredView(source, R.id.tvTlRight, "field 'tvTlRight' and method 'onViewClicked'");
        target.tvTlRight = Utils.castView(view, R.id.tvTlRight, "field 'tvTlRight'", TextView.class);
        tvTlRightView = view;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap does not
        // fire onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onViewClicked'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        tvAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
        target.ssvDefault = Utils.findRequiredViewAsType(source, R.id.ssv_default, "field 'ssvDefault'", ShSwitchView.class);
        // The save button is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tv_save_adress, "method 'onViewClicked'");
        tvSaveAdressView = view;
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
        AddressDetailsActivity target = this.target;
        // Reading target and then nulling it makes a second unbind fail at once instead of working
        // on views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTlRight = null;
        target.etName = null;
        target.etPhone = null;
        target.tvArea = null;
        target.etAddress = null;
        target.ssvDefault = null;

        // Detaching the listeners stops the views from holding references back to the activity.
        tvTlRightView.setOnClickListener(null);
        tvTlRightView = null;
        tvAreaView.setOnClickListener(null);
        tvAreaView = null;
        tvSaveAdressView.setOnClickListener(null);
        tvSaveAdressView = null;
    }
}
