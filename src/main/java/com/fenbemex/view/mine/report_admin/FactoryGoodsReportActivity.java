/*
 * Shows a paged product sales table for a chosen date range. onCreate sets the default range and
 * header columns, then autoRefresh fires the refresh listener, which resets paging and calls
 * getContentData. getContentData posts a JSON request. Its callback then replaces or appends rows
 * in cList and leList, pushes both lists to the TableView, and either advances pageIndex or marks
 * that no more data exists. The callback reads isRefresh when it runs, and isRefresh is set by
 * whichever listener started the load. The options menu picks a new range and triggers a fresh
 * refresh.
 */
package com.fenbemex.view.mine.report_admin;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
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

import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;

/**
 * 商品报表
 */
public class FactoryGoodsReportActivity extends BaseActivity {
    @BindView(R.id.tab)
    TableView tab;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.mrl_factory_sale)
    SmartRefreshLayout mrlFactorySale;

    /**
     * One ContentBean of cell values per row; leList holds that row's name at the same index, so
     * both lists must grow and clear together.
     */
    private ArrayList cList = new ArrayList();
    private ArrayList leList = new ArrayList();
    /**
     * Header columns, filled once by getTopData before being handed to the table.
     */
    private ArrayList toList = new ArrayList();
    private String mStartT;
    private String mEndT;
    /**
     * True makes the next result replace the lists and finish a refresh; false makes it append and
     * finish a load-more.
     */
    private boolean isRefresh = true;
    /**
     * One-based page to request next; it moves forward only after a page that is not the last one.
     */
    private int pageIndex = 1;
    private int pageSize = 30;
    private final static String URL = "http://www.report-server.example:9001/jiekou/app_boss_report.ashx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factory_goods_report);
        ButterKnife.bind(this);
        setToolBar("商品报表");

        // The default range starts on the first day of the current month, formed by appending
        // "-01" to TimeUtil's month string, and ends at TimeUtil's short date string.
        mStartT = TimeUtil.getStringMonth() + "-01";
        mEndT = TimeUtil.getStringDateShort();
        // toList must be filled before setTops reads it.
        getTopData();
        tab.setTops(toList);
        tab.setTitleWidth("名称", DensityUtil.dip2px(this, 83));

        mrlFactorySale.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Keeps pageIndex as it is, so the request fetches the page after the last one
                // loaded.
                isRefresh = false;
                getContentData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                // Clears a no-more-data state left by an earlier last page, so load-more works
                // again after a reload.
                mrlFactorySale.setNoMoreData(false);
                pageIndex = 1;
                getContentData();
            }
        });

        mrlFactorySale.setOnMultiPurposeListener(new OnMultiPurposeListener() {
            @Override
            public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderReleased(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderStartAnimator(RefreshHeader header, int headerHeight, int extendHeight) {

            }

            @Override
            public void onHeaderFinish(RefreshHeader header, boolean success) {

            }

            @Override
            public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int extendHeight) {
                // Realigns the table while the load-more footer is being dragged; the other
                // multi-purpose callbacks do nothing.
                tab.correctDeviation();
            }

            @Override
            public void onFooterReleased(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterStartAnimator(RefreshFooter footer, int footerHeight, int extendHeight) {

            }

            @Override
            public void onFooterFinish(RefreshFooter footer, boolean success) {

            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {

            }

            @Override
            public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

            }
        });

        // Fires onRefresh above, which performs the first load with pageIndex 1.
        mrlFactorySale.autoRefresh();
    }

    private void getTopData() {
        toList.add(new TopBean("规格"));
        toList.add(new TopBean("总销售数量"));
        toList.add(new TopBean("总金额(元)"));
    }

    private void getContentData() {
        // The request body is a JSON string built by concatenation from the date range, the paging
        // values and the user id stored in shared preferences.
        HttpHelper.setValue(URL, "{\"type\":\"CJTopGoods\",\"ksrq\":\"" + mStartT + "\",\"jsrq\":\"" + mEndT + "\",\"PageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\",\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    // The indicator is finished before parsing, so it stops even if parsing throws
                    // below.
                    if (isRefresh) {
                        leList.clear();
                        cList.clear();
                        mrlFactorySale.finishRefresh();
                    } else {
                        mrlFactorySale.finishLoadMore();
                    }
                    // Rows come from the second element of "Result"; each row yields spec,
                    // quantity and amount cells plus a name for the left column.
                    JSONArray array = jsonObject.getJSONArray("Result").getJSONArray(1);
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.getJSONObject(i);
                        ContentBean contentBean = new ContentBean();
                        contentBean.setT0(json.getString("shpgg").trim());
                        contentBean.setT1(json.getString("num").trim());
                        contentBean.setT2(json.getString("taxamount"));
                        contentBean.setColor2(R.color.report_toll);

                        cList.add(contentBean);
                        leList.add(json.getString("spmch").trim());
                    }

                    // The whole accumulated lists are set again on every page, so load-more shows
                    // earlier pages too.
                    tab.setContents(cList);
                    tab.setLefts(leList);

                    // The empty-state image shows only when no rows have been collected at all,
                    // including after a refresh that returned none.
                    if (cList.size() > 0) {
                        msv.setViewState(0);
                    } else {
                        msv.setImageAndButton(R.drawable.noorder_cg, "没有数据，试试扩大搜索范围？");
                        msv.setViewState(2);
                    }

                    // The page count comes from the first object of the third "Result" element.
                    // With pageCount 3, loads run at pageIndex 1 then 2 then 3. The third load
                    // hits 3 >= 3 and disables load-more.
                    JSONObject jo = jsonObject.getJSONArray("Result").getJSONArray(2).getJSONObject(0);
                    if (pageIndex >= jo.getInt("pageCount")){
                        mrlFactorySale.setNoMoreData(true);
                    }else {
                        pageIndex++;
                    }

                } catch (JSONException e) {
                    // A parse failure replaces the table with the error image and message. The
                    // refresh or load-more was already finished above.
                    e.printStackTrace();
                    msv.setImageAndButton(R.mipmap.error, "数据加载错误");
                    msv.setViewState(2);
                }
            }

            @Override
            public void loadError(String msg) {
                // Only stops the indicator with failure. The table, state view and pageIndex stay
                // as they were, so the next load-more asks for the same page again.
                if (isRefresh) {
                    mrlFactorySale.finishRefresh(false);
                } else {
                    mrlFactorySale.finishLoadMore(false);
                }
            }
        });
    }

    //加载菜单
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search_date, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_search) {
            // The dialog opens on the current range, parsed back from the yyyy-MM-dd strings.
            TimeDilaogUtils.showCenterDialog(TimeUtil.strToDate(mStartT), TimeUtil.strToDate(mEndT), new OnSureLisener() {
                @Override
                public void onStartSure(Date date) {
                    // Picking a start date only stores it; no reload happens here.
                    mStartT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                }

                @Override
                public void onEndSure(Date date) {
                    mEndT = new SimpleDateFormat("yyyy-MM-dd").format(date);
                    // Confirming the end date starts a refresh, which resets to page 1 with the
                    // new range.
                    mrlFactorySale.autoRefresh();
                }
            });
        }
        // The search item still falls through to the superclass result.
        return super.onOptionsItemSelected(item);
    }
}
