/*
 * Shows a paged, pull-to-refresh list of orders filtered by status, date range and keyword, and
 * lets the user approve or reject one. Filter choices live in fields. Changing the status tab,
 * search keyword or start date calls refreshLayout.autoRefresh(), whose onRefresh listener resets
 * paging and calls getPostDate. getPostDate posts a JSON query and fills mList, which the
 * PerfectAdapter renders. Tapping a row opens SingleAuditPopuWindow: approving, or typing a
 * rejection reason in InputPopuWindow, sets mUpType, mUpVar and mUpPosition and then calls
 * upOrder, which posts the decision and removes that row on success.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.basic.view.popuwindow.InputPopuWindow;
import com.fenbemex.basic.view.popuwindow.SingleAuditPopuWindow;
import com.fenbemex.bean.mine.OrderTrackBean;
import com.fenbemex.view.main.LogInActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.doubletime.OnSureLisener;
import zzsk.com.basic_module.view.doubletime.TimeDilaogUtils;
import zzsk.com.basic_module.view.doubletime.bean.DateType;
import zzsk.com.basic_module.view.search.SearchFragment;
import zzsk.com.basic_module.view.search.custom.IOnSearchClickListener;

/**
 * Implements the toolbar menu listener to open the search dialog, and the search callback to
 * receive the keyword that filters the list.
 */
