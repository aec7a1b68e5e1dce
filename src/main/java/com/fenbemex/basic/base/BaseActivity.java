/*
 * Sets up every screen built on it. In onCreate it shows the base layout, locks portrait
 * orientation and colours the status bar. It then publishes itself through the static
 * AppManager.activity and AppManager.context fields, registers with EventBus, records the screen
 * size in Config, and wires a pull-to-refresh layout when one exists. Subclasses then call
 * setToolBar or setToolBarWhite for a toolbar whose back arrow finishes the activity.
 * showLoadingDialog and dismissLoadingDialog share cusdialog and the AppManager.isPost flag, and
 * onDestroy closes the dialog, unregisters and cancels this activity's tagged OkHttp requests.
 */
package com.fenbemex.basic.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.fenbemex.R;
import com.fenbemex.basic.view.dialog.CustomProgressDialog;
import com.fenbemex.receiver.MsgEvent;
import com.zhy.http.okhttp.OkHttpUtils;

import me.jessyan.autosize.internal.CustomAdapt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zzsk.com.basic_module.common.StatusBarCompat;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.view.image_dialog.Config;

public class BaseActivity extends AppCompatActivity implements CustomAdapt {

    /**
     * activity is this instance and context the application context; both are set in onCreate and
     * again in onRestart.
     */
    public Activity activity;
    public Context context;
    /**
     * Only dialog managed by showLoadingDialog and dismissLoadingDialog; null means none is open.
     */
    public Dialog cusdialog;

    /**
     * install runs before the lookup. findViewById searches only the views set so far, and when
     * none has id refreshLayout nothing else happens. Otherwise a refresh starts at once, and the
     * listener ends every refresh or load-more after a 2000 ms delay.
     */
    private void initRefresh() {
        //加载动画颜色初始化
        install();
        RefreshLayout mRefreshLayout = findViewById(R.id.refreshLayout);
        if (mRefreshLayout != null) {
            mRefreshLayout.autoRefresh();
            mRefreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    refreshLayout.finishLoadMore(2000);
                }

                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    refreshLayout.finishRefresh(2000);
                }

