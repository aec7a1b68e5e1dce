/*
 * Full-screen popup listing order summary rows, for one name or for all, over a date range, with
 * pull-to-refresh and load-more paging. load stores the filters, sets the title and starts an
 * automatic refresh. The refresh listener resets the page index and calls getData; load-more calls
 * getData for the next page. getData posts a JSON body through HttpHelper, reading Result[1] as
 * rows and Result[2][0].recordCount as the total. The shared isRefresh flag decides whether the
 * rows replace or extend mList and which indicator gets finished.
 */
package com.fenbemex.basic.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class BusinessdetailsPopuwindow extends PopupWindow {

    private RecyclerView recyclerView;
    private TextView tvTitle;
    private ImageView ivBack;
    private PerfectAdapter adapter;//订单信息列表适配器
    private SmartRefreshLayout refreshLayout;
    private MultiStateView multiStateView;//状态布局

    /**
     * Backing list shared with the adapter; refresh clears it and load-more appends, so
     * notifyDataSetChanged must follow each change.
     */
    private List mList;//数据集合

    /**
     * Name filter; load sets it, and empty means all orders.
     */
    private String mValues = "";
    private String mStime;
    private String mEtime;
    /**
     * Page size sent as "page"; it stays at 20.
     */
    private int mPage = 20;//每一页显示的数据
    /**
     * Next page to request; reset to 1 on refresh and advanced only when the total exceeds the
     * rows loaded.
     */
    private int mPageIndex = 1;//下一页数据的索引
    /**
     * Set by whichever listener fired last and read by both response callbacks, so each reply is
     * handled as a refresh or a load-more.
     */
    private boolean isRefresh = true;//是否刷新状态

    private Context mContext;
    private View mView;

    public BusinessdetailsPopuwindow(Context context) {
        super(context);
        mContext = context;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_businessdetails, null);
        initView();

        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    /**
     * Factory returning a new popup; callers chain load on it.
     */
    public static BusinessdetailsPopuwindow init(Context context) {
        return new BusinessdetailsPopuwindow(context);
    }

    private void initView() {
        recyclerView = mView.findViewById(R.id.recycleview);
        tvTitle = mView.findViewById(R.id.tvTitle);
        ivBack = mView.findViewById(R.id.ivBack);
        refreshLayout = mView.findViewById(R.id.refreshLayout);
        multiStateView = mView.findViewById(R.id.mulState);

        mList = new ArrayList();
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                getData();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Clears any earlier "no more data" state so load-more works again after the list
                // is reloaded.
                refreshLayout.setNoMoreData(false);
                mPageIndex = 1;
                getData();
            }
        });
        // Binds each OrderTrackBean row and hides the message view on every item.
        adapter = new PerfectAdapter(mContext, R.layout.item_oreder_shenhe_list, mList) {
            @Override
            public void setData(PerfectViewholder holder, Object o) {
                OrderTrackBean data = (OrderTrackBean) o;
                holder.setText(R.id.tvOrderno, data.getDdbh());
                holder.setText(R.id.tvKhName, "客户名称：" + data.getKhname());
                holder.setText(R.id.tvDecaribe, "订单来源：" + data.getDecaribe());
                holder.setText(R.id.tvReal, data.getPayablamount());
                holder.setText(R.id.tvPay, "实际支付：" + data.getRealamount());
                holder.setText(R.id.tvName, "erp业务员：" + data.getUsername());
                holder.setText(R.id.tvDecaribe, "地址：" + data.getAddress());
                holder.getView(R.id.tvMessage).setVisibility(View.GONE);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void getData() {
        HttpHelper
                .setValue("http://orders.example:9001/jiekou/app_order_hz.ashx",
                        "{\"type\":\"订单汇总明细\",\"login_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"values\":" + JSONObject.quote(mValues) + ",\"s_rq\":\"" + mStime + "\",\"e_rq\":\"" + mEtime + "\",\"page\":\"" + mPage + "\",\"pageindex\":\"" + mPageIndex + "\"}")
                .loadDate(new OnLoadResult() {
                    @Override
                    public void loadError(String errorMsg) {
                        // A failed refresh stops the indicator and switches the state view to
                        // state 2 with the error text; a failed load-more only stops the footer.
                        if (isRefresh) {
                            refreshLayout.finishRefresh(false);
                            multiStateView.setImageAndButton(R.mipmap.error, "出现了一个错误，原因：\n" + errorMsg);
                            multiStateView.setViewState(2);
                        } else {
                            refreshLayout.finishLoadMore(false);
                        }
                    }

                    @Override
                    public void loadValue(JSONObject object) {
                        boolean success = false;
                        try {
                            if (isRefresh) {
                                // Only a refresh discards old rows; load-more appends to them.
                                mList.clear();
                            }
                            JSONArray array = object.getJSONArray("Result").getJSONArray(1);
                            JSONObject mObject;

                            int count = array.length();
                            for (int i = 0; i < count; i++) {
                                mObject = array.getJSONObject(i);
                                OrderTrackBean bean = new OrderTrackBean();
                                bean.setDdbh(mObject.getString("order_no"));//单据编号
                                bean.setKhname(mObject.getString("nick_name1"));//客户名称
                                bean.setUsername(mObject.getString("salesman"));//erp业务员
                                bean.setRealamount(mObject.getString("real_amount"));
                                bean.setPayablamount(mObject.getString("title"));
                                bean.setAddress(mObject.getString("address"));//地址
                                bean.setCustomer(mObject.getString("nick_name"));
                                mList.add(bean);
                            }
                            adapter.notifyDataSetChanged();

                            // Paging stops once all records are loaded: with recordCount 45, the
                            // first page of 20 moves mPageIndex to 2, and at 45 rows noMoreData is
                            // set.
                            int total = object.getJSONArray("Result").getJSONArray(2).getJSONObject(0).getInt("recordCount");
                            if (total > mList.size()) {
                                mPageIndex++;
                            } else {
                                refreshLayout.setNoMoreData(true);
                            }
                            success = true;

                        } catch (Exception e) {
                            // The list may already be cleared or partly filled when parsing fails,
                            // so the adapter is still refreshed.
                            adapter.notifyDataSetChanged();
                            if (isRefresh) {
                                multiStateView.setImageAndButton(R.mipmap.error, "数据出现了一个错误");
                                multiStateView.setViewState(2);
                            }
                            e.printStackTrace();
                        } finally {
                            // Runs after success and after a parse failure alike, so the refresh
                            // or load-more indicator always stops; a parse failure is reported as
                            // unsuccessful.
                            if (isRefresh) {
                                refreshLayout.finishRefresh(success);
                            } else {
                                refreshLayout.finishLoadMore(success);
                            }
                        }
                    }
                });
    }

    public BusinessdetailsPopuwindow load(String name, String stime, String etime) {
        mValues = name;
        mStime = stime;
        mEtime = etime;
        // An empty name gives the title "All orders", otherwise "<name>'s orders".
        if (name.isEmpty()) {
            tvTitle.setText("全部订单");
        } else {
            tvTitle.setText(name + "的订单");
        }
        // autoRefresh fires the onRefresh listener, which resets paging and calls getData.
        refreshLayout.autoRefresh();
        return this;
    }
}
