/*
 * Shows the red packets the user can apply to the amount passed in the money extra, loads them
 * page by page through SettlementPresenter, and returns the tapped one to the caller.
 * Pull-to-refresh restarts at page 1 and clears the list, while load-more requests the next page
 * and appends to it. getHb turns each list entry into a WdhbEntity, advances pageIndex, and uses
 * the running list size to decide whether more pages remain. getHb is the only SettlementView
 * callback with a body.
 */
package com.fenbemex.view.goods.settlement;

import android.content.Intent;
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
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.WdhbEntity;
import com.fenbemex.internet.iview.SettlementView;
import com.fenbemex.internet.presenter.SettlementPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * description 红包选择活动
 */
public class SelectHbActivity extends BaseActivity implements AdapterClickListener, SettlementView {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.srl_history)
    SmartRefreshLayout srlHistory;

    //presenter
    private SettlementPresenter presenter;

    /**
     * The next page to request; it starts at 1 and goes up by one after every successful load.
     */
    private int pageIndex = 1;
    private int pageSize = 20;
    /**
     * Tells getHb whether a response answers a refresh or a load-more, which decides whether the
     * list is cleared and which finish call is made.
     */
    private boolean isRefresh = true;

    private ArrayList mList = new ArrayList();
    private WdhbAdapter mAdapter;

    private String mMoney = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_hb);
        ButterKnife.bind(this);
        setToolBar("可使用红包");
        // The money extra is passed unchanged with every page request.
        mMoney = getIntent().getStringExtra("money");
        presenter = new SettlementPresenter(this);
        srlHistory.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getHb(pageIndex, pageSize, mMoney);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // A refresh resets paging so the first page is fetched again.
                pageIndex = 1;
                presenter.getHb(pageIndex, pageSize, mMoney);
            }
        });
        rvHistory.setBackgroundColor(getResources().getColor(R.color.jflsh_background));
        // Starts the first load through the refresh listener above, so isRefresh and pageIndex are
        // set there.
        srlHistory.autoRefresh();
        mAdapter = new WdhbAdapter(this, mList);
        mAdapter.setClickListener(this);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
    }

    @Override
    public void getHb(JSONObject jsonObject) throws JSONException {
        if (isRefresh) {
            mList.clear();
        }
        JSONArray array = jsonObject.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            WdhbEntity entity = new WdhbEntity();
            // Date and time are left empty and the remark is fixed text; only the amount and the
            // id come from the server.
            entity.setDate("");
            entity.setTime("");
            // If BonusAmount cannot be read as an int, JSONException is thrown and the list is not
            // redrawn.
            entity.setFee(object.getInt("BonusAmount"));
            entity.setRemark("充值赠送");
            entity.setId(object.getString("Id"));
            mList.add(entity);
        }
        // The running total is compared with all pages so far. With size 20, a first page of 20
        // gives 20 < 20 false, so more data is allowed; a second page of 5 gives 25 < 40, so
        // loading stops.
        if (mList.size() < pageIndex * pageSize) {
            srlHistory.setNoMoreData(true);
        } else {
            srlHistory.setNoMoreData(false);
        }
        pageIndex++;
        mAdapter.notifyDataSetChanged();
        // The finish call matches the gesture that started the request.
        if (isRefresh) {
            srlHistory.finishRefresh();
        } else {
            srlHistory.finishLoadMore();
        }
    }

    @Override
    public void click(int type, int position) {
        // Returns the tapped packet under the "hb" key with result code 0, then closes.
        Bundle bundle = new Bundle();
        bundle.putSerializable("hb", (Serializable) mList.get(position));
        setResult(0, new Intent().putExtras(bundle));
        finish();
    }


    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    public void error(String error) {

    }

    @Override
    public void getAddress(JSONObject jsonObject) {

    }

    @Override
    public void getCoupon(JSONObject jsonObject) {

    }

    @Override
    public void getCredit(JSONObject jsonObject) {

    }

    @Override
    public void calculation(JSONObject jsonObject) {

    }

    @Override
    public void saveResult(JSONObject jsonObject) {

    }

    @Override
    public void getPayState(JSONObject jsonObject) {

    }

    @Override
    public void errorAddress(String error) {

    }

    @Override
    public void errorCoupon(String error) {

    }

    @Override
    public void errorCredit(String error) {

    }

    @Override
    public void errorHb(String error) {

    }

    @Override
    public void errorPay(String error) {

    }
}
