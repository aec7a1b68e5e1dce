/*
 * Shows a paged list of points records from JflshPresenter in a pull-to-refresh list. The refresh
 * listener sets isRefresh and asks the presenter for page pageIndex. The presenter answers through
 * getData or error, and both use isRefresh to end the matching refresh or load-more gesture.
 * getData parses each reply into mList, which was handed to JflshAdapter, and then notifies the
 * adapter. pageIndex holds the next page to ask for and is reset to 1 only on refresh.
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
import com.fenbemex.adapter.JflshAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.JflshEntity;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.JflshPresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * 积分流水
 */
public class IntegralFlowActivity extends BaseActivity implements GetDataView{

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;
    @BindView(R.id.msv_red)
    MultiStateView msvRed;

    /**
     * Next page to request, counted from 1; it advances after each parsed page and returns to 1 on
     * pull-to-refresh.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Tells the shared callbacks which gesture is running: true clears the list and ends a
     * refresh, false appends and ends a load-more.
     */
    private boolean isRefresh = true;

    private JflshPresenter presenter;

    /**
     * Passed to JflshAdapter at construction; getData changes it in place and then calls
     * notifyDataSetChanged.
     */
    private ArrayList mList= new ArrayList();
    private JflshAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the recharge history layout, which must also hold the msv_red state view for
        // binding to succeed.
        setContentView(R.layout.activity_recharge_history);
        ButterKnife.bind(this);
        setToolBar("积分流水");

        presenter = new JflshPresenter(this);

        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Load-more reuses the current pageIndex, which getData has already moved past the
                // last page received.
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

        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));
        // Starts a refresh, so onRefresh fetches the first page.
        srlHistory.autoRefresh();

        mAdapter = new JflshAdapter(this,mList);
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
        if(isRefresh){
            srlHistory.finishRefresh(false);
        }else{
            srlHistory.finishLoadMore(false);
        }
        // The empty-state view shows the error message on any failure, whether from a refresh or a
        // load-more.
        msvRed.showEmpaty(R.drawable.ic_novalue,message);
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        if(isRefresh){
            mList.clear();
        }
        JSONArray array = object.getJSONArray("data");
        for(int i = 0;i<array.length();i++){
            JSONObject jb = array.getJSONObject(i);
            JflshEntity entity = new JflshEntity();
            entity.setDate(jb.getString("rq"));
            entity.setTime(jb.getString("ontime"));
            entity.setJf(jb.getInt("lcjf"));
            entity.setName(jb.getString("beizhu"));
            entity.setId(jb.getString("id"));

            mList.add(entity);
        }
        // Full pages so far would add up to pageIndex*pageSize, and fewer rows mean the last page
        // was short. For example, a first page with 15 rows gives 15 < 1*20, so load-more is
        // turned off; with 20 rows, 20 < 20 is false and more can be loaded.
        if(mList.size()<pageIndex*pageSize){
            srlHistory.setNoMoreData(true);
        }else{
            srlHistory.setNoMoreData(false);
        }
        if(mList.size()>0){
            msvRed.showContent();
        }else {
            msvRed.showEmpaty(R.drawable.ic_novalue,"没有数据");
        }
        // Advanced only after a reply was parsed, so a failed load-more asks for the same page
        // again.
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        if(isRefresh){
            srlHistory.finishRefresh();
            return;
        }
        srlHistory.finishLoadMore();
    }
}
