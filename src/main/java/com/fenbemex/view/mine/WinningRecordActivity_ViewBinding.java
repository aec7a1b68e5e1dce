/*
 * Fills the list, state view and refresh layout fields of WinningRecordActivity from its layout
 * and empties them in unbind. The one-argument constructor searches the window's decor view, so
 * the activity's content view must already be set. Each lookup throws if its id is missing or the
 * view has another class, and unbind throws IllegalStateException when called a second time.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenbemex.R;

import zzsk.com.basic_module.view.MultiStateView;

public class WinningRecordActivity_ViewBinding implements Unbinder {
    private WinningRecordActivity target;

    @UiThread
    public WinningRecordActivity_ViewBinding(WinningRecordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WinningRecordActivity_ViewBinding(WinningRecordActivity target, View source) {
        this.target = target;

        target.recycleview = Utils.findRequiredViewAsType(source, R.id.recycleview, "field 'recycleview'", RecyclerView.class);
        target.msvDrawHistory = Utils.findRequiredViewAsType(source, R.id.msv_draw_history, "field 'msvDrawHistory'", MultiStateView.class);
        target.srlDrawHistory = Utils.findRequiredViewAsType(source, R.id.srl_draw_history, "field 'srlDrawHistory'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WinningRecordActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fields are cleared, so the guard above rejects any later unbind.
        this.target = null;

        // After this the activity's view fields are null, so any code that touches them later,
        // such as a loadValue callback arriving after unbind, sees null.
        target.recycleview = null;
        target.msvDrawHistory = null;
        target.srlDrawHistory = null;
    }
}
