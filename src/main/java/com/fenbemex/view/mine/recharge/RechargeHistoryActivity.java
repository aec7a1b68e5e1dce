/*
 * Lists the user's past recharges page by page, with pull-to-refresh and load-more. It follows the
 * same flow as the points list: the refresh listener sets isRefresh and pageIndex and asks
 * RechargePresenter.getHistory for a page. history() then parses the reply into mList and ends the
 * matching gesture. Only history and error do any work here; the other RechargeView callbacks are
 * empty.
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
import com.fenbemex.internet.iview.RechargeView;
import com.fenbemex.internet.presenter.RechargePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值明细
 */
public class RechargeHistoryActivity extends BaseActivity implements RechargeView {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;

    /**
     * Next page to request; it advances after each parsed page and is reset to 1 on refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Decides whether history clears the list and which finish call ends the gesture.
     */
    private boolean isRefresh = true;

    private RechargePresenter presenter;

    private ArrayList mList= new ArrayList();
    private RechargeHistoryAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        setToolBar("充值明细");

        presenter = new RechargePresenter(this);

        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more asks for pageIndex as already advanced by the last history call.
                isRefresh = false;
                presenter.getHistory(pageIndex, pageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                pageIndex = 1;
                presenter.getHistory(pageIndex, pageSize);
            }
        });

        srlHistory.autoRefresh();

        mAdapter = new RechargeHistoryAdapter(this,mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String message) {
        // Only ends the running gesture with a failure state; the list is left unchanged.
        if(isRefresh){
            srlHistory.finishRefresh(false);
        }else{
            srlHistory.finishLoadMore(false);
        }
    }

    @Override
    public void recharge(JSONObject object) {

    }

    @Override
    public void type(JSONObject object) {

    }

    @Override
    public void history(JSONObject object) throws JSONException {
        // A refresh replaces the list, while a load-more appends to it.
        if(isRefresh){
            mList.clear();
        }
        JSONArray array = object.getJSONArray("list");
        for(int i = 0;i<array.length();i++){
            JSONObject jb = array.getJSONObject(i);
            // Fee is shown with a leading plus sign, so a Fee of 50 becomes +50.
            mList.add(new RechargeHistoryEntity(jb.getString("Payment"),jb.getString("AddTime"),"+"+jb.getString("Fee")));
        }
        // A total below pageIndex*pageSize means the last page was short. For example, 33 rows
        // after page 2 is below 40, so load-more is turned off.
        if(mList.size()<pageIndex*pageSize){
            srlHistory.setNoMoreData(true);
        }else{
            srlHistory.setNoMoreData(false);
        }
        // Only a parsed reply advances the page, so a failed load-more asks for the same page
        // again.
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if(isRefresh){
            srlHistory.finishRefresh();
            return;
        }
        srlHistory.finishLoadMore();
    }

    @Override
    public void pay(JSONObject object) {

    }
}
