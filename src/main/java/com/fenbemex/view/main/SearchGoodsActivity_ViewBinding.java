/*
 * Connects SearchGoodsActivity to its layout. The constructor looks up the required views by id
 * and assigns them to the activity's fields. It also attaches a DebouncingOnClickListener to four
 * clickable views, and all four forward to the activity's single onClick, which switches on the
 * view id. unbind clears the target, the fields and the listeners, and throws if run a second
 * time. The one-argument constructor binds against the window's decor view, so the layout must
 * already be set.
 */
package com.fenbemex.view.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenbemex.R;

public class SearchGoodsActivity_ViewBinding implements Unbinder {
    private SearchGoodsActivity target;

    /**
     * These four views are kept only so unbind can remove their click listeners.
     */
    private View viewClearHistory;
    private View viewBack;
    private View viewSearch;
    private View viewSearchClear;

    @UiThread
    public SearchGoodsActivity_ViewBinding(SearchGoodsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchGoodsActivity_ViewBinding(final SearchGoodsActivity target, View source) {
        this.target = target;

        View view;
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
        target.lvSearch = Utils.findRequiredViewAsType(source, R.id.lv_search, "field 'lvSearch'", ListView.class);
        target.llSelectAndHot = Utils.findRequiredViewAsType(source, R.id.ll_select_and_hot, "field 'llSelectAndHot'", LinearLayout.class);
        // ll_clear_history is looked up once and serves both as the llClear field, through
        // castView, and as a click source; the description string names both uses for the error
        // raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.ll_clear_history, "field 'llClear' and method 'onClick'");
        target.llClear = Utils.castView(view, R.id.ll_clear_history, "field 'llClear'", LinearLayout.class);
        viewClearHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // p0 is the clicked view itself, so onClick sees R.id.ll_clear_history and clears
                // the history.
                target.onClick(p0);
            }
        });
        // iv_back, tv_search and iv_search_clear are click sources only and get no field.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_search_clear, "method 'onClick'");
        viewSearchClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchGoodsActivity target = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.rvHistory = null;
        target.llSearch = null;
        target.lvSearch = null;
        target.llSelectAndHot = null;
        target.llClear = null;

        // Listeners are removed because each one captured the activity through the final target
        // parameter.
        viewClearHistory.setOnClickListener(null);
        viewClearHistory = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
    }
}
