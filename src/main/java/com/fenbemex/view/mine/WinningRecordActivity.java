/*
 * Lists prize records for the current user. onCreate sets up a RecyclerView over mLuckeyList with
 * an inline PerfectAdapter. The refresh layout's listener calls getWinningData, and autoRefresh
 * triggers it once at start. getWinningData posts the user id with HttpHelper. loadValue rebuilds
 * mLuckeyList from the response's "Result" array and sets the MultiStateView and refresh state;
 * loadError shows the message and ends the refresh as failed.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.LuckBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.GridManagerDivider;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 中奖记录
 */
public class WinningRecordActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.msv_draw_history)
    MultiStateView msvDrawHistory;
    @BindView(R.id.srl_draw_history)
    SmartRefreshLayout srlDrawHistory;
    private PerfectAdapter mLuckeyAdapter;
    /**
     * Holds only LuckBean objects; setData casts each item back to LuckBean.
     */
    private ArrayList mLuckeyList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lucky_draw);
        ButterKnife.bind(this);
        setToolBar("中奖信息");
        mLuckeyList = new ArrayList();
        mLuckeyAdapter = new PerfectAdapter(this, R.layout.item_luckey_history, mLuckeyList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                LuckBean luckBean = (LuckBean) o;
                ImageView ivLuckey = (ImageView) holder.getView(R.id.iv_luckey);
                GlideUtils.setOrAImage(luckBean.getUrl(), ivLuckey);
                holder.setText(R.id.tv_luckey_title, luckBean.getPrizename());
                holder.setText(R.id.tv_luckey_msg, luckBean.getPrizetype() + "\n" + luckBean.getUsername() + "\n价值　　" + luckBean.getPrizecount());
                holder.setText(R.id.tv_luckey_date, luckBean.getLuckytime());
            }
        };
        GridManagerDivider divider = new GridManagerDivider.Builder(this).setVerticalSpan(R.dimen.five).setHorizontalSpan(R.dimen.five).setColorResource(R.color.split_line).build();
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(divider);
        recycleview.setAdapter(mLuckeyAdapter);
        srlDrawHistory.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getWinningData();
            }
        });
        // autoRefresh starts the refresh animation and fires onRefresh, which performs the first
        // load; later pull gestures reload the same way.
        srlDrawHistory.autoRefresh();
    }

    private void getWinningData() {
        // The body is a one-field JSON object built from the "id" stored in shared preferences;
        // for example, an id of 42 gives {"userid":"42"}.
        String json = "{\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}";
        HttpHelper.setValue("http://www.api.example:9001/jiekou/app_winning.ashx", json).setShowToast(false).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String massage) {
                msvDrawHistory.setImageAndButton(R.mipmap.error, massage);
                msvDrawHistory.setViewState(2);
                // finishRefresh(false) ends the refresh and marks it as unsuccessful, so the
                // header does not keep spinning after a failure.
                srlDrawHistory.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject result) {
                try {
                    // Cleared first so each refresh replaces the list rather than extending it.
                    mLuckeyList.clear();
                    JSONArray array = result.getJSONArray("Result");
                    int length = array.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = array.getJSONObject(i);
                        LuckBean luckBean = new LuckBean();
                        // Every field is read with getString, so any missing key throws into the
                        // catch below.
                        luckBean.setLuckytime(object.getString("luckytime"));
                        luckBean.setUsername(object.getString("username"));
                        luckBean.setUrl(object.getString("ImgUrl"));
                        luckBean.setPrizecount(object.getString("prizecount"));
                        luckBean.setPrizetype(object.getString("prizetype"));
                        luckBean.setPrizename(object.getString("prizename"));
                        mLuckeyList.add(luckBean);
                    }
                    // View state 0 is set only when at least one record was parsed; an empty array
                    // instead sets a no-data image and message and state 2, the same state the
                    // error paths use.
                    if (mLuckeyList.size() > 0) {
                        msvDrawHistory.setViewState(0);
                    } else {
                        msvDrawHistory.setImageAndButton(R.drawable.ic_novalue, "暂无中奖信息");
                        msvDrawHistory.setViewState(2);
                    }
                    mLuckeyAdapter.notifyDataSetChanged();
                    srlDrawHistory.finishRefresh();
                } catch (JSONException e) {
                    // Rows parsed before the failure are kept and drawn. For example, with three
                    // entries where the second lacks "username", the first is already in
                    // mLuckeyList and still appears, while the state view switches to the error
                    // image.
                    mLuckeyAdapter.notifyDataSetChanged();
                    srlDrawHistory.finishRefresh(false);
                    msvDrawHistory.setImageAndButton(R.mipmap.error, "数据格式错误");
                    msvDrawHistory.setViewState(2);
                }
            }
        });
    }
}
