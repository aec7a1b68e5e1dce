/*
 * Finds the tab strip and pager of TiXianJiLuActivity in its layout, stores them in the activity's
 * fields, and clears them in unbind. A second unbind throws IllegalStateException.
 */
package com.fenbemex.view.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

import zzsk.com.basic_module.view.APSTSViewPager;
import zzsk.com.basic_module.view.tab.CustomPagerSlidingTabStrip;

public class TiXianJiLuActivity_ViewBinding implements Unbinder {
    private TiXianJiLuActivity target;

    @UiThread
    public TiXianJiLuActivity_ViewBinding(TiXianJiLuActivity target) {
        // Searches the window's decor view, so setContentView must already have run in the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public TiXianJiLuActivity_ViewBinding(TiXianJiLuActivity target, View source) {
        this.target = target;

        // A missing id or a view of the wrong class makes the lookup throw, so the layout must
        // hold both ids with these classes.
        target.tixianjiluTabs = Utils.findRequiredViewAsType(source, R.id.tixianjilu_tabs, "field 'tixianjiluTabs'", CustomPagerSlidingTabStrip.class);
        target.vpTixianjilu = Utils.findRequiredViewAsType(source, R.id.vp_tixianjilu_, "field 'vpTixianjilu'", APSTSViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TiXianJiLuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tixianjiluTabs = null;
        target.vpTixianjilu = null;
    }
}
