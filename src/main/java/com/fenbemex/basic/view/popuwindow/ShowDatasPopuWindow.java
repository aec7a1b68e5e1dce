/*
 * Shows a full-width popup, as tall as its content, that lists rows through GoodsCxDetailsAdapter
 * over a translucent dark background, with a close icon. Rows arrive through setData, and
 * dismissing calls lighton on the MWindowManager for AppManager.activity.
 */
package com.fenbemex.basic.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.fenbemex.R;
import com.fenbemex.adapter.GoodsCxDetailsAdapter;

import java.util.ArrayList;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

public class ShowDatasPopuWindow extends PopupWindow {

    /**
     * The one list instance the adapter holds for the window's lifetime; setData refills it rather
     * than replacing it.
     */
    private ArrayList mList = new ArrayList();
    private Context mContext;
    private GoodsCxDetailsAdapter mAdapter;

    public ShowDatasPopuWindow(Activity mActivity) {
        super(mActivity);
        mContext = mActivity;
        View view = ((LayoutInflater) mActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_cx_datas, null);
        setContentView(view);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        // ARGB 0xb0000000 is black with alpha 0xb0, 176 out of 255.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));
        setOutsideTouchable(true);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Uses AppManager.activity, not the activity passed to the constructor.
                MWindowManager manager = MWindowManager.init(AppManager.activity);
                manager.lighton();
            }
        });
        RecyclerView mRv = (RecyclerView) view.findViewById(R.id.rv_cx);
        mAdapter = new GoodsCxDetailsAdapter(mContext, mList);
        mRv.setLayoutManager(new LinearLayoutManager(mContext));
        mRv.addItemDecoration(new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL));
        mRv.setAdapter(mAdapter);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowDatasPopuWindow.this.dismiss();
            }
        });
    }

    /**
     * Copies the caller's rows, so later changes to that list are not shown; a null argument makes
     * addAll throw NullPointerException.
     */
    public void setData(ArrayList mArrayList) {
        mList.clear();
        mList.addAll(mArrayList);
        mAdapter.notifyDataSetChanged();
    }
}
