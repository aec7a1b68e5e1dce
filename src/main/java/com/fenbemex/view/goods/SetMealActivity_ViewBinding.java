/*
 * Connects SetMealActivity's three annotated view fields to views in its layout and clears them
 * again. The one-argument constructor searches the activity's decor view, and each lookup throws
 * if the id is missing or the view has another type. unbind nulls the fields and drops the
 * activity reference, so a second call throws IllegalStateException.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class SetMealActivity_ViewBinding implements Unbinder {
    private SetMealActivity target;

    @UiThread
    public SetMealActivity_ViewBinding(SetMealActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetMealActivity_ViewBinding(SetMealActivity target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.msvSetMeal = Utils.findRequiredViewAsType(source, R.id.msv_set_meal, "field 'msvSetMeal'", MultiStateView.class);
        target.srlSetMeal = Utils.findRequiredViewAsType(source, R.id.srl_set_meal, "field 'srlSetMeal'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetMealActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The null target is what marks these bindings as already cleared.
        this.target = null;

        target.recycleview = null;
        target.msvSetMeal = null;
        target.srlSetMeal = null;
    }
}
