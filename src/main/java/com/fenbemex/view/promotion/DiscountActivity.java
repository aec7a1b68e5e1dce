/*
 * Shows the timed-sale screen. Both the first load and every pull-to-refresh ask a
 * DiscountPresenter for data with the same fixed arguments, and this activity is the presenter's
 * callback target. getData turns each sale session into a CustomBean carrying its product beans,
 * then hands the list to CustomDiscountView or shows an empty state. Every result or error ends
 * the pull-to-refresh. The custom view is told to refreshTime on each resume and to
 * removeHandlerAndRun on destroy.
 */
package com.fenbemex.view.promotion;

import android.os.Bundle;
import android.support.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.custom.CustomDiscountView;
import com.fenbemex.bean.CustomBean;
import com.fenbemex.internet.iview.DiscountView;
import com.fenbemex.internet.presenter.DiscountPresenter;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.MultiStateView;

public class DiscountActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.cvDiscount)
    CustomDiscountView cvDiscount;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView multiStateView;
    /**
     * Session beans from the latest response, cleared and rebuilt on every getData.
     */
    private List list;
    /**
     * Reset to false after the first session bean is built and never set back here. Only the first
     * session of the first response is marked selected.
     */
    private boolean isFirst = true;
    private DiscountPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount);
        ButterKnife.bind(this);
        setToolBar("限时秒杀");
        presenter = new DiscountPresenter(this);
        list = new ArrayList();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Same request as refresh(), so a pull reloads exactly what the first load
                // fetched.
                presenter.getData("DQG", false, 1.0F, 20.0F);
            }
        });
        // The first load calls the presenter directly instead of triggering the refresh header.
        refresh();
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Clearing first makes each response replace the shown sessions rather than append to
        // them.
        list.clear();
        JSONArray array = jsonObject.getJSONArray("list");
        // The single top-level date string is copied onto every session bean below.
        String time = jsonObject.getString("date");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            CustomBean bean = new CustomBean();
            if (isFirst) {
                bean.setSelect(true);
                isFirst = false;
            }
            bean.setTitle(object.getString("Title"));
            bean.setStartTime(object.getString("StartDate"));
            bean.setEndTime(object.getString("EndDat"));
            bean.setTime(time);
            bean.setState(object.getString("Start"));
            List temp = new ArrayList();
            JSONArray array1 = object.getJSONArray("list");
            for (int j = 0; j < array1.length(); j++) {
                JSONObject object1 = array1.getJSONObject(j);
                CustomBean bean1 = new CustomBean();
                // Only Sub_Title is trimmed. For example, " Aspirin ", "100mg" and "Acme" become
                // "Aspirin(100mg)Acme".
                String name = object1.getString("Sub_Title").trim() + "("
                        + object1.getString("Drug_Spec") + ")" + object1.getString("Drug_Factory");
                bean1.setName(name);
                bean1.setPrice(object1.getString("CPrice"));
                bean1.setYprice(object1.getString("Price"));
                bean1.setImage_url(object1.getString("Img_Url"));
                bean1.setId(object1.getString("Article_Id"));
                // getInt throws JSONException when the value is missing or not numeric. Since
                // getData rethrows it, finishRefresh at the end is then skipped.
                bean1.setMaxNum(object1.getInt("Amount"));
                bean1.setNowNum(object1.getInt("YAmount"));
                temp.add(bean1);
            }
            bean.setList(temp);
            list.add(bean);
        }
        // setData can throw ParseException, which is only printed. finishRefresh still runs after
        // it.
        try {
            if (list.size() > 0) {
                cvDiscount.setData(list);
            } else {
                // With no sessions, the multi-state view gets an image and message before its
                // state is switched.
                multiStateView.setImageAndButton(R.drawable.noorder_cg, "没有秒杀商品");
                multiStateView.setNoButtonViewState(2);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String msg) {
        // Marks the refresh as failed. Unlike the other promotion screens, no message is shown.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the custom view drop its pending handler work once the screen is gone.
        cvDiscount.removeHandlerAndRun();
    }

    public void refresh() {
        presenter.getData("DQG", false, 1.0F, 20.0F);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate.
        cvDiscount.refreshTime();
    }
}
