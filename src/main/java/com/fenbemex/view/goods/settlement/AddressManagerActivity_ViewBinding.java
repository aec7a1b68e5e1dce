/*
 * Binds AddressManagerActivity's recycler view, refresh layout and state view by id, and sends
 * clicks on the add button to the no-argument onViewClicked. unbind may run only once: it nulls
 * those fields and removes the add button's listener, and a second call throws
 * IllegalStateException.
 */
package com.fenbemex.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class AddressManagerActivity_ViewBinding implements Unbinder {
    private AddressManagerActivity target;

    /**
     * Kept only so that unbind can detach the add button's listener; the activity has no field for
     * this view.
     */
    private View tvAddAdressView;

    @UiThread
    public AddressManagerActivity_ViewBinding(AddressManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressManagerActivity_ViewBinding(final AddressManagerActivity target, View source) {
        this.target = target;

        View view;
        target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        target.srlAddress = Utils.findRequiredViewAsType(source, R.id.srl_address, "field 'srlAddress'", SmartRefreshLayout.class);
        target.msvAddress = Utils.findRequiredViewAsType(source, R.id.msv_address, "field 'msvAddress'", MultiStateView.class);
        // Found for its click only; if the id is missing, the error names the onViewClicked
        // method.
        view = Utils.findRequiredView(source, R.id.tv_add_adress, "method 'onViewClicked'");
        tvAddAdressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressManagerActivity target = this.target;
        // Nulling target right after reading it is what makes a repeat call fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvAddress = null;
        target.srlAddress = null;
        target.msvAddress = null;

        tvAddAdressView.setOnClickListener(null);
        tvAddAdressView = null;
    }
}
