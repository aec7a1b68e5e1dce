/*
 * Shows one paged list of orders for a status filter. A MyOrderPresenter loads the orders and
 * calls back into getData, error, start and stop. lazyLoad creates the presenter and adapter once,
 * reads the status from the arguments and sets the pull-to-refresh and load-more handlers.
 * onResume reloads page one every time the fragment resumes. The request handlers and getData
 * share page and isRefresh: each request sets isRefresh, and getData uses it to choose between
 * replacing and appending, then advances page.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.adapter.OrderListAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.helper.MyOrderHelper;
import com.fenbemex.internet.iview.MyOrderView;
import com.fenbemex.internet.presenter.MyOrderPresenter;
import com.fenbemex.view.goods.ReturnGoods1Activity;
import com.fenbemex.view.goods.SearchHyActivity;
import com.fenbemex.view.mine.LogisticsQueryActivity;
import com.fenbemex.view.mine.OrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class OrderFragment extends BaseFragment implements AdapterClickListener, MyOrderView {

    public static OrderFragment instance() {
        return new OrderFragment();
    }

    /**
     * Passed only with the order-detail launch in click, so that screen's result comes back under
     * this code.
     */
    private final int REQUEST_CODE = 18;

    private List<MallBean> orderList = new ArrayList<>();
    private OrderListAdapter orderAdapter;
    private MyOrderPresenter presenter;
    private ArrayList titleList;

    /**
     * Starts empty and is replaced by the "status" argument in lazyLoad; every getOrder call sends
     * it.
     */
    private String status = "";
    /**
     * The next 1-based page to request; getData advances it after each response.
     */
    private int page = 1;
    private int pageSize = 10;
    /**
     * True means the next response replaces the rows, false means it is appended to them.
     */
    private boolean isRefresh = true;

    /**
     * Read from preferences in lazyLoad and onResume; it decides which empty view error shows.
     */
    private boolean isYwy = false;

    @BindView(R.id.rv_fragment_order)
    RecyclerView rvFragmentOrder;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    /**
     * A pull resets to page one, while load-more asks for the current page, which getData already
     * advanced past the last loaded one.
     */
    private void refresh() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Clears the end-of-list flag that getData may have set, so load-more works again
                // after a refresh.
                refreshLayout.setNoMoreData(false);
                isRefresh = true;
                page = 1;
                presenter.getOrder(status, page, pageSize);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                isRefresh = false;
                presenter.getOrder(status, page, pageSize);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void againBuy(JSONObject data) throws JSONException {
        ShowUtils.showToast(data.getString("message"));

    }

    @Override
    public void receivingGoods(JSONObject data) {
    }

    @Override
    public void buy_error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void click(int type, int position) {
        // The position indexes orderList, the same list the adapter shows, so adapter positions
        // match rows here.
        MallBean mallBean = orderList.get(position);
        Intent intent = null;
        Bundle bundle;
        switch (type) {
            case 0://查看物流
                bundle = new Bundle();
                bundle.putSerializable("mallBean", mallBean);
                intent = new Intent(getContext(), LogisticsQueryActivity.class).putExtras(bundle);
                break;
            case 1://再次购买
                // Leaves intent null; the outcome arrives later through againBuy or buy_error as a
                // toast.
                presenter.againBuy(mallBean.getBillNo());
                break;
            case 2://订单详情
                intent = new Intent(getContext(), OrderDetailActivity.class);
                bundle = new Bundle();
                bundle.putSerializable("mallBean", mallBean);
                intent.putExtras(bundle);
                // Launched for a result and returns early, so the plain startActivity below is
                // skipped.
                startActivityForResult(intent, REQUEST_CODE);
                return;
            case 3:
                intent = new Intent(getContext(), ReturnGoods1Activity.class).putExtra("djbh", mallBean.getDingdanbh()).putExtra("status", mallBean.getState());
                break;
        }
        // Buy-again and any type other than 0 to 3 end here without opening a screen.
        if (intent == null) {
            return;
        }
        startActivity(intent);
    }

    @Override
    public void getData(JSONObject data) throws JSONException {
        // A refresh response drops the old rows before appending, and a load-more response keeps
        // them.
        if (isRefresh) {
            orderList.clear();
            page = 1;
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
        // getJSONArray throws JSONException if "list" is missing, and the exception propagates to
        // the caller before the rows or page change.
        List<MallBean> orders = MyOrderHelper.getOrderData(data.getJSONArray("list"));
        orderList.addAll(orders);
        if (isRefresh) {
            if (orderList.size() == 0) {
                mulState.setImageAndButton(R.drawable.noorder_cg, "暂无订单信息");
                mulState.setNoButtonViewState(2); // 设置为空数据视图状态
            } else {
                mulState.setNoButtonViewState(0);
            }
        } else {
            // Example: on page 2 with a pageSize of 10 and 17 rows after appending, 20 > 17 marks
            // the end. A full 20 rows is not marked, so one more load-more may return nothing;
            // then 30 > 20 marks the end.
            if (page * pageSize > orderList.size()) {
                refreshLayout.setNoMoreData(true);
            }
        }
        // After a refresh, page becomes 2, so the next load-more asks for page 2.
        page++;
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void error(String msg) {
        if (refreshLayout != null) {
            // Both are finished because the failed request may have come from either gesture.
            refreshLayout.finishLoadMore(false);
            refreshLayout.finishRefresh(false);
        }
        if (isYwy) {
            // For these users the action opens the customer search, while others get a retry that
            // calls autoRefresh and so runs the pull handler.
            mulState.showEmpaty(R.drawable.ic_novalue, "选择客户", "请选择客户", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getContext(), SearchHyActivity.class));
                }
            });
        } else {
            mulState.showEmpaty(R.drawable.noorder_cg, "重试", "服务器未响应", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    refreshLayout.autoRefresh();
                }
            });
        }


    }

    @Override
    public void start() {
        // The blocking loader appears only when no pull or load gesture already shows progress.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    protected void lazyLoad() {
        page = 1;
        // The presenter guard makes this first fetch, and the argument read, happen only once per
        // fragment instance.
        if (presenter == null) {
            presenter = new MyOrderPresenter(this);
            Bundle bundle = getArguments();
            if (bundle != null) {
                status = bundle.getString("status");
                titleList = new ArrayList();
                titleList = (ArrayList) bundle.getSerializable("list");
            }
            presenter.getOrder(status, page, pageSize);
        }
        if (orderAdapter == null) {
            // The adapter holds the same orderList, so the clear and addAll calls plus
            // notifyDataSetChanged update the rows it shows.
            orderAdapter = new OrderListAdapter(getContext(), orderList);
            orderAdapter.setClickListener(this);
            rvFragmentOrder.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            rvFragmentOrder.setAdapter(orderAdapter);
            rvFragmentOrder.setHasFixedSize(true);
            rvFragmentOrder.setNestedScrollingEnabled(false);
        }

        isYwy = SharedPreferencesUtils.init().isYwy();
        refresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume starts over from page one with an empty list. The fetch runs only once
        // lazyLoad has created the presenter; before that, lazyLoad does the first load itself.
        page = 1;
        isRefresh = true;
        orderList.clear();
        if (orderAdapter != null) {
            orderAdapter.notifyDataSetChanged();
        }
        isYwy = SharedPreferencesUtils.init().isYwy();
        if (presenter != null) {
            refreshLayout.setNoMoreData(false);
            presenter.getOrder(status, page, pageSize);
        }
    }
}
