/*
 * Shows a paged, sortable list of goods totals for a chosen date range, loaded from a remote
 * report endpoint. A pull to refresh or a sort change restarts at page 1 and replaces the list,
 * while a load-more appends the next page. getGoodData sends the current mStime, mEtime, pxType,
 * mPageIndex and mPageSize, and its callbacks update mGoodsList, the MultiStateView and the
 * refresh layout. The isRefresh flag, set by whichever listener started the request, decides
 * whether results replace or extend the list and which finish call runs. onCreate ends by applying
 * the amount sort, whose autoRefresh issues the first request.
 */
package com.fenbemex.view.mine.report_summary;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

/**
 *  商品汇总
 */

public class GoodsSummaryActivity extends BaseActivity {


    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tv_gs_goodsname)
    TextView tvGsGoodsname;
    @BindView(R.id.tv_gs_space)
    TextView tvGsSpace;
    @BindView(R.id.tv_gs_num)
    TextView tvGsNum;
    @BindView(R.id.tv_gs_amount)
    TextView tvGsAmount;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.srl_gs)
    SmartRefreshLayout srlGs;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    /**
     * Built in two steps by the date picker: the start date is written first and the end date is
     * appended after it.
     */
    private String timeContent = "";// 时间提示信息

    private String mStime;

    private PerfectAdapter mGoodsAdapter;
    /**
     * Raw list shared with mGoodsAdapter. The adapter casts each element to OrderTrackBean, so
     * nothing else may be added.
     */
    private ArrayList mGoodsList;
    /**
     * Reset to 50 on each refresh. Together with mPageIndex it decides when load-more stops (see
     * loadValue).
     */
    private int mPageSize = 50;
    /**
     * The page to request next. It is incremented after each successful load, so after the first
     * page it is 2.
     */
    private int mPageIndex = 1;
    /**
     * True means a refresh that replaces the list; false means a load-more that appends. The
     * refresh listener sets it before each request.
     */
    private boolean isRefresh = true;

    /**
     * Each column keeps its own direction flag. Switching columns therefore resumes that column's
     * last direction instead of resetting it.
     */
    private boolean isNameDown = false;
    /**
     * Starts true, so the call from onCreate sends jeD with the reverse-order icon and then flips
     * the flag to false.
     */
    private boolean isAmountDown = true;
    private String mEtime;
    /**
     * Sort code sent as is_px. It stays null until setAmountUpAndDown runs at the end of onCreate.
     */
    private String pxType;
    /**
     * True while a request is in flight. Both sort handlers return early while it is set, so
     * pxType cannot change mid-request.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_summary);
        ButterKnife.bind(this);
        setToolBar("商品汇总");
        tvGsAmount.setBackgroundResource(R.color.mediumslateblue);
        tvGsGoodsname.setBackgroundResource(R.color.mediumslateblue);
        tvGsNum.setBackgroundResource(R.color.mediumslateblue);
        tvGsSpace.setBackgroundResource(R.color.mediumslateblue);

        tvGsSpace.setTextColor(getResources().getColor(R.color.white));
        tvGsNum.setTextColor(getResources().getColor(R.color.white));
        tvGsGoodsname.setTextColor(getResources().getColor(R.color.white));
        tvGsAmount.setTextColor(getResources().getColor(R.color.white));
        // 默认起始时间 为当前月 1号
        mStime = TimeUtil.getStringMonth() + "-01";
        mEtime = TimeUtil.getStringDateShort();//当前时间
        tvTime.setText("选择日期：" + mStime + "至" + mEtime);

        mGoodsList = new ArrayList();
        mGoodsAdapter = new PerfectAdapter(GoodsSummaryActivity.this, R.layout.item_goodssummary, mGoodsList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                OrderTrackBean bean = (OrderTrackBean) o;
                viewholder.setText(R.id.tv_gs_goodsname, bean.getShname());
                viewholder.setText(R.id.tv_gs_space, bean.getShgg());
                viewholder.setText(R.id.tv_gs_num, bean.getShnum());
                viewholder.setText(R.id.tv_gs_amount, bean.getAmount());
                // Returning false leaves the long click unconsumed. The dialog lists name, amount,
                // quantity and spec on separate lines.
                viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ShowMessageDialog.init(GoodsSummaryActivity.this.activity).setTextLocation(3)
                                .setMessage("商品名　" + bean.getShname() + "\n总金额　" + bean.getAmount() + "\n数量　　" + bean.getShnum() + "\n规格　　" + bean.getShgg()).show();
                        return false;
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(GoodsSummaryActivity.this));
        recycleview.addItemDecoration(new DividerItemDecoration(GoodsSummaryActivity.this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(mGoodsAdapter);
        srlGs.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Keeps mPageIndex as it is, because it already points at the next page after the
                // previous success.
                isRefresh = false;
                getGoodData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears any no-more-data state left by an earlier short page, then restarts at
                // page 1 so the next successful load advances to page 2.
                isRefresh = true;
                srlGs.setNoMoreData(false);
                mPageIndex = 1;
                mPageSize = 50;
                getGoodData();

            }
        });

        // Also performs the first load: autoRefresh triggers onRefresh, which calls getGoodData
        // with pxType now set.
        setAmountUpAndDown();// 排序设置


    }

    private void getGoodData() {
        // Cleared in every callback path, including the catch block, because loadValue resets it
        // at the top of its try.
        isLoading = true;
        String url = "http://api.example:9001/jiekou/app_dingdancenter.ashx";
        // The request body is a JSON string built by concatenation. userid comes from the stored
        // "id" preference, is_px from pxType, and ksrq and jsrq from the two dates.
        HttpHelper.setValue(url, "{\"type\":\"Goods_HZ\",\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") +
                "\",\"pageIndex\":\"" + mPageIndex + "\",\"pageSize\":\"" + mPageSize + "\",\"sqlValue\":\"\",\"is_px\":\"" + pxType +
                "\",\"ksrq\":\"" + mStime + "\",\"jsrq\":\"" + mEtime + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String msg) {
                isLoading = false;
                // A failed refresh replaces the list area with the error state and message. A
                // failed load-more only finishes the footer and leaves the existing rows in place.
                if (isRefresh) {
                    srlGs.finishRefresh(false);
                    mulState.setImageAndButton(R.mipmap.error, msg);
                    mulState.setViewState(2);
                } else {
                    srlGs.finishLoadMore(false);
                }
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    isLoading = false;
                    if (isRefresh) {
                        // Clearing only on refresh is what makes a load-more append.
                        mGoodsList.clear();
                    }
                    JSONArray resultArray = jsonObject.getJSONArray("Result");
                    int length = resultArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject object = resultArray.getJSONObject(i);
                        OrderTrackBean orderTrackBean = new OrderTrackBean();
                        // A missing key makes getString throw, which lands in the catch below and,
                        // on a refresh, shows the error state.
                        orderTrackBean.setShname(object.getString("sub_title").trim()); // 商品名
                        orderTrackBean.setShnum(object.getString("quantity")); // 数量
                        orderTrackBean.setShgg(object.getString("drug_spec")); // 规格
                        orderTrackBean.setAmount(object.getString("hsje")); // 总金额
                        mGoodsList.add(orderTrackBean);
                    }
                    if (isRefresh) {
                        // An empty first page shows the no-data state instead of the list.
                        if (mGoodsList.size() > 0) {
                            mGoodsAdapter.notifyDataSetChanged();
                            mulState.setViewState(0);
                        } else {
                            mulState.setImageAndButton(R.mipmap.no_order, "没有数据");
                            mulState.setViewState(2);
                        }
                        srlGs.finishRefresh(true);
                        // After page 1 this becomes 2, which is the page the next load-more
                        // requests.
                        mPageIndex++;
                    } else {
                        srlGs.finishLoadMore(true);
                        // mPageIndex has not been incremented yet, so it counts the pages loaded
                        // so far. Example: after page 2 with size 50, a list of 80 items (less
                        // than 100) marks no more data. A list of exactly 100 allows another
                        // load-more, with mPageIndex then 3.
                        if (mGoodsList.size() < mPageIndex * mPageSize) {
                            srlGs.setNoMoreData(true);
                        }
                        mPageIndex++;
                        mulState.setViewState(0);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    // Mirrors loadError. isLoading was already cleared at the top of the try.
                    if (isRefresh) {
                        mulState.setImageAndButton(R.mipmap.error, "数据出现了一个错误");
                        mulState.setViewState(2);
                        srlGs.finishRefresh(false);
                    } else {
                        srlGs.finishLoadMore(false);
                    }
                }
            }
        });

    }

    @OnClick({R.id.tv_gs_goodsname, R.id.tvTime, R.id.tv_gs_amount})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_gs_goodsname:
                setGoodsUpAndDown();
                break;
            case R.id.tv_gs_amount:
                setAmountUpAndDown();
                break;
            case R.id.tvTime:
                // The picker opens on the current range, with both dates parsed back from the
                // stored yyyy-MM-dd strings.
                TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(mStime), TimeUtil.strToDate(mEtime), DateType.TYPE_YMD, true, new OnSureLisener() {
                    @Override
                    public void onStartSure(Date date) {
                        // Handed on once both dates are picked, just before onEndSure: it rebuilds
                        // the label and starts the refresh, which runs after mEtime is set.
                        mStime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        timeContent = "选择日期：" + mStime;
                        tvTime.setText(timeContent);
                        srlGs.autoRefresh();// 自动进行刷新操作
                    }

                    @Override
                    public void onEndSure(Date date) {
                        // Appends to the text that onStartSure just reset, so the label shows the
                        // start date followed by the end date.
                        mEtime = new SimpleDateFormat("yyyy-MM-dd").format(date);
                        timeContent += "至" + mEtime;
                        tvTime.setText(timeContent);
                    }
                });
                break;
        }
    }

    /**
     * 金额升/降排序
     */
    private void setAmountUpAndDown() {
        // Ignored while a request runs. The flag flips after the choice is made, so successive
        // clicks alternate between jeD and jeU.
        if (isLoading) {
            return;
        }
        Drawable drawable;
        if (isAmountDown) {
            pxType = "jeD";
            drawable = getResources().getDrawable(R.drawable.ic_reverse_order);
        } else {
            pxType = "jeU";
            drawable = getResources().getDrawable(R.drawable.ic_positive_sequence);
        }
        isAmountDown = !isAmountDown;
        tvGsAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        // Only the active sort column keeps an arrow icon.
        tvGsGoodsname.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        // The refresh reloads the list from page 1 with the new pxType.
        srlGs.autoRefresh();// 自动进行刷新操作
    }

    /**
     * 商品名升/降排列
     */
    private void setGoodsUpAndDown() {
        // Same pattern as the amount sort. isNameDown starts false, so the first click sends spU
        // with the positive-sequence icon and the next click sends spD.
        if (isLoading) {
            return;
        }
        Drawable drawable;
        if (isNameDown) {
            pxType = "spD";
            drawable = getResources().getDrawable(R.drawable.ic_reverse_order);
        } else {
            pxType = "spU";
            drawable = getResources().getDrawable(R.drawable.ic_positive_sequence);
        }
        isNameDown = !isNameDown;
        tvGsGoodsname.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        tvGsAmount.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        srlGs.autoRefresh();// 自动进行刷新操作
    }
}
