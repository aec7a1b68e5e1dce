/*
 * Adds to LazyLoadFragment helpers for starting activities, long toasts and a progress dialog, and
 * supplies title_bar as the default layout with an empty lazyLoad. showProssDialog and
 * dismissProssDialog share cusdialog, and onDestroy unregisters from EventBus and dismisses the
 * dialog if still showing.
 */
package com.fenbemex.basic.base;

import android.app.Dialog;
import android.content.Intent;
import android.widget.Toast;

import com.fenbemex.R;
import com.fenbemex.basic.common.LazyLoadFragment;
import com.fenbemex.basic.view.dialog.CustomProgressDialog;
import com.fenbemex.receiver.MsgEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class BaseFragment extends LazyLoadFragment {
    public Dialog cusdialog;
    public boolean isLazyload = false;

    public void ToActivity(Class A) {
        Intent intent = new Intent(getActivity(), A);
        startActivity(intent);
    }

    public void Toast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected int getLayoutId() {
        // getLayoutId runs inside onCreateView, so this registers before LazyLoadFragment checks
        // isRegistered, and that check then skips its own registration.
        EventBus.getDefault().register(this);
        return R.layout.title_bar;
    }

    /**
     * The reference is kept after dismissing.
     */
    public void dismissProssDialog() {
        try {
            if (cusdialog != null) {
                cusdialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (cusdialog != null) {
            if (cusdialog.isShowing() == true) {
                cusdialog.dismiss();
            }
        }
    }

    public void showProssDialog() {
        try {
            // A new dialog is built on every call and stored in cusdialog; activity is the one
            // copied from AppManager by LazyLoadFragment.
            cusdialog = new CustomProgressDialog().init(activity, "");
            if (cusdialog.isShowing() == false) {
                cusdialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Subscribe
    private void onEventMainThread(MsgEvent msgEvent) {
    }

}
