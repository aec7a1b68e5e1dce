/*
 * Shows one regional sales table for a chosen date range, with no paging. autoRefresh in onCreate
 * fires the refresh listener, which calls getContentData. Each response fully replaces cList and
 * leList. While doing so it sums order count, customer count and amount, and puts a summary row
 * first when any rows exist. The options menu changes the range and triggers a new refresh.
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

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;

public class FactorySaleReportActivity extends BaseActivity {
    @BindView(R.id.tab)
    TableView tab;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.mrl_factory_sale)
    SmartRefreshLayout mrlFactorySale;

    /**
     * One ContentBean of cells per row, with that row's name at the same index in leList; both are
     * rebuilt from scratch on every response.
     */
    private ArrayList cList = new ArrayList();
    private ArrayList leList = new ArrayList();
    private ArrayList toList = new ArrayList();
    private String mStartT;
    private String mEndT;
    private final static String URL = "http://www.report-server.example:9001/jiekou/app_boss_report.ashx";//请求地址

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_sale_report);
        setToolBar("大区销售");
        ButterKnife.bind(this);

        // The default range runs from the first day of the current month, formed by appending
        // "-01" to TimeUtil's month string, to TimeUtil's short date string.
        mStartT = TimeUtil.getStringMonth() + "-01";
        mEndT = TimeUtil.getStringDateShort();

        getTopData();
        tab.setTitleWidth("名称", DensityUtil.dip2px(this, 83));
        tab.setTops(toList);

        mrlFactorySale.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getContentData();
            }
        });

        // Fires the refresh listener, which does the first load.
        mrlFactorySale.autoRefresh();
    }

    /**
     * 顶部数据
     */
    private void getTopData() {
        toList.add(new TopBean("总订单(个)", R.mipmap.tab_order));
        toList.add(new TopBean("总客户(人)", R.mipmap.tab_kh));
        toList.add(new TopBean("总金额(元)", R.mipmap.tab_amount));
    }

    private void getContentData() {
        // The JSON request body is built by concatenation from the date range and the stored user
        // id; there are no paging fields.
        HttpHelper.setValue(URL, "{\"type\":\"CJStatistics\",\"ksrq\":\"" + mStartT + "\",\"jsrq\":\"" + mEndT + "\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                // A failed request stops the indicator and swaps the table for the
                // connection-error image.
                mrlFactorySale.finishRefresh(false);
                msv.setImageAndButton(R.mipmap.error, "服务器链接错误");
                msv.setViewState(2);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    // The indicator is finished and the lists cleared before parsing, so a parse
                    // error still stops the indicator and leaves the lists empty.
                    mrlFactorySale.finishRefresh();
                    leList.clear();
                    cList.clear();
                    // Running totals: the counts are summed as longs and the amount as BigDecimal.
                    long countO = 0;
                    long countU = 0;
                    BigDecimal countAmount = BigDecimal.ZERO;
                    JSONArray array = jsonObject.getJSONArray("Result").getJSONArray(0);

                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        ContentBean contentBean = new ContentBean();
                        long order_count = json.getLong("order_count");
                        long user_count = json.getLong("user_count");
                        // BigDecimal.valueOf uses the double's shortest decimal string, so sums
                        // stay exact in decimal. For example 0.1 plus 0.2 gives 0.3, not the
                        // double sum 0.30000000000000004.
                        BigDecimal taxamount = BigDecimal.valueOf(json.getDouble("taxamount"));
                        contentBean.setT0("" + order_count);
                        contentBean.setT1("" + user_count);
                        // toPlainString keeps amounts free of exponent notation in the table.
                        contentBean.setT2(taxamount.toPlainString());
                        contentBean.setColor2(R.color.report_toll);
                        cList.add(contentBean);
                        leList.add(json.getString("flname"));

                        countO += order_count;
                        countU += user_count;
                        countAmount = countAmount.add(taxamount);
                    }

                    // The summary row is built from the totals. With rows (3 orders, 2 customers,
                    // 10.5) and (1, 1, 4.25), it shows 4, 3 and 14.75.
                    ContentBean contentBean = new ContentBean();
                    contentBean.setT0("" + countO);
                    contentBean.setT1("" + countU);
                    contentBean.setT2(countAmount.toPlainString());
                    contentBean.setColor2(R.color.report_toll);

                    // The summary row is inserted at the front only when rows exist, so an empty
                    // result leaves both lists empty and shows the empty state below.
                    if (array.length() > 0) {
                        leList.add(0, "汇总");
                        cList.add(0, contentBean);
                    }

                    tab.setContents(cList);
                    tab.setLefts(leList);

                    if (cList.size() > 0) {
                        msv.setViewState(0);
                    } else {
                        msv.setImageAndButton(R.drawable.noorder_cg, "没有数据，试试扩大搜索范围？");
                        msv.setViewState(2);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse failure shows the data-error image; rows added before the failure
                    // are not pushed to the table.
                    msv.setImageAndButton(R.mipmap.error, "数据加载错误");
                    msv.setViewState(2);
                }
            }
        });
    }

    /**
     * 加载菜单
     *
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            TimeDilaogUtils.showCenterDialog(TimeUtil.strToDate(mStartT), TimeUtil.strToDate(mEndT), new OnSureLisener() {
                @Override
                public void onStartSure(Date date) {
                    // Picking a start date only stores it; the reload waits for the end date.
                    mStartT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                }

                @Override
                public void onEndSure(Date date) {
                    mEndT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // Confirming the end date reloads the whole table with the new range.
                    mrlFactorySale.autoRefresh();
                }
            });
        }
        return super.onOptionsItemSelected(item);
    }
}
