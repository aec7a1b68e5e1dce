/*
 * Finds the two views SignRuleActivity marks with @BindView and stores them in its fields, then
 * clears them again in unbind; ButterKnife.bind in the activity creates it.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class SignRuleActivity_ViewBinding implements Unbinder {
    private SignRuleActivity target;

    @UiThread
    public SignRuleActivity_ViewBinding(SignRuleActivity target) {
        // The window's decor view is the search root, so the activity's content view must already
        // be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignRuleActivity_ViewBinding(SignRuleActivity target, View source) {
        this.target = target;

        // Throws if the id is absent from the layout or the view found is of another class.
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.msvRule = Utils.findRequiredViewAsType(source, R.id.msv_rule, "field 'msvRule'", MultiStateView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignRuleActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHistory = null;
        target.msvRule = null;
    }
}
