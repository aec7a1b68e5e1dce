/*
 * Shows a paged recharge history list with pull-to-refresh and load-more. The refresh layout's
 * listener sets isRefresh and asks RecordPresenter for page pageIndex of size pageSize. The
 * presenter answers through getData or error, which read the same flag to decide whether to clear
 * the list and which loading state to finish. pageIndex advances only after a successful page, so
 * a failed load retries the same page.
 */
package com.fenbemex.view.mine.recharge;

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
import com.fenbemex.adapter.RechargeHistoryAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.RechargeHistoryEntity;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.RecordPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecordActivity extends BaseActivity implements GetDataView {
    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    /**
     * One-based number of the next page to request; onRefresh resets it to 1.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Set by the last gesture; tells getData whether to replace the list and which spinner to
     * stop.
     */
    private boolean isRefresh = true;
    private ArrayList mList = new ArrayList();
    private RechargeHistoryAdapter mAdapter;//历史清单

    private RecordPresenter presenter;

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String msg) {
        // Ends whichever animation is running, marked as failed.
        if (isRefresh) {
            srlHistory.finishRefresh(false);
        } else {
            srlHistory.finishLoadMore(false);
        }
    }

    @Override
    public void getData(JSONObject result) throws JSONException {
        // A refresh replaces the list, while a load-more appends to it.
        if (isRefresh) {
            mList.clear();
        }
        JSONArray list = result.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject info = list.getJSONObject(i);
            RechargeHistoryEntity entity = new RechargeHistoryEntity(info.getString("PayType"), info.getString("Addtime"), info.getString("Money"));
            mList.add(entity);
        }
        // Fewer rows than all pages so far should hold means the last page was short. For example,
        // with pageIndex 2, pageSize 20 and 25 rows, 25 < 40, so load-more is turned off.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        setToolBar("消费记录");

        presenter = new RecordPresenter(this);

        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getData(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getData(pageIndex, pageSize);
            }
        });
        // Triggers onRefresh, which issues the first request.
        srlHistory.autoRefresh();

        mAdapter = new RechargeHistoryAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }
}
