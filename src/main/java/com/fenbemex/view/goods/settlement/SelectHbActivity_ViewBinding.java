/*
 * Binds SelectHbActivity's recycler view and refresh layout by id, throwing if either view is
 * missing; this binding has no click handlers. unbind clears both fields once, and a second call
 * throws IllegalStateException.
 */
package com.fenbemex.view.goods.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

public class SelectHbActivity_ViewBinding implements Unbinder {
    private SelectHbActivity target;

    @UiThread
    public SelectHbActivity_ViewBinding(SelectHbActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SelectHbActivity_ViewBinding(SelectHbActivity target, View source) {
        this.target = target;

        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectHbActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target marks the binding as used, so the check above rejects a second unbind.
        this.target = null;

        target.rvHistory = null;
        target.srlHistory = null;
    }
}
