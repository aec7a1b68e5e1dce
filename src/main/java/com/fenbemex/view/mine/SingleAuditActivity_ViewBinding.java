/*
 * Connects SingleAuditActivity's toolbar, list, state view, refresh layout and five text views to
 * their layout views, and sends clicks on the five text views to the activity's onViewClicked
 * handlers. The constructor searches the decor view, so it must run after the activity's layout is
 * set. unbind reverses the work: it nulls the activity fields and then removes the click listeners
 * through the view references kept in this object.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class SingleAuditActivity_ViewBinding implements Unbinder {
    private SingleAuditActivity target;

    /**
     * Kept apart from the activity fields so unbind can still remove the listeners after those
     * fields are nulled.
     */
    private View viewTvTime;
    private View viewTvIng;
    private View viewTvTrue;
    private View viewTvFalse;
    private View viewTvNoDelivery;

    @UiThread
    public SingleAuditActivity_ViewBinding(SingleAuditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SingleAuditActivity_ViewBinding(final SingleAuditActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped once, so the same reference can be
        // cast into the activity field and also receive the listener.
        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.mulState = Utils.findRequiredViewAsType(source, R.id.mulState, "field 'mulState'", MultiStateView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // findRequiredView throws if the id is missing, and castView throws if the view is not a
        // TextView.
        view = Utils.findRequiredView(source, R.id.tvTime, "field 'tvTime' and method 'onViewClicked'");
        target.tvTime = Utils.castView(view, R.id.tvTime, "field 'tvTime'", TextView.class);
        viewTvTime = view;
        // DebouncingOnClickListener ignores clicks that follow an accepted one in quick
        // succession, so a double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Only this listener calls the no-argument onViewClicked; the other four pass the
                // clicked view v.
                target.onViewClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvIng, "field 'tvIng' and method 'onViewClicked'");
        target.tvIng = Utils.castView(view, R.id.tvIng, "field 'tvIng'", TextView.class);
        viewTvIng = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvTrue, "field 'tvTrue' and method 'onViewClicked'");
        target.tvTrue = Utils.castView(view, R.id.tvTrue, "field 'tvTrue'", TextView.class);
        viewTvTrue = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFalse, "field 'tvFalse' and method 'onViewClicked'");
        target.tvFalse = Utils.castView(view, R.id.tvFalse, "field 'tvFalse'", TextView.class);
        viewTvFalse = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvNoDelivery, "field 'tvNoDelivery' and method 'onViewClicked'");
        target.tvNoDelivery = Utils.castView(view, R.id.tvNoDelivery, "field 'tvNoDelivery'", TextView.class);
        viewTvNoDelivery = view;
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
        SingleAuditActivity target = this.target;
        // Guards against a second unbind; target is nulled right after so this check catches any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycleview = null;
        target.mulState = null;
        target.refreshLayout = null;
        target.tvTime = null;
        target.tvIng = null;
        target.tvTrue = null;
        target.tvFalse = null;
        target.tvNoDelivery = null;

        // Removing the listeners drops the anonymous listeners, which hold the final target, so
        // the views no longer reference the activity.
        viewTvTime.setOnClickListener(null);
        viewTvTime = null;
        viewTvIng.setOnClickListener(null);
        viewTvIng = null;
        viewTvTrue.setOnClickListener(null);
        viewTvTrue = null;
        viewTvFalse.setOnClickListener(null);
        viewTvFalse = null;
        viewTvNoDelivery.setOnClickListener(null);
        viewTvNoDelivery = null;
    }
}
