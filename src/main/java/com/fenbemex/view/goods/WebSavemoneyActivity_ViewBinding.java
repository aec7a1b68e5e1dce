/*
 * Connects WebSavemoneyActivity's five annotated view fields to views by id and clears them again.
 * The one-argument constructor searches the activity's decor view. Each lookup throws if the id is
 * missing or the view has another type, so the layout must contain all five. unbind nulls every
 * field and the activity reference, so calling it twice throws IllegalStateException.
 */
package com.fenbemex.view.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class WebSavemoneyActivity_ViewBinding implements Unbinder {
    private WebSavemoneyActivity target;

    @UiThread
    public WebSavemoneyActivity_ViewBinding(WebSavemoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebSavemoneyActivity_ViewBinding(WebSavemoneyActivity target, View source) {
        this.target = target;

        target.webSavemoney = Utils.findRequiredViewAsType(source, R.id.web_savemoney, "field 'webSavemoney'", WebView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.teViewTitle = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'teViewTitle'", TextView.class);
        target.pbWeb = Utils.findRequiredViewAsType(source, R.id.pbWeb, "field 'pbWeb'", ProgressBar.class);
        target.abl = Utils.findRequiredViewAsType(source, R.id.abl_toll, "field 'abl'", AppBarLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebSavemoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The null target is what marks these bindings as already cleared.
        this.target = null;

        target.webSavemoney = null;
        target.toolbar = null;
        target.teViewTitle = null;
        target.pbWeb = null;
        target.abl = null;
    }
}
