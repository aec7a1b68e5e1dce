/*
 * Defers a subclass's data loading until its view exists and it is visible to the user.
 * onCreateView and setUserVisibleHint both funnel into isCanLoadData, which reads viewCreated and
 * dataLoaded: it calls lazyLoad when the visible hint is true, and releaseMemory when the fragment
 * has loaded but is now hidden. onDestroyView resets both flags so a recreated view loads again.
 * context and activity are copied from the static AppManager fields rather than from the host.
 */
package com.fenbemex.basic.common;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.fenbemex.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import zzsk.com.basic_module.manager.AppManager;

public abstract class LazyLoadFragment extends Fragment {
    public View fragmentview;
    public Activity activity;
    public Context context;
    public Handler handler;
    Unbinder unbinder;
    /**
     * Fragment的视图是否已创建
     */
    protected boolean viewCreated = false;
    /**
     * True once lazyLoad has run for the current view; cleared in onDestroyView.
     */
    protected boolean dataLoaded = false;
    protected final String tag = "LazyLoadFragment";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentview = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, fragmentview);
        context = AppManager.context;
        activity = AppManager.activity;
        viewCreated = true;
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Covers a hint that arrived before the view existed: an earlier setUserVisibleHint(true)
        // returned early because viewCreated was false, so this call finds the fragment visible
        // and runs lazyLoad.
        isCanLoadData();
        return fragmentview;
    }
    private void isCanLoadData() {
        if (!viewCreated) {
            return;
        }

        // dataLoaded is not checked here, so lazyLoad runs again every time the hint turns true.
        if (this.getUserVisibleHint()) {
            lazyLoad();
            dataLoaded = true;
        } else {
            if (dataLoaded) {
                releaseMemory();
            }
        }
    }

    protected View getFragmentView(){
        return fragmentview;
    }

    /**
     * 释放内存
     * 暂时释放当前不显示的Fragment内存占用。
     */
    protected void releaseMemory() {
        // A null token removes every pending callback and message on the handler; then
        // finalization and garbage collection are requested.
        if (handler != null){
            handler.removeCallbacksAndMessages(null);
        }
        System.runFinalization();
        System.gc();
    }

    protected abstract void lazyLoad();

    protected abstract int getLayoutId();

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        System.runFinalization();
        System.gc();
    }
    protected View findView(int viewId){
        return getFragmentView().findViewById(viewId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding releases ButterKnife's view references, and clearing the flags makes the next
        // view creation load again.
        unbinder.unbind();
        viewCreated = false;
        dataLoaded = false;
    }

    @Subscribe
    public void onEvent(MsgEvent msgEvent) {
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Refreshes context and activity from AppManager, since another activity may have replaced
        // them before the hint changed.
        context = AppManager.context;
        activity = AppManager.activity;
        isCanLoadData();
    }
}
