/*
 * Shows the shipment history of one order, which arrives as a serialized MallBean under the
 * "mallBean" extra. onCreate fills a fixed "ordered" header row from the order's add time. It then
 * either marks the state view empty when the order has no express code, or asks the
 * LogisticsPresenter to fetch tracking data. The start, stop, error and getData methods implement
 * GetDataView for that presenter: they drive the loading dialog and the state view, and they
 * rebuild mList, which the adapter shares. Tapping any row opens the order detail screen for the
 * same order.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.adapter.LogisticsQueryAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.LogisticsEntity;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.internet.iview.GetDataView;
import com.fenbemex.internet.presenter.LogisticsPresenter;
import com.fenbemex.view.utils.LogisticsState;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

/**
 * 物流查询
 */

public class LogisticsQueryActivity extends BaseActivity implements AdapterClickListener, GetDataView {
    @BindView(R.id.rv_logistics)
    RecyclerView rvLogistics;
    @BindView(R.id.msv_logistics)
    MultiStateView msvLogistics;
    private String mDate;
    private String mAddress;
    private LogisticsQueryAdapter mAdapter;
    /**
     * The adapter holds this same list object, so getData refills it in place and then notifies
     * the adapter; giving the field a new list would cut the adapter off from later data.
     */
    private ArrayList mList = new ArrayList();
    private LogisticsPresenter presenter;
    private MallBean mMallBean;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.v_top_line)
    View vTopLine;
    @BindView(R.id.iv_remark)
    ImageView ivRemark;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logistics_query);
        ButterKnife.bind(this);
        setToolBar("物流查询");
        presenter = new LogisticsPresenter(this);
        // The activity must be started with a MallBean under "mallBean"; if it is missing, the
        // reads on the next lines throw.
        mMallBean = (MallBean) getIntent().getSerializableExtra("mallBean");
        mDate = mMallBean.getAdd_time();
        mAddress = mMallBean.getAddress();
        String expressCode = mMallBean.getExpressCode();
        // Assumes an add time shaped like "YYYY-MM-DD hh:mm:ss": the first 10 characters give the
        // date and everything from index 11 on gives the time. A string shorter than 11 characters
        // throws here.
        tvDate.setText(mDate.substring(0, 10));
        tvTime.setText(mDate.substring(11));
        tvTitle.setText("已下单");
        tvContent.setText("商品已经下单");
        // With no tracking number there is nothing to query, so the empty state is shown and no
        // request is made.
        if (expressCode.isEmpty()) {
            msvLogistics.setEmpty(R.drawable.ic_no_value_2, "暂无物流单号");
        } else {
            presenter.getData(expressCode, "");
        }
        // The adapter is built over the still-empty list; rows appear only once getData fills it.
        mAdapter = new LogisticsQueryAdapter(LogisticsQueryActivity.this, mList);
        mAdapter.setClickListener(this);
        rvLogistics.setLayoutManager(new LinearLayoutManager(this));
        rvLogistics.setAdapter(mAdapter);
        rvLogistics.setNestedScrollingEnabled(false);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String throwable) {
        msvLogistics.showError(throwable);
    }

    /**
     * Position and click type are ignored; every row opens the detail page of this activity's
     * order.
     */
    @Override
    public void click(int position, int clickType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("mallBean", mMallBean);
        startActivity(new Intent(this, OrderDetailActivity.class).putExtras(bundle));
    }

    @Override
    public void getData(JSONObject object) throws JSONException {
        JSONObject express = object.getJSONObject("express");
        // LogisticsState.returnState maps the numeric "state" field to a label. That label is used
        // once below, on the first event.
        String state = LogisticsState.returnState(express.getInt("state"));
        JSONArray jsonArray = express.getJSONArray("data");
        // Clearing first stops a repeated response from stacking duplicate rows.
        mList.clear();
        // A fixed first row with a masked date shows the delivery address above the tracking
        // events.
        mList.add(new LogisticsEntity("****-**-**", "[收货地址]" + mAddress));
        for (int i = 0; i < jsonArray.length(); i++) {
            LogisticsEntity entity = new LogisticsEntity();
            JSONObject item = jsonArray.getJSONObject(i);
            entity.setContent(item.getString("context"));
            // Only index 0 carries the state label; later rows get an empty title.
            entity.setTitle(i == 0 ? state : "");
            entity.setDate(item.getString("time").substring(0, 10));
            entity.setTime(item.getString("time").substring(11));
            mList.add(entity);
        }
        // When "data" is empty the list still holds the address row, but the empty view is shown
        // and the adapter is not refreshed.
        if (jsonArray.length() > 0) {
            msvLogistics.showContent();
            mAdapter.notifyDataSetChanged();
        } else {
            msvLogistics.setEmpty(R.drawable.ic_no_value_2, "暂无物流信息");
        }
    }
}
