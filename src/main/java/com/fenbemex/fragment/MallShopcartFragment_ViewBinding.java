/*
 * Connects MallShopcartFragment's annotated fields to views in the inflated layout and routes
 * clicks on the settlement button and the back icon to the fragment's onClick and ivBack. The
 * constructor does every lookup and wiring step at once. unbind undoes this by clearing the
 * fragment's view fields and detaching both listeners, and it may run only once.
 */
package com.fenbemex.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class MallShopcartFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which also marks the bindings as already cleared.
     */
    private MallShopcartFragment target;

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View view2131296808;
    private View view2131296624;

    @UiThread
    public MallShopcartFragment_ViewBinding(final MallShopcartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted description if the id is missing or the
        // view is of another type.
        target.mallshopcartContent = Utils.findRequiredViewAsType(source, R.id.mallshopcart_content, "field 'mallshopcartContent'", RecyclerView.class);
        target.cbALlChecked = Utils.findRequiredViewAsType(source, R.id.mallshopcart_allChecked, "field 'cbALlChecked'", CheckBox.class);
        target.mallshopcartTotal = Utils.findRequiredViewAsType(source, R.id.mallshopcart_total, "field 'mallshopcartTotal'", TextView.class);
        // The settlement view is looked up untyped first because it serves both the field and the
        // click listener, and then it is cast.
        view = Utils.findRequiredView(source, R.id.mallshopcart_settlement, "field 'mallshopcartSettlement' and method 'onClick'");
        target.mallshopcartSettlement = Utils.castView(view, R.id.mallshopcart_settlement, "field 'mallshopcartSettlement'", Button.class);
        view2131296808 = view;
        // DebouncingOnClickListener drops extra clicks that arrive in quick succession, so a
        // double tap does not open settlement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The back icon has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
        view2131296624 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.ivBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MallShopcartFragment target = this.target;
        // A second unbind throws instead of clearing the bindings again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mallshopcartContent = null;
        target.cbALlChecked = null;
        target.mallshopcartTotal = null;
        target.mallshopcartSettlement = null;
        target.mulState = null;
        target.refreshLayout = null;

        // Detaching the listeners stops the views from keeping a reference to the fragment.
        view2131296808.setOnClickListener(null);
        view2131296808 = null;
        view2131296624.setOnClickListener(null);
        view2131296624 = null;
    }
}
