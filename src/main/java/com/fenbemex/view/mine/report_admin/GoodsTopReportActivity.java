/*
 * Shows a table of the top-selling mall goods for a date range and reloads it through
 * pull-to-refresh. onCreate fills the fixed header row and sets the default range from day 01 of
 * the current month to today. It then starts an automatic refresh, whose listener calls
 * getContentData. That method posts the range and the stored user id, rebuilds the row-number and
 * content lists from the reply, and switches the MultiStateView between content, empty and error
 * states. The options-menu date dialog overwrites mStartT and mEndT, and confirming the end date
 * refreshes again.
 */
package com.fenbemex.view.mine.report_admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.alrabex.table.ContentBean;
import com.alrabex.table.TableView;
import com.alrabex.table.TopBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;

/**
 * 商城的销售详情
 */
public class GoodsTopReportActivity extends BaseActivity {
    @BindView(R.id.tab)
    TableView tab;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.mrl_goodstop)
    SmartRefreshLayout mrlGoodstop;
    /**
     * Range bounds as yyyy-MM-dd strings, sent as ksrq and jsrq and rewritten by the menu date
     * dialog.
     */
    private String mStartT, mEndT;
    /**
     * toList holds the header cells, leList the 1-based row numbers shown on the left, and cList
     * one ContentBean per returned row; the last two are cleared and refilled on each successful
     * reply.
     */
    private ArrayList toList = new ArrayList();
    private ArrayList leList = new ArrayList();
    private ArrayList cList = new ArrayList();

    /**
     * 内容数据
     */
    private void getContentData() {
        String url = "http://www.server.example:9001/jiekou/app_boss_report.ashx";
        // The JSON body is built by string concatenation and always asks for page 1 with a page
        // size of 30; no later page is ever requested.
        String params = "{\"type\":\"TopGoods\",\"ksrq\":\"" + mStartT + "\",\"jsrq\":\"" + mEndT + "\"" +
                ",\"PageIndex\":\"1\",\"pageSize\":\"30\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                "\"}";
        HttpHelper.setValue(url, params).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String arg) {
                // The refresh is finished on failure too, otherwise the refresh header would keep
                // spinning.
                mrlGoodstop.finishRefresh(false);
                msv.setImageAndButton(R.mipmap.error, "服务器链接错误");
                msv.setViewState(2);
            }

            @Override
            public void loadValue(JSONObject object) {
                try {
                    mrlGoodstop.finishRefresh();
                    // Clearing both lists first stops a repeated refresh from appending to the old
                    // rows.
                    leList.clear();
                    cList.clear();
                    // Rows come from the first inner array of the Result array; a missing key
                    // throws JSONException, which the catch below handles.
                    JSONArray article = object.getJSONArray("Result").getJSONArray(0);
                    for (int i = 0; i < article.length(); i++) {
                        // Row numbers start at 1, so three rows give "1", "2", "3", aligned by
                        // index with cList.
                        leList.add(i + 1 + "");
                        JSONObject jo = article.getJSONObject(i);
                        ContentBean cb = new ContentBean();
                        // T0 to T4 follow the five header cells in order (name, quantity, amount,
                        // spec, maker); only the first two values are trimmed.
                        cb.setT0(jo.getString("spmch").trim());
                        cb.setT1(jo.getString("num").trim());
                        cb.setT2(jo.getString("taxamount"));
                        cb.setT3(jo.getString("shpgg"));
                        cb.setT4(jo.getString("shengccj"));
                        cb.setColor2(R.color.report_toll);
                        cList.add(cb);
                    }
                    tab.setContents(cList);
                    tab.setLefts(leList);
                    // An empty reply shows the no-data image with a hint to widen the range
                    // instead of a bare table.
                    if (cList.size() > 0)
                        msv.setViewState(0);
                    else {
                        msv.setImageAndButton(R.drawable.noorder_cg, "没有数据，试试扩大搜索范围？");
                        msv.setViewState(2);
                    }
                } catch (JSONException e) {
                    // finishRefresh already ran at the top of the try, so a parse failure only
                    // swaps the view state.
                    e.printStackTrace();
                    msv.setImageAndButton(R.mipmap.error, "数据加载错误");
                    msv.setViewState(2);
                }
            }
        });
    }

    private void getTopData() {
        // Header labels in column order; called once from onCreate, since each call appends five
        // more cells.
        toList.add(new TopBean("名称"));
        toList.add(new TopBean("总销售数量"));
        toList.add(new TopBean("总金额"));
        toList.add(new TopBean("规格"));
        toList.add(new TopBean("厂家"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_top_report);
        ButterKnife.bind(this);
        setToolBar("商城商品TOP");

        // Start is the month string from TimeUtil with "-01" appended; end is today's short date.
        mStartT = TimeUtil.getStringMonth() + "-01";
        mEndT = TimeUtil.getStringDateShort();

        getTopData();
        // Headers are set before the first load, so the table has its columns when rows arrive.
        tab.setTops(toList);

        mrlGoodstop.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getContentData();
            }
        });
        // autoRefresh fires the refresh listener, which performs the first load.
        mrlGoodstop.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            //获得日期
            TimeDilaogUtils.showCenterDialog(TimeUtil.strToDate(mStartT), TimeUtil.strToDate(mEndT), new OnSureLisener() {
                @Override
                public void onEndSure(Date date) {
                    mEndT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // Only confirming the end date reloads; a new start date is stored and used by
                    // that next load.
                    mrlGoodstop.autoRefresh();
                }

                @Override
                public void onStartSure(Date date) {
                    mStartT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }
}
