/*
 * Shows an order summary report with one row per salesman plus a totals row, loaded for a date
 * range and an optional salesman filter. Every load goes through getData. The pull-to-refresh
 * listener calls it, and onCreate, the date picker and the salesman search result start that
 * listener through autoRefresh. getData posts the query fields and rebuilds mlist from the reply.
 * It then appends a summed totals row and sorts everything by amount through setAmountSort.
 * mStime, mEtime and mValues hold the current query and are also handed to the detail popup when a
 * row is tapped, and isPositive records which amount order the next sort applies.
 */
package com.fenbemex.view.mine.report_summary;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.common.collect.Ordering;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.basic.view.popuwindow.BusinessdetailsPopuwindow;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;

public class OrderSummaryActivity extends BaseActivity {
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvSaleman)
    TextView tvSaleman;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvSalesman)
    TextView tvSalesman;
    @BindView(R.id.tvOrdernum)
    TextView tvOrdernum;
    @BindView(R.id.tvOrderprice)
    TextView tvOrderprice;
    @BindView(R.id.tvKh)
    TextView tvKh;
    /**
     * Identifies the result that comes back from SearchSalesmanActivity in onActivityResult.
     */
    private final int REQUEST_CODE = 1012;
    /**
     * Rows of OrderTrackBean shown by the adapter. It is cleared and refilled on every successful
     * reply and sorted in place by setAmountSort.
     */
    private List mlist = new ArrayList();
    private PerfectAdapter adapter;
    /**
     * Start and end of the queried range, sent as s_rq and e_rq and passed to the detail popup.
     * They are set in onCreate and replaced by the date picker callbacks.
     */
    private String mStime;
    private String mEtime;
    /**
     * Salesman filter sent as values. When the search screen returns 全部 it is stored as an empty
     * string; any other choice is sent as returned.
     */
    private String mValues = "";
    /**
     * Date label text built across the two picker callbacks: the start callback resets it and the
     * end callback appends to it.
     */
    private String timeContent = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        ButterKnife.bind(this);
        setToolBar("订单汇总");
        // The header cells get a coloured background and white text, which sets them apart from
        // rows that reuse the same view ids in item_ordersummary.
        tvSalesman.setBackgroundResource(R.color.mediumslateblue);
        tvOrdernum.setBackgroundResource(R.color.mediumslateblue);
        tvOrderprice.setBackgroundResource(R.color.mediumslateblue);
        tvKh.setBackgroundResource(R.color.mediumslateblue);
        tvSalesman.setTextColor(getResources().getColor(R.color.white));
        tvOrdernum.setTextColor(getResources().getColor(R.color.white));
        tvOrderprice.setTextColor(getResources().getColor(R.color.white));
        tvKh.setTextColor(getResources().getColor(R.color.white));


        // Puts each bean's four strings into a row exactly as stored, so the computed totals row
        // is displayed the same way as server rows.
        adapter = new PerfectAdapter(this, R.layout.item_ordersummary, mlist) {
            @Override
            public void setData(PerfectViewholder viewholder, Object item) {
                final OrderTrackBean ordersummaryBean = (OrderTrackBean) item;
                viewholder.setText(R.id.tvSalesman, ordersummaryBean.getUsername());
                viewholder.setText(R.id.tvOrdernum, ordersummaryBean.getShnum());
                viewholder.setText(R.id.tvOrderprice, ordersummaryBean.getShprice());
                viewholder.setText(R.id.tvKh, ordersummaryBean.getKhnum());
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The totals row is recognised by its 汇总 username and opens the popup with
                        // an empty name, while other rows pass their own name; both pass the
                        // current date range.
                        if (ordersummaryBean.getUsername().equals("汇总")) {
                            BusinessdetailsPopuwindow.init(activity).load("", mStime, mEtime).showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        } else {
                            BusinessdetailsPopuwindow.init(activity).load(ordersummaryBean.getUsername(), mStime, mEtime).showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                    }
                });
                viewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // A long press shows all four values in a dialog, and returning true
                        // consumes the event.
                        ShowMessageDialog.init(activity)
                                .setTextLocation(Gravity.LEFT)
                                .setMessage("业务员　　" + ordersummaryBean.getUsername() +
                                        "\n总金额　　" + ordersummaryBean.getShprice() +
                                        "\n订单数量　" + ordersummaryBean.getShnum() +
                                        "\n客户数量　" + ordersummaryBean.getKhnum())
                                .show();
                        return true;
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(adapter);
        // Every load runs through this listener; the autoRefresh calls elsewhere show the refresh
        // header and trigger it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getData();
            }
        });
        // The default range starts at TimeUtil.getStringMonth() with -01 appended and ends at
        // TimeUtil.getStringDateShort(). autoRefresh then runs the first load.
        mStime = TimeUtil.getStringMonth() + "-01";
        mEtime = TimeUtil.getStringDateShort();
        tvTime.setText("选择日期：" + mStime + "至" + mEtime);
        refreshLayout.autoRefresh();
    }

    /**
     * Posts the query as a hand-built JSON string holding the stored login id, the salesman filter
     * and the date range, then rebuilds the list from the reply. Both the success path and the
     * error path end the refresh, so the pull indicator always stops.
     */
    private void getData() {
        HttpHelper.setValue("http://api.example:9001/jiekou/app_order_hz.ashx",
                "{\"type\":\"订单汇总\"," +
                        "\"login_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"," +
                        "\"values\":\"" + mValues + "\"," +
                        "\"s_rq\":\"" + mStime + "\"," +
                        "\"e_rq\":\"" + mEtime + "\"}").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // A transport error replaces the list area with the error image and message and
                // reports the refresh as failed; mlist is left as it was.
                mulState.setImageAndButton(R.mipmap.error, "出现了一个错误，原因：\n" + error);
                mulState.setViewState(2);
                refreshLayout.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject object) {
                try {
                    mlist.clear();
                    // Rows are read from the first element of the Result array, which is itself an
                    // array of row objects. A missing key, or a count or amount that BigDecimal
                    // cannot parse, throws and lands in the catch below.
                    JSONArray Result = object.getJSONArray("Result");
                    JSONArray array = Result.getJSONArray(0);
                    String zds, khs, amount;
                    BigDecimal z_khs = BigDecimal.ZERO, z_zds = BigDecimal.ZERO, z_amount = BigDecimal.ZERO;//统计值汇总
                    // Example: rows with zds 3 and 5 and real_amount 12.50 and 7.5 give z_zds 8
                    // and z_amount 20.00. BigDecimal addition keeps the larger scale, and
                    // toPlainString prints the totals without exponent notation.
                    for (int a = 0; a < array.length(); a++) {
                        JSONObject obj = array.getJSONObject(a);
                        OrderTrackBean bean = new OrderTrackBean();
                        zds = obj.getString("zds");
                        khs = obj.getString("khs");
                        amount = obj.getString("real_amount");
                        bean.setUsername(obj.getString("nick_name"));
                        bean.setShnum(zds);
                        bean.setKhnum(khs);
                        bean.setShprice(amount);
                        // Totals are summed as BigDecimal values from the row strings.
                        // The string fields are kept unchanged on each bean for display.
                        z_khs = z_khs.add(new BigDecimal(khs));
                        z_zds = z_zds.add(new BigDecimal(zds));
                        z_amount = z_amount.add(new BigDecimal(amount));
                        mlist.add(bean);
                    }
                    // A totals row is appended only when the response has rows, so an empty
                    // response leaves mlist empty.
                    OrderTrackBean bean = new OrderTrackBean();
                    bean.setUsername("汇总");
                    bean.setShnum(z_zds.toPlainString());
                    bean.setKhnum(z_khs.toPlainString());
                    bean.setShprice(z_amount.toPlainString());
                    if (array.length() > 0) {
                        mlist.add(bean);
                    }
                    // isPositive is reset after a non-empty load, so setAmountSort first applies
                    // descending amount order and leaves the flag set for an ascending next tap.
                    if (mlist.size() > 0) {
                        mulState.setViewState(0);
                        isPositive = false;
                        setAmountSort();
                    } else {
                        // With zero rows the empty-order state is shown instead of a blank list.
                        mulState.setImageAndButton(R.mipmap.no_order, "还没有订单");
                        mulState.setViewState(2);
                    }
                } catch (Exception e) {
                    mulState.setImageAndButton(R.mipmap.error, "数据出现了一个错误");
                    mulState.setViewState(2);
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                } finally {
                    // Parse failures are already shown through mulState, so here the refresh
                    // indicator is only stopped.
                    refreshLayout.finishRefresh(true);
                }
            }
        });
    }

    /**
     * Handles the search icon, the amount header and the date label; the binding class routes
     * these three ids here.
     */
    @OnClick({R.id.ivSearch, R.id.tvOrderprice, R.id.tvTime})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivSearch:
                Intent intent = new Intent(this, SearchSalesmanActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
                break;
            case R.id.tvOrderprice:
                // Tapping the amount header flips the current amount order.
                setAmountSort();
                break;
            case R.id.tvTime:
                // The picker opens on the current range, parsed back with TimeUtil.strToDate.
                // Confirming the start date stores it, resets the label and starts a reload at
                // once with the existing end date. Confirming the end date updates mEtime and the
                // label, and the next load uses that value.
                TimeDilaogUtils.showDatePickDialog("开始时间/结束时间", TimeUtil.strToDate(mStime), TimeUtil.strToDate(mEtime),
                        DateType.TYPE_YMD, true, new OnSureLisener() {
                            @Override
                            public void onEndSure(Date endDate) {
                                mEtime = new SimpleDateFormat("yyyy-MM-dd").format(endDate);
                                timeContent = timeContent + "至" + mEtime;
                                tvTime.setText(timeContent);
                            }

                            @Override
                            public void onStartSure(Date beginDate) {
                                mStime = new SimpleDateFormat("yyyy-MM-dd").format(beginDate);
                                timeContent = "选择日期：" + mStime;
                                tvTime.setText(timeContent);
                                refreshLayout.autoRefresh();
                            }
                        });

                break;
        }
    }

    /**
     * Direction for the next setAmountSort call: false sorts by amount descending and true sorts
     * ascending. The call flips it afterwards.
     */
    private boolean isPositive = false;//是否是正序

    /**
     * Sorts mlist in place by amount, parsing each shprice string as a double only for comparison,
     * then refreshes the adapter and shows the matching arrow on the amount header. The totals row
     * is sorted with the others, so it need not stay last. Example: 20.00 and 7.5 compare as 20.0
     * and 7.5, so a descending sort puts 20.00 first and the next call puts 7.5 first.
     */
    private void setAmountSort() {
        Drawable drawable;
        if (isPositive) {//是正序
            drawable = getResources().getDrawable(R.drawable.ic_positive_sequence);
            Collections.sort(mlist, new Ordering<OrderTrackBean>() {
                @Override
                public int compare(OrderTrackBean o1, OrderTrackBean o2) {
                    double d1 = Double.parseDouble(o1.getShprice());
                    double d2 = Double.parseDouble(o2.getShprice());
                    return Double.compare(d1, d2);
                }
            });
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } else {
            drawable = getResources().getDrawable(R.drawable.ic_reverse_order);
            Collections.sort(mlist, new Ordering<OrderTrackBean>() {
                @Override
                public int compare(OrderTrackBean o1, OrderTrackBean o2) {
                    double d1 = Double.parseDouble(o1.getShprice());
                    double d2 = Double.parseDouble(o2.getShprice());
                    return Double.compare(d2, d1);
                }
            });
            adapter.notifyDataSetChanged();
        }
        // Flipping after the sort makes consecutive taps alternate between the two orders.
        isPositive = !isPositive;
        tvOrderprice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an Intent, such as a cancelled search, changes nothing.
        if (null == data) return;
        switch (requestCode) {
            case REQUEST_CODE:
                // The raw choice goes to the label before 全部 is turned into an empty filter, so
                // the label still reads 全部.
                mValues = data.getStringExtra("salesman");
                tvSaleman.setText(mValues);
                if (mValues.equals("全部")) {
                    mValues = "";
                }
                // Any returned salesman choice reloads the report with the new filter.
                refreshLayout.autoRefresh();
                break;
        }
    }
}
