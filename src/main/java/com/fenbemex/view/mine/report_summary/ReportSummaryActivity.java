/*
 * Shows a report screen with two cards: up to three per-salesman order totals and a goods summary,
 * both for the span from day 01 of the TimeUtil month string to the TimeUtil short date.
 * Pull-to-refresh, which also starts once on creation, calls getOrderData. Its callback always
 * chains into getGoodData whatever the outcome, and only the goods callback ends the refresh and
 * leaves the loading state. Both callbacks clear and refill the lists behind the two adapters, and
 * each card is hidden when parsing fails or its list ends up empty. The two "all" links open the
 * full order and goods summary screens.
 */
package com.fenbemex.view.mine.report_summary;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 报表汇总
 */
public class ReportSummaryActivity extends BaseActivity {
    @BindView(R.id.tvSalesman)
    TextView tvSalesman;
    @BindView(R.id.tvOrdernum)
    TextView tvOrdernum;
    @BindView(R.id.tvOrderprice)
    TextView tvOrderprice;
    @BindView(R.id.tvKh)
    TextView tvKh;
    @BindView(R.id.rv_rs_order)
    RecyclerView rvRsOrder;
    @BindView(R.id.cv_order)
    CardView cvOrder;
    @BindView(R.id.tv_gs_goodsname)
    TextView tvGsGoodsname;
    @BindView(R.id.tv_gs_space)
    TextView tvGsSpace;
    @BindView(R.id.tv_gs_num)
    TextView tvGsNum;
    @BindView(R.id.tv_gs_amount)
    TextView tvGsAmount;
    @BindView(R.id.rv_rs_goods)
    RecyclerView rvRsGoods;
    @BindView(R.id.cv_goods)
    CardView cvGoods;
    @BindView(R.id.srl_rs)
    SmartRefreshLayout srlRs;
    @BindView(R.id.msv_rs)
    MultiStateView msvRs;
    /**
     * Range bounds sent with both requests and passed to the salesman detail popup; they are set
     * once in onCreate, so every refresh reuses the same span.
     */
    private String mStime;
    private String mEtime;
    /**
     * Rows for the order card, filled in place by getOrderData's callback and capped at three.
     */
    private ArrayList mOrderList;
    private PerfectAdapter mOrderAdapter;
    /**
     * Rows for the goods card, filled in place by getGoodData's callback.
     */
    private ArrayList mGoodsList;
    private PerfectAdapter mGoodsAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_summary);
        ButterKnife.bind(this);

        setToolBar("报表汇总");
        // The header row is bound through the same view ids that item_ordersummary rows use; the
        // accent background and white text set it apart from the data rows below it.
        tvSalesman.setBackgroundResource(R.color.mediumslateblue);
        tvOrdernum.setBackgroundResource(R.color.mediumslateblue);
        tvOrderprice.setBackgroundResource(R.color.mediumslateblue);
        tvKh.setBackgroundResource(R.color.mediumslateblue);
        tvSalesman.setTextColor(getResources().getColor(R.color.white));
        tvOrdernum.setTextColor(getResources().getColor(R.color.white));
        tvOrderprice.setTextColor(getResources().getColor(R.color.white));
        tvKh.setTextColor(getResources().getColor(R.color.white));

        // Same header styling for the goods card's column titles.
        tvGsGoodsname.setBackgroundResource(R.color.mediumslateblue);
        tvGsSpace.setBackgroundResource(R.color.mediumslateblue);
        tvGsNum.setBackgroundResource(R.color.mediumslateblue);
        tvGsAmount.setBackgroundResource(R.color.mediumslateblue);
        tvGsGoodsname.setTextColor(getResources().getColor(R.color.white));
        tvGsSpace.setTextColor(getResources().getColor(R.color.white));
        tvGsNum.setTextColor(getResources().getColor(R.color.white));
        tvGsAmount.setTextColor(getResources().getColor(R.color.white));

        // Example: if getStringMonth gives "YYYY-MM", the start becomes "YYYY-MM-01", so the range
        // always begins on day 01 of that month; the end is whatever getStringDateShort returns.
        mStime = TimeUtil.getStringMonth() + "-01";
        mEtime = TimeUtil.getStringDateShort();

        mOrderList = new ArrayList<>();
        mGoodsList = new ArrayList<>();

        // The loading image and text stay up in state 2 until getGoodData sets state 0, which
        // happens after success, parse failure or request failure alike.
        msvRs.setImageAndButton(R.drawable.ic_view_loading, "正在加载数据...");
        msvRs.setViewState(2);

        // Each order row shows the salesman name, order count, amount and customer count from the
        // bean filled in getOrderData.
        mOrderAdapter = new PerfectAdapter(ReportSummaryActivity.this, R.layout.item_ordersummary, mOrderList) {
            @Override
            public void setData(PerfectViewholder perfectViewholder, final Object object) {
                final OrderTrackBean bean = (OrderTrackBean) object;
                perfectViewholder.setText(R.id.tvSalesman, bean.getUsername());
                perfectViewholder.setText(R.id.tvOrdernum, bean.getShnum());
                perfectViewholder.setText(R.id.tvOrderprice, bean.getShprice());
                perfectViewholder.setText(R.id.tvKh, bean.getKhnum());

                // A tap opens the salesman detail popup for this row's name over the same date
                // range, anchored at the bottom centre of the view with id ll.
                perfectViewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转业务员详情
                        BusinessdetailsPopuwindow.init(activity)
                                .load(bean.getUsername(), mStime, mEtime)
                                .showAtLocation((View) findViewById(R.id.ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                    }
                });

                // A long press shows all four fields in a dialog; returning true consumes the
                // event, so the tap listener does not also fire.
                perfectViewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ShowMessageDialog.init(activity).setTextLocation(3).setMessage("业务员　　" + bean.getUsername() + "\n" +
                                "总金额　　" + bean.getShprice() + "\n" +
                                "订单数量　" + bean.getShnum() + "\n" +
                                "客户数量　" + bean.getKhnum()).show();
                        return true;
                    }
                });
            }
        };
        rvRsOrder.setLayoutManager(new LinearLayoutManager(ReportSummaryActivity.this));
        rvRsOrder.addItemDecoration(new DividerItemDecoration(ReportSummaryActivity.this, DividerItemDecoration.VERTICAL));
        rvRsOrder.setAdapter(mOrderAdapter);

        // Goods rows show the name, spec, quantity and amount that getGoodData sets.
        mGoodsAdapter = new PerfectAdapter(ReportSummaryActivity.this, R.layout.item_goodssummary, mGoodsList) {
            @Override
            public void setData(PerfectViewholder perfectViewholder, final Object object) {
                final OrderTrackBean bean = (OrderTrackBean) object;
                perfectViewholder.setText(R.id.tv_gs_goodsname, bean.getShname());
                perfectViewholder.setText(R.id.tv_gs_space, bean.getShgg());
                perfectViewholder.setText(R.id.tv_gs_num, bean.getShnum());
                perfectViewholder.setText(R.id.tv_gs_amount, bean.getAmount());

                // Goods rows have no tap action; returning false leaves the long press unconsumed.
                perfectViewholder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        ShowMessageDialog.init(activity).setTextLocation(3).setMessage("商品名　" + bean.getShname() + "\n" +
                                "总金额　" + bean.getAmount() + "\n" +
                                "数量　　" + bean.getShnum() + "\n" +
                                "规格　　" + bean.getShgg()).show();
                        return false;
                    }
                });
            }
        };
        rvRsGoods.setLayoutManager(new LinearLayoutManager(ReportSummaryActivity.this));
        rvRsGoods.addItemDecoration(new DividerItemDecoration(ReportSummaryActivity.this, DividerItemDecoration.VERTICAL));
        rvRsGoods.setAdapter(mGoodsAdapter);

        // Every refresh, whether pulled or started below, reruns the whole chain from
        // getOrderData.
        srlRs.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                getOrderData();
            }
        });
        // autoRefresh triggers the listener above, so the first load takes the same path as a
        // manual pull.
        srlRs.autoRefresh();
    }

    /**
     * @name 获取订单汇总数据
     */
    private void getOrderData() {
        // Posts the order summary query. The body is a JSON string built by concatenation, with
        // the stored login id and the two range dates placed inside quotes and an empty values
        // field.
        String url = "http://api.service.example:9001/jiekou/app_order_hz.ashx";
        String content = "{" +
                "\"type\"" + ":" + "\"订单汇总\"" + "," +
                "\"login_id\"" + ":" + "\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"" + "," +
                "\"values\"" + ":" + "\"\"" + "," +
                "\"s_rq\"" + ":" + "\"" + mStime + "\"" + "," +
                "\"e_rq\"" + ":" + "\"" + mEtime + "\"" +
                "}";
        // Toasts are off here, so failures show only through card visibility and the refresh
        // result that getGoodData sets.
        HttpHelper.setValue(url, content).setShowToast(false).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String errormessage) {
                // On any error except the "暂无数据" message the card is hidden; with that message its
                // visibility and earlier rows stay as they were. Either way the goods request
                // still runs.
                if (!errormessage.equals("暂无数据")) cvOrder.setVisibility(View.GONE);
                getGoodData();
            }

            @Override
            public void loadValue(final JSONObject jsonObject) {
                try {
                    mOrderList.clear();
                    // Expected shape: Result is an array whose first element is itself the array
                    // of salesman rows; a missing key or element throws into the catch below.
                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                    JSONArray order = jsonArray.getJSONArray(0);

                    int length = order.length();
                    // Only the first three rows are kept: 5 rows gives length 3 and indices 0 to
                    // 2, while 2 rows stays 2.
                    if (length > 3) length = 3;//取前三个
                    JSONObject orderJson;
                    for (int i = 0; i < length; i++) {
                        orderJson = order.getJSONObject(i);
                        OrderTrackBean bean = new OrderTrackBean();
                        // zds, khs and real_amount become the order count, customer count and
                        // amount shown in the row. getString throws on a missing key, which jumps
                        // to the catch and hides the card.
                        String zds = orderJson.getString("zds");
                        String khs = orderJson.getString("khs");
                        String realAmount = orderJson.getString("real_amount");

                        bean.setUsername(orderJson.getString("nick_name"));
                        bean.setShnum(zds);
                        bean.setKhnum(khs);
                        bean.setShprice(realAmount);
                        mOrderList.add(bean);
                    }

                    // Notifying only when rows exist is enough, because otherwise the card is
                    // hidden.
                    if (mOrderList.size() > 0) {
                        cvOrder.setVisibility(View.VISIBLE);
                        mOrderAdapter.notifyDataSetChanged();
                    } else {
                        cvOrder.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Rows added before the failure stay in mOrderList, but the card is hidden.
                    cvOrder.setVisibility(View.GONE);
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                }finally {
                    // In finally so the goods request runs after both a parsed response and a
                    // parse failure.
                    getGoodData();
                }
            }
        });
    }

    /**
     * 获取商品汇总数据
     */
    private void getGoodData() {
        // Posts the goods summary query for page 1 with page size 3 over the same range; the body
        // is built like the order request, with userid carrying the stored id.
        String url = "http://api.service.example:9001/jiekou/app_dingdancenter.ashx";
        String content = "{\"type\":\"Goods_HZ\"," +
                "\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"," +
                "\"pageIndex\":\"1\"," +
                "\"pageSize\":\"3\"," +
                "\"sqlValue\":\"\"," +
                "\"ksrq\":\"" + mStime + "\"," +
                "\"jsrq\":\"" + mEtime + "\"}";

        HttpHelper.setValue(url, content).setShowToast(false).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String errormessage) {
                // Same "暂无数据" rule as the order card. A request failure also ends the refresh as
                // unsuccessful and leaves the loading state.
                if (!errormessage.equals("暂无数据")) cvGoods.setVisibility(View.GONE);
                msvRs.setViewState(0);
                srlRs.finishRefresh(false);
            }

            @Override
            public void loadValue(JSONObject jsonObject) {
                try {
                    mGoodsList.clear();
                    // Here Result is a flat array of goods rows, unlike the nested array in the
                    // order response; every returned row is kept, with no local cap.
                    JSONArray jsonArray = jsonObject.getJSONArray("Result");
                    int length = jsonArray.length();
                    JSONObject json;
                    for (int i = 0; i < length; i++) {
                        json = jsonArray.getJSONObject(i);
                        OrderTrackBean bean = new OrderTrackBean();

                        // Names are trimmed of surrounding whitespace, and hsje becomes the amount
                        // shown in the row.
                        bean.setShname(json.getString("sub_title").trim());
                        bean.setShnum(json.getString("quantity"));
                        bean.setShgg(json.getString("drug_spec"));
                        bean.setAmount(json.getString("hsje"));

                        mGoodsList.add(bean);
                    }
                    if (mGoodsList.size()>0) {
                        cvGoods.setVisibility(View.VISIBLE);
                        mGoodsAdapter.notifyDataSetChanged();
                    } else {
                        cvGoods.setVisibility(View.GONE);
                    }
                    // Marked successful even when the list is empty, since both the request and
                    // the parsing worked.
                    srlRs.finishRefresh(true);
                } catch (Exception e) {
                    cvGoods.setVisibility(View.GONE);
                    e.printStackTrace();
                    ShowUtils.showLog(e.toString());
                    srlRs.finishRefresh(false);
                }finally {
                    // Leaves the loading state once per goods response, whichever branch ran.
                    msvRs.setViewState(0);
                }
            }
        });
    }


    /**
     * Both links open the full-list screens and pass no data from this screen.
     */
    @OnClick({R.id.tv_rs_orderall, R.id.tv_rs_goodsall})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_rs_orderall:
                startActivity(new Intent(ReportSummaryActivity.this, OrderSummaryActivity.class));
                break;
            case R.id.tv_rs_goodsall:
                startActivity(new Intent(ReportSummaryActivity.this, GoodsSummaryActivity.class));
                break;
            default:break;
        }
    }
}