public class SingleAuditActivity extends BaseActivity implements Toolbar.OnMenuItemClickListener, IOnSearchClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvTrue)
    TextView tvTrue;
    @BindView(R.id.tvFalse)
    TextView tvFalse;
    @BindView(R.id.tvIng)
    TextView tvIng;
    @BindView(R.id.tvNoDelivery)
    TextView tvNoDelivery;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    /**
     * Created once in onCreate and shown again on each search-menu tap; it reports the entered
     * text back through OnSearchClick.
     */
    private SearchFragment searchFragment;
    /**
     * Created lazily on the first row tap and then reused for every later row, with its order data
     * reset before each show.
     */
    private SingleAuditPopuWindow singleAuditPopuWindow;
    /**
     * A fresh instance is made each time the user rejects; upOrder dismisses it after a successful
     * rejection.
     */
    private InputPopuWindow inputPopuWindow;
    /**
     * Start and end of the date filter, both formatted yyyy-MM-dd and sent as ksrq and jsrq.
     * onCreate sets the defaults and the date picker replaces them.
     */
    private String sTime;
    private String eTime;
    /**
     * Label text for tvTime, built in two steps by the date picker: the start callback resets it
     * and the end callback appends to it.
     */
    private String timeContent = "";
    private int mPageSize = 20;
    /**
     * One-based page number for the next request. It is reset to 1 on refresh and advanced only
     * after a full page arrives.
     */
    private int mIndex = 1;
    private String keyword = "";

    /**
     * Raw list holding OrderTrackBean rows; the adapter shares this same list, so every change
     * must be followed by a notify call.
     */
    private List mList = new ArrayList();
    private PerfectAdapter adapter;

    /**
     * True for a pull or auto refresh, false for load-more. It decides whether results replace or
     * extend mList and which indicator is finished.
     */
    private boolean isRefresh = true;

    /**
     * User level read from preferences in onCreate. An empty value or "0" blocks the screen, and
     * the value is passed to the approval popup.
     */
    private String mDengji;

    /**
     * Status code sent with each query and to the approval popup. It starts at 1, matching the
     * default tvIng tab, and the adapter labels status "1" the same way.
     */
    private int mStatus = 1;

    /**
     * Loads one page of orders for the current filters into mList, then updates the empty or error
     * view and the load-more flag.
     */
    private void getPostDate() {
        // AppManager.isPost is a shared in-flight flag. While another request is pending, this
        // call only stops the spinner, choosing by mIndex, and sends nothing.
        if (AppManager.isPost) {
            if (mIndex == 1) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
            return;
        }
        AppManager.isPost =true;
        // The body is a hand-built JSON string. JSONObject.quote returns the keyword already
        // wrapped in quotes and escaped, which is why no quotes surround it in the template.
        HttpHelper.setValue("http://api.example:9001/jiekou/app_getorderinfo.ashx", "{\"type\":\"getOrdersA\"," +
                "\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"," +
                "\"status\":\"" + mStatus + "\"," +
                "\"ksrq\":\"" + sTime + "\"," +
                "\"jsrq\":\"" + eTime + "\"," +
                "\"sqlvalue\":" + JSONObject.quote(keyword) + "," +
                "\"id\":\"\"," +
                "\"order_no\":\"\"," +
                "\"PageSize\":\"" + mPageSize + "\"," +
                "\"PageIndex\":\"" + mIndex + "\"}").loadDate(new OnLoadResult() {

            @Override
            public void loadError(String errorMessage) {
                // The flag must be cleared on both the error and success paths, or every later
                // load would return early at the guard above.
                AppManager.isPost = false;
                if (isRefresh) {
                    refreshLayout.finishRefresh(false);
                    // On a failed refresh the stale list stays in mList, but the state view
                    // switches to the error layout with the message. A failed load-more only stops
                    // its spinner.
                    mulState.setViewState(2);
                    mulState.setImageAndButton(R.drawable.ic_novalue, "链接报错，原因：" + errorMessage);
                } else {
                    refreshLayout.finishLoadMore(false);
                }
            }

            @Override
            public void loadValue(JSONObject JsonObj) {
                AppManager.isPost = false;

                if (isRefresh) {
                    // A refresh clears before parsing, so a parse failure on a refresh leaves an
                    // empty list rather than old rows.
                    mList.clear();
                }

                try {
                    JSONArray result = JsonObj.getJSONArray("Result");
                    // The rows are read from index 1 of the Result array; a missing or differently
                    // shaped array throws and lands in the catch below.
                    JSONArray jsonArray = result.getJSONArray(1);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);

                        OrderTrackBean bean = new OrderTrackBean();
                        bean.setDdbh(object.getString("order_no"));
                        bean.setStatus(object.getString("status"));
                        bean.setTime(object.getString("add_time"));
                        bean.setKhname(object.getString("nick_name"));
                        bean.setUsername(object.getString("salesman"));
                        bean.setId(object.getString("id"));
                        bean.setRealamount(object.getString("real_amount"));
                        bean.setPayablamount(object.getString("payable_amount"));
                        bean.setAcceptname(object.getString("accept_name"));
                        bean.setDecaribe(object.getString("decaribe"));
                        bean.setStatus(object.getString("status"));
                        bean.setMessage(object.getString("message"));
                        bean.setSaleMan(object.getString("cjywy"));

                        mList.add(bean);
                    }
                    // Notified once after the whole batch is added, not per row.
                    adapter.notifyDataSetChanged();

                    // State 2 with the no-data image is used when nothing matched; state 0 shows
                    // the list.
                    if (mList.size() == 0) {
                        mulState.setImageAndButton(R.drawable.noorder_cg, "没有查询到相关数据");
                        mulState.setViewState(2);
                    } else {
                        mulState.setViewState(0);
                    }

                    //是否还有加载更多
                    if (mIndex * mPageSize > mList.size()) {
                        // A short page ends paging. Example: on refresh, mIndex 1 times 20 is 20;
                        // if 15 rows came back, 20 > 15, so load-more is turned off until the next
                        // refresh enables it again.
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        // A full page moves to the next page. Example: 20 rows give 20 > 20 false,
                        // so mIndex becomes 2; a second full page makes 40 rows, 40 > 40 is false
                        // again, and mIndex becomes 3.
                        mIndex++;
                    }
                } catch (Exception e) {
                    // During load-more, a parse error is only logged; the rows already shown stay
                    // as they are.
                    ShowUtils.showLog(e.toString());

                    if (isRefresh) {
                        adapter.notifyDataSetChanged();
                        mulState.setImageAndButton(R.drawable.ic_novalue, "数据出错了呢，原因：" + e.toString());
                        mulState.setViewState(2);
                    }
                } finally {
                    // Runs after both the success and parse-error paths, so the matching spinner
                    // always stops.
                    if (isRefresh) {
                        refreshLayout.finishRefresh();
                    } else {
                        refreshLayout.finishLoadMore();
                    }
                }
            }
        });
    }

    /**
     * Parameters for upOrder, set by the popup buttons just before it is called: the request type,
     * the rejection text (empty when approving) and the adapter position of the row.
     */
    private String mUpType;
    private String mUpVar;
    private int mUpPosition;

    /**
     * Sends the approve or reject decision for the order at mUpPosition. On success it removes
     * that row locally instead of reloading the page.
     */
    private void upOrder() {
        showLoadingDialog();
        // The order number is read from mList at mUpPosition while the body is built, before the
        // request starts.
        HttpHelper.setValue("http://api.example:9001/jiekou/app_getorderinfo.ashx", "{\"type\":\"" + mUpType + "\"," +
                "\"user_id\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"," +
                "\"ksrq\":\"" + sTime + "\"," +
                "\"jsrq\":\"" + eTime + "\"," +
                "\"sqlvalue\":" + JSONObject.quote(mUpVar) + "," +
                "\"id\":\"\"," +
                "\"order_no\":\"" + ((OrderTrackBean) mList.get(mUpPosition)).getDdbh() + "\"," +
                "\"PageSize\":\"0\"," +
                "\"PageIndex\":\"0\"}").loadDate(new OnLoadResult() {

            @Override
            public void loadError(String errorMessage) {
                dismissLoadingDialog();
                ShowUtils.showToast(errorMessage);
            }

            @Override
            public void loadValue(JSONObject JsonObj) {
                dismissLoadingDialog();

                // The toast shows as soon as any response arrives; the body of the reply is not
                // inspected.
                ShowUtils.showToast("审核成功");
                try {
                    // Removing the row also shifts mList, so rows after it move up one position,
                    // and notifyItemRemoved animates just that row.
                    mList.remove(mUpPosition);
                    adapter.notifyItemRemoved(mUpPosition);

                    if (mList.size() == 0) {
                        mulState.setImageAndButton(R.drawable.noorder_cg, "没有查询到相关数据");
                        mulState.setViewState(2);
                    } else {
                        mulState.setViewState(0);
                    }

                    if (singleAuditPopuWindow != null && singleAuditPopuWindow.isShowing()) {
                        singleAuditPopuWindow.dismiss();
                    }
                    // Only a rejection opens the input window, so it is closed only for that
                    // request type.
                    if (mUpType.equals("NocheckOrders"))
                        inputPopuWindow.dismiss();
                } catch (Exception e) {
                    // If updating the list or popups throws, the page is reloaded from the server
                    // to resync.
                    refreshLayout.autoRefresh();
                }
            }
        });

    }


    /**
     * Stores the keyword and starts a refresh; onRefresh then resets the page to 1 before querying
     * with the new keyword.
     */
    @Override
    public void OnSearchClick(String keyword) {
        this.keyword = keyword;
        refreshLayout.autoRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_single_audit);
        ButterKnife.bind(this);
        // Clears the shared in-flight flag so a request left pending elsewhere cannot block this
        // screen's first load.
        AppManager.isPost = false;
        setToolBar("代客下单审批");
        toolbar.setOnMenuItemClickListener(this);
        searchFragment = SearchFragment.newInstance();
        searchFragment.setOnSearchClickListener(this);

        // Default range is the first day of the current month through today, using TimeUtil's
        // month and date strings.
        sTime = TimeUtil.getStringMonth() + "-01";
        eTime = TimeUtil.getStringDateShort();
        timeContent = "选择日期：" + sTime + "至" + eTime;
        tvTime.setText(timeContent);

        // Trimmed so a value of only spaces counts as empty in the check below.
        mDengji = SharedPreferencesUtils.init().getStringVlue("jibie").trim();

        // With no level, a dialog offers to log in again or leave; either choice finishes this
        // screen. The return skips the listener and adapter setup, so nothing is loaded.
        if (mDengji.isEmpty()) {
            ShowMessageDialog.init(this)
                    .setSubTitle("缺少级别信息")
                    .setMessage("请重新登录，重新登陆之后才能正常使用审核功能")
                    .setBtnStr("去登陆")
                    .setCloseOnclickListener(new ShowMessageDialog.OnCloseOnclickListener() {
                        @Override
                        public void onCloseClick() {
                            ShowUtils.showToast("已退出审核");
                            finish();
                        }
                    })
                    .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            startActivity(new Intent(SingleAuditActivity.this, LogInActivity.class));
                            finish();
                        }
                    })
                    .show();
            return;
        } else {
            // A level of "0" is also blocked, with a dialog that asks for the level to be set up
            // before logging in again.
            if (mDengji.trim().equals("0")) {
                ShowMessageDialog.init(this)
                        .setSubTitle("未设置级别")
                        .setMessage("请联系后台维护人员录入您的级别，并重新登录账号")
                        .setBtnStr("去登陆")
                        .setCloseOnclickListener(new ShowMessageDialog.OnCloseOnclickListener() {
                            @Override
                            public void onCloseClick() {
                                ShowUtils.showToast("已退出审核");
                                finish();
                            }
                        })
                        .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                            @Override
                            public void onYesClick() {
                                startActivity(new Intent(SingleAuditActivity.this, LogInActivity.class));
                                finish();
                            }
                        })
                        .show();
                return;
            }
        }

        // Every refresh and load-more goes through getPostDate; isRefresh tells it which of the
        // two started it.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                getPostDate();
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                // Resetting the page and re-enabling load-more here undoes any end-of-data state
                // from the previous filter.
                mIndex = 1;
                refreshlayout.setEnableLoadMore(true);
                isRefresh = true;
                getPostDate();
            }
        });

        // Binds each OrderTrackBean to the row layout and attaches the tap handler that opens the
        // approval popup.
        adapter = new PerfectAdapter(this, R.layout.item_oreder_shenhe_list, mList) {
            @Override
            public void setData(final PerfectViewholder holder, Object item) {
                OrderTrackBean bean = (OrderTrackBean) item;
                holder.setText(R.id.tvOrderno, bean.getDdbh());
                holder.setText(R.id.tvKhName, "客户名称：" + bean.getKhname());
                holder.setText(R.id.tvTime, bean.getTime());

                // The salesperson line is added only when cjywy is non-empty.
                String saleMan = bean.getSaleMan();
                if (saleMan == null || saleMan.isEmpty())
                    holder.setText(R.id.tvDecaribe, "订单来源：" + bean.getDecaribe());
                else
                    holder.setText(R.id.tvDecaribe, "订单来源：" + bean.getDecaribe() + "\n厂家业务员：" + saleMan);
                holder.setText(R.id.tvReal, "实际金额：" + bean.getRealamount());
                holder.setText(R.id.tvPay, "支付金额：" + bean.getPayablamount());
                holder.setText(R.id.tvName, bean.getAcceptname());
                holder.setText(R.id.tvName, bean.getUsername());

                TextView tvMessage = (TextView) holder.getView(R.id.tvMessage);
                // Maps the status code string to a label. Only "-1" shows the message field, which
                // holds the rejection text; any other code leaves the status and message views as
                // the recycled holder had them.
                switch (bean.getStatus()) {
                    case "1":
                        holder.setText(R.id.tvStatus, "未审核");
                        tvMessage.setVisibility(View.GONE);
                        break;
                    case "3":
                        holder.setText(R.id.tvStatus, "已出库");
                        tvMessage.setVisibility(View.GONE);
                        break;
                    case "0":
                        holder.setText(R.id.tvStatus, "已审核");
                        tvMessage.setVisibility(View.GONE);
                        break;
                    case "-1":
                        holder.setText(R.id.tvStatus, "未通过");
                        tvMessage.setText(bean.getMessage());
                        tvMessage.setVisibility(View.VISIBLE);
                        break;
                }

                // A new listener is set on every bind, so a recycled view always acts on its
                // current position.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (singleAuditPopuWindow == null) {
                            singleAuditPopuWindow = new SingleAuditPopuWindow();
                        }
                        singleAuditPopuWindow.setStatus(mStatus);
                        singleAuditPopuWindow.setmDengji(mDengji);
                        // The position is read at tap time, not bind time, so a row that moved
                        // after an earlier removal still resolves to the right order.
                        singleAuditPopuWindow.setOrderid(((OrderTrackBean) mList.get(holder.getPosition())).getId());
                        singleAuditPopuWindow.setValue();
                        singleAuditPopuWindow.setYesClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Approval sends checkOrders with an empty reason for the row
                                // under this popup.
                                mUpPosition = holder.getPosition();
                                mUpVar = "";
                                mUpType = "checkOrders";
                                upOrder();
                            }
                        }).setNoClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                singleAuditPopuWindow.dismiss();

                                // Rejection swaps the approval popup for a text-input window and
                                // dims the screen again.
                                inputPopuWindow = new InputPopuWindow();
                                inputPopuWindow.show(activity.findViewById(R.id.rl));
                                MWindowManager.init(activity).lightoff();
                                inputPopuWindow
                                        .onBtnClickListener(new SingleAuditPopuWindow.OnThClickListener() {
                                            @Override
                                            public void onClick(String message) {
                                                // The typed reason becomes mUpVar, and NocheckOrders
                                                // tells upOrder to close this input window after
                                                // success.
                                                mUpPosition = holder.getPosition();
                                                mUpVar = message;
                                                mUpType = "NocheckOrders";
                                                upOrder();
                                            }
                                        });
                            }
                        });
                        // Anchored at the bottom centre of the rl view, followed by dimming the
                        // window behind it.
                        singleAuditPopuWindow.showAtLocation((View) AppManager.activity.findViewById(R.id.rl),
                                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                                0,
                                0);
                        MWindowManager.init(AppManager.activity).lightoff();
                    }
                });
            }
        };
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // Disables the list's own nested scrolling, leaving scroll gestures to the surrounding
        // refresh layout.
        recycleview.setNestedScrollingEnabled(false);
        recycleview.setAdapter(adapter);
        // Triggers onRefresh, which performs the first page load with the default filters.
        refreshLayout.autoRefresh();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search_white, menu);
        return true;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Only the search item opens the search dialog; every menu click is reported as handled.
        if (item.getItemId() == R.id.action_search) {
            searchFragment.show(getSupportFragmentManager(), "SearchFragment");
        }
        return true;
    }

    /**
     * Opens a two-step date range picker preset to the current sTime and eTime.
     */
    @OnClick(R.id.tvTime)
    public void onViewClicked() {
        TimeDilaogUtils.showDatePickDialog("开始时间/结束时间",
                TimeUtil.strToDate(sTime),
                TimeUtil.strToDate(eTime),
                DateType.TYPE_YMD, true, new OnSureLisener() {
                    @Override
                    public void onEndSure(Date date) {
                        // Same yyyy-MM-dd format as the defaults, so the strings parse back
                        // through TimeUtil.strToDate on the next open.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        eTime = sdf.format(date);
                        // Appends to the label that onStartSure reset. This callback does not
                        // refresh, so the new end date takes effect on the next load.
                        timeContent = timeContent + "至" + eTime;
                        tvTime.setText(timeContent);
                    }

                    @Override
                    public void onStartSure(Date date) {
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        sTime = sdf.format(date);
                        // Starts a new label containing only the start date; onEndSure adds the
                        // end part.
                        timeContent = "选择日期：" + sTime;
                        tvTime.setText(timeContent);

                        // Reloads with the new start date and the current eTime.
                        refreshLayout.autoRefresh();
                    }
                });
    }

    /**
     * Switches the status filter. Each tab restyles all four tabs so only the chosen one is
     * highlighted, sets mStatus and reloads.
     */
    @OnClick({R.id.tvTrue, R.id.tvFalse, R.id.tvIng, R.id.tvNoDelivery})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTrue:
                // Ignored while a refresh is running or finishing, so mStatus cannot change while
                // a query for the previous tab is pending.
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                    return;

                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.lightlv);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.white));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                // Status 0, which the adapter labels as approved.
                mStatus = 0;
                refreshLayout.autoRefresh();
                break;
            case R.id.tvFalse:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                    return;

                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.lightlv);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.white));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                // Status -1, the rejected orders whose rows show the rejection message.
                mStatus = -1;
                refreshLayout.autoRefresh();
                break;
            case R.id.tvIng:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                    return;
                tvIng.setBackgroundResource(R.drawable.bk_kx_white_lv_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_white_right);
                tvIng.setTextColor(getResources().getColor(R.color.white));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.gray));
                // Status 1, the same value as the initial mStatus, so this tab matches the first
                // load.
                mStatus = 1;
                refreshLayout.autoRefresh();
                break;
            case R.id.tvNoDelivery:
                if (refreshLayout.getState() == RefreshState.Refreshing || refreshLayout.getState() == RefreshState.RefreshFinish)
                    return;

                tvIng.setBackgroundResource(R.drawable.bk_kx_white_white_left);
                tvTrue.setBackgroundResource(R.color.white);
                tvFalse.setBackgroundResource(R.color.white);
                tvNoDelivery.setBackgroundResource(R.drawable.bk_kx_white_lv_right);
                tvIng.setTextColor(getResources().getColor(R.color.gray));
                tvTrue.setTextColor(getResources().getColor(R.color.gray));
                tvFalse.setTextColor(getResources().getColor(R.color.gray));
                tvNoDelivery.setTextColor(getResources().getColor(R.color.white));
                // Status 3, which the adapter labels as shipped out of the warehouse.
                mStatus = 3;
                refreshLayout.autoRefresh();
                break;
        }
    }
}
