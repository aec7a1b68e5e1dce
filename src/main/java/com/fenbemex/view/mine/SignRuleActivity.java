/*
 * Shows a list of rule texts fetched by SignRulePresenter in a RecyclerView. onCreate binds the
 * views, connects the adapter to the shared mList and asks the presenter for data. The presenter
 * answers through the GetDataView callbacks: start and stop open and close the loading indicator,
 * getData fills mList, and error passes the message to the MultiStateView.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.adapter.SignRuleAdapter;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.SignRulePresenter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * 签到规则Activity
 */
public class SignRuleActivity extends BaseActivity implements GetDataView {

    @BindView(R.id.rv_history)
    RecyclerView rvHistory;
    @BindView(R.id.msv_rule)
    MultiStateView msvRule;
    /**
     * Backing list shared with mAdapter; rows reach the screen by adding to this list and then
     * calling notifyDataSetChanged.
     */
    private ArrayList mList = new ArrayList();
    private SignRuleAdapter mAdapter;
    private SignRulePresenter presenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_rule);
        ButterKnife.bind(this);
        setToolBar("积分规则");
        presenter = new SignRulePresenter(this);
        mAdapter = new SignRuleAdapter(this, mList);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        rvHistory.setAdapter(mAdapter);
        // Called last, after the adapter is attached, so a getData callback finds mAdapter and
        // rvHistory ready.
        presenter.getData();
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void getData(JSONObject result) throws JSONException {
        // Each element of "data" must be an object with a "Content" string; a missing key throws
        // JSONException out of this method, and rows parsed before it stay in mList. Entries are
        // appended to whatever mList already holds.
        JSONArray array = result.getJSONArray("data");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            mList.add(object.getString("Content"));
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String massage) {
        msvRule.showError(massage);
    }

    @Override
    public void stop() {
        Loading.close();
    }
}