                @Override
                public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
                    // Once a load-more has finished and the layout is idle again, one more refresh
                    // is started and this listener is removed, so later gestures are no longer
                    // ended by it.
                    if (oldState == RefreshState.LoadFinish && newState == RefreshState.None) {
                        refreshLayout.autoRefresh();
                        refreshLayout.setOnMultiPurposeListener(null);
                    }
                }
            });
        }
    }

    /**
     * The creators are static in SmartRefreshLayout, so every BaseActivity created replaces them
     * and the last one wins; the header reads its drawable through that instance's activity field.
     */
    private void install() {
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                //全局设置主题颜色
                ClassicsHeader header = new ClassicsHeader(context).setSpinnerStyle(SpinnerStyle.FixedBehind);
                header.setSpinnerStyle(SpinnerStyle.FixedBehind);
                header.setProgressDrawable(activity.getResources().getDrawable(R.drawable.loading));
                header.setDrawableMarginRight(20);
                header.setDrawableArrowSize(20);
                header.setFinishDuration(500);
                header.setDrawableProgressSize(20);
                header.setPrimaryColorId(R.color.white);
                header.setAccentColorId(R.color.gray);
                return header;
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                layout.setEnableLoadMoreWhenContentNotFull(true);
                final ClassicsFooter footer = new ClassicsFooter(context);
                footer.setBackgroundResource(android.R.color.white);
                footer.setSpinnerStyle(SpinnerStyle.Scale);
                return footer;
            }
        });
    }

    /**
     * The Intent carries only the target class, with no extras or flags.
     */
    public void ToActivity(Class A) {
        Intent intent = new Intent(BaseActivity.this, A);
        startActivity(intent);
    }

    public void Toast(String msg) {
        Toast.makeText(BaseActivity.this, msg, Toast.LENGTH_LONG).show();
    }


    /**
     * Writes the default display's pixel size into the shared static Config fields, so they hold
     * the values from the most recently created activity.
     */
    protected void initScreenSize() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Config.EXACT_SCREEN_HEIGHT = dm.heightPixels;
        Config.EXACT_SCREEN_WIDTH = dm.widthPixels;
    }
    /**
     * Clears AppManager.isPost first, then dismisses and drops the dialog so the next
     * showLoadingDialog builds a fresh one. A failing dismiss is printed and ignored, and with no
     * dialog open only the flag changes.
     */
    public void dismissLoadingDialog() {
        try {
            AppManager.isPost = false;
            if (cusdialog != null) {
                cusdialog.dismiss();
                cusdialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With width-based scaling off, autosize scales this screen by height, treating the full
     * height as 667dp; on a screen about 1334 px tall that is roughly 2 px per dp.
     */
    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 667;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        // Both status-bar calls run in turn, so the colour given to StatusBarCompat.compat is
        // applied after the transparent one.
        AppManager.setStatusBarColor(BaseActivity.this,getResources().getColor(R.color.transparent));
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarCompat.compat(BaseActivity.this, getResources().getColor(R.color.heise));
        // activity must be set before initRefresh, because the header creator installed there
        // reads it.
        activity = this;
        context = getApplicationContext();
        AppManager.activity = activity;
        AppManager.context = context;
        // EventBus rejects a subscriber class with no @Subscribe method; the empty onEvent below
        // keeps this call valid for subclasses that declare none.
        EventBus.getDefault().register(this);

        initScreenSize();
        initRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cusdialog != null && cusdialog.isShowing()) {
            cusdialog.dismiss();
            cusdialog = null;
        }
        EventBus.getDefault().unregister(this);
        // Cancels OkHttp requests tagged with this activity.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * Subclasses override this to handle MsgEvent; the base version does nothing.
     */
    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home item is the toolbar's up arrow. Every item returns true, so any menu selection
        // counts as consumed.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return true;
    }

    @Override
    protected void onRestart() {
        // Another activity's onCreate may have overwritten the shared AppManager fields, so they
        // are pointed back here when this activity returns from being stopped.
        super.onRestart();
        AppManager.activity = BaseActivity.this;
        AppManager.context = getApplicationContext();
        activity = BaseActivity.this;
        context = getApplicationContext();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Needs a Toolbar with id toolbar in the current layout. The title goes into tv_title1 when it
     * exists, otherwise onto the toolbar, and tv_title2 is hidden; the action bar title is turned
     * off so it does not show twice.
     */
    public void setToolBar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        final TextView tv_title = findViewById(R.id.tv_title1);
        final TextView tv_title2 = findViewById(R.id.tv_title2);
        if (tv_title2 != null) {
            tv_title2.setVisibility(View.GONE);
        }
        if (tv_title != null) {
            tv_title.setText(title);
        } else {
            toolbar.setTitle(title);
        }

        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppBarLayout delt_layout = (AppBarLayout) findViewById(R.id.abl_toll);
        // Top padding equal to the status bar height keeps the app bar content below the status
        // bar; skipped when there is no abl_toll.
        if (delt_layout != null)
            delt_layout.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
    }

    /**
     * 设置ToolBar，顶部导航栏
     * param title 标题
     * param color 顶部导航栏背景色
     */
    public void setToolBar(String title, int color) {
        // color is a colour value, not a resource id, and is set after setToolBar so it overrides
        // the layout's background.
        setToolBar(title);
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(color);
    }
    /**
     * 设置ToolBar 白色顶部
     * param title 标题
     */
    public void setToolBarWhite(String title) {
        // Same steps as setToolBar(String), using the _white view ids and the ic_back_24dp icon.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_white);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        final TextView tv_title = findViewById(R.id.tv_title1_white);
        final TextView tv_title2 = findViewById(R.id.tv_title2_white);
        if (tv_title2 != null) {
            tv_title2.setVisibility(View.GONE);
        }

        if (tv_title != null) {
            tv_title.setText(title);
        } else {
            toolbar.setTitle(title);
        }

        toolbar.setNavigationIcon(R.drawable.ic_back_24dp);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        AppBarLayout delt_layout = (AppBarLayout) findViewById(R.id.abl_toll_white);
        if (delt_layout != null)
            delt_layout.setPadding(0, AppManager.getAndroidBarHeight(this), 0, 0);
    }

    public void showLoadingDialog() {
        try {
            // isPost is set true even when a dialog is already open; while cusdialog is non-null
            // no second dialog is made, so repeated calls leave one dialog.
            AppManager.isPost = true;
            if (cusdialog == null) {
                cusdialog = new CustomProgressDialog().init(activity, "");
                cusdialog.show();
            }

        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
