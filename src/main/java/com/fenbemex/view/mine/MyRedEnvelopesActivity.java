/*
 * Shows a paged list of red-envelope records with pull-to-refresh and load-more, both driven by a
 * SmartRefreshLayout. onCreate registers the refresh listener and calls autoRefresh. The listener
 * sets isRefresh and pageIndex, then asks WdhbPresenter for a page. The reply comes back through
 * the GetDataView callbacks getData or error. getData fills mList, which the adapter shares,
 * closes whichever animation isRefresh says is open, and switches the MultiStateView between its
 * empty and content states.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.adapter.WdhbAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.WdhbEntity;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.WdhbPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

public class MyRedEnvelopesActivity extends BaseActivity implements GetDataView {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    @BindView(R.id.msv_red)
    MultiStateView msvRed;
    private WdhbPresenter presenter;
    /**
     * 1-based number of the next page to request. Refresh resets it to 1, and each successful
     * getData advances it.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    private boolean isRefresh = true;                                                                 //判断是否为刷新状态
    private WdhbAdapter mAdapter;                                                                   //适配器
    /**
     * The adapter holds this same list, so any change here shows on screen after
     * notifyDataSetChanged.
     */
    private ArrayList mList = new ArrayList();

    @Override
    public void error(String Msg) {
        // Closes only the animation that was started, passing false for a failed finish. mList and
        // pageIndex stay as they were, so a retry asks for the same page again.
        if (isRefresh) {
            srlHistory.finishRefresh(false);
        } else {
            srlHistory.finishLoadMore(false);
        }
    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        if (isRefresh) {
            // A refresh replaces the list; a load-more appends to it.
            mList.clear();
        }
        JSONArray price = data.getJSONArray("list");
        for (int i = 0; i < price.length(); i++) {
            JSONObject information = price.getJSONObject(i);
            WdhbEntity wdhbEntity = new WdhbEntity();
            // Date and time are left empty and the remark is a fixed text; only the fee and the id
            // come from each server item.
            wdhbEntity.setDate("");
            wdhbEntity.setTime("");
            wdhbEntity.setFee(information.getInt("BonusAmount"));
            wdhbEntity.setRemark("充值赠送");
            wdhbEntity.setId(information.getString("Id"));
            mList.add(wdhbEntity);
        }
        // Compares the total rows held with the rows requested so far. With pageSize 20 and
        // pageIndex 2, a total of 35 is below 40, so load-more is turned off; a total of 40 keeps
        // it on.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        // Advanced after the check, so the comparison above counts the page that was just loaded.
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
        if (mList.size() == 0) {
            msvRed.showEmpaty(R.drawable.noorder_yhq, "您的账户没有红包！");
        } else {
            msvRed.showContent();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        setToolBar("我的红包");
        presenter = new WdhbPresenter(this);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Reuses pageIndex, which the previous getData has already advanced to the next
                // page.
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // A refresh starts over from the first page; getData then clears the old rows.
                pageIndex = 1;
                presenter.getData(pageIndex, pageSize);
            }
        });
        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));
        // Plays the refresh animation and fires onRefresh, so the first page loads without the
        // user pulling.
        srlHistory.autoRefresh();
        mAdapter = new WdhbAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    /**
     * Empty on purpose: the refresh header and footer are the only progress this screen shows.
     */
    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }
}
