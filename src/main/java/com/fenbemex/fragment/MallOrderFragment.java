/*
 * Shows the points-mall order history: a fixed one-tab header and a paged list of redeemed orders
 * with pull-to-refresh and load-more. lazyLoad builds the list adapter, registers the refresh and
 * load-more handlers and starts an automatic refresh; each handler asks the presenter for page
 * mPage. getOrder then replaces or appends rows depending on isRefresh, decides whether more pages
 * exist and advances mPage, while error() ends whichever action is running and shows the error in
 * the state view.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.bean.integralMall.ShopcartBean;
import com.fenbemex.internet.iview.JFOrderView;
import com.fenbemex.internet.presenter.JFOrderPresenter;
import com.fenbemex.view.integraimall.ChangeGoodListActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 功能 商城订单
 */

public class MallOrderFragment extends BaseFragment implements JFOrderView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_order_dhlist)
    RecyclerView rvTitle;
    private List titleList = new ArrayList();
    @BindView(R.id.mall_order_contentlist)
    RecyclerView rvOrder;
    private PerfectAdapter dataListAdapter;
    private List goodList = new ArrayList<>();
    @BindView(R.id.mulState)
    MultiStateView mulState;
    /**
     * Set by the last handler that fired: true makes getOrder replace the list and finish a
     * refresh, false makes it append and finish a load-more.
     */
    private boolean isRefresh = true;


    /**
     * The page number the next load-more asks for; reset to 1 on refresh and raised only after a
     * non-empty result.
     */
    private int mPage = 1;
    private int mPageSize = 20;

    private JFOrderPresenter presenter;

    /**
     * Builds the header from a fixed list holding a single tab.
     */
    private void initTitleList() {
        titleList.clear();
        titleList.add("已兑换");
        PerfectAdapter titleAdapter = new PerfectAdapter(context, R.layout.item_textview_wrap, titleList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                viewholder.setText(R.id.item_text, o.toString());
                ((TextView) viewholder.getView(R.id.item_text))
                        .setTextColor(getResources().getColor(R.color.baise));
            }
        };
        // Up to four titles share the width in a grid with one column each; with more, they scroll
        // horizontally. Here one title gives a one-column grid.
        if (titleList.size() <= 4)
            rvTitle.setLayoutManager(new GridLayoutManager(context, titleList.size()));
        else
            rvTitle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        rvTitle.setAdapter(titleAdapter);
        rvTitle.setHasFixedSize(true);
        rvTitle.setNestedScrollingEnabled(false);
    }

    public static MallOrderFragment instance() {
        return new MallOrderFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_order;
    }

    @Override
    public void error(String error) {
        if (refreshLayout != null) {
            // Ends whichever action started the request, marking it failed.
            if (isRefresh) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
        if (mulState != null) {
            mulState.setImageAndButton(R.drawable.novalue, error);
            mulState.setNoButtonViewState(2);
        }
    }

    @Override
    public void getOrder(JSONObject object) throws JSONException {
        // A refresh starts from an empty list; a load-more keeps the existing rows and appends.
        if (isRefresh)
            goodList.clear();
        JSONArray jsonArray = object.getJSONArray("data");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject temp = (JSONObject) jsonArray.get(i);
            // Fields go in the constructor's order: order number, quantity, total points, status,
            // date and time.
            goodList.add(new ShopcartBean(
                    temp.getString("djbh").trim(),
                    temp.getString("shl").trim(),
                    temp.getString("totaljf").trim(),
                    temp.getString("zt").trim(),
                    temp.getString("rq").trim(),
                    temp.getString("ontime").trim()));
        }
        dataListAdapter.notifyDataSetChanged();
        // Checks the whole list, so an empty load-more after earlier pages still shows the rows
        // already loaded.
        if (goodList.size() == 0) {
            if (mulState != null) {
                mulState.setImageAndButton(R.drawable.novalue, "暂无数据");
                mulState.setNoButtonViewState(2);
            }
        } else {
            if (refreshLayout != null) {
                // Page 1 with size 20 and 15 rows gives 20 > 15, so no more data; with exactly 20
                // rows it gives 20 > 20 false and load-more stays on. An empty page 2 leaves 20
                // rows, and 40 > 20 then stops it.
                if (mPage * mPageSize > goodList.size())
                    refreshLayout.setNoMoreData(true);
                else
                    refreshLayout.setNoMoreData(false);
            }
            // Advances only when the list holds rows, so after an empty refresh the next request
            // is page 1 again.
            mPage++;
            if (mulState != null)
                mulState.setViewState(0);
        }
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh(true);
            } else {
                refreshLayout.finishLoadMore(true);
            }
        }
    }

    @Override
    public void start() {

    }

    @Override
    public void stop() {

    }

    @Override
    protected void lazyLoad() {
        initTitleList();
        // Created before the handlers below, which call it.
        presenter = new JFOrderPresenter(this);
        if (dataListAdapter == null) {
            dataListAdapter = new PerfectAdapter(context, R.layout.item_jf_order, goodList) {
                @Override
                public void setData(PerfectViewholder viewholder, Object o) {
                    final ShopcartBean a = (ShopcartBean) o;
                    // Renders the order number in red through Html.fromHtml.
                    viewholder.setText(R.id.mine_order_ddbh,
                            Html.fromHtml("<html><font color='#C60001'>订单编号："
                                    + a.getDjbh() + "</html>"));
                    viewholder.setText(R.id.mine_order_time,
                            Html.fromHtml("<html><font color='#C60001'>"
                                    + a.getRq() + "\u3000" + a.getTitme() + "</font></html>"));
                    viewholder.setText(R.id.mine_order_jine,
                            Html.fromHtml("订单总积分:<html><font color='#C60001'>"
                                    + a.getTotaljf() + "</html>"));
                    viewholder.getView(R.id.ll_dhsp).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the goods list for this order, passing its order number as
                            // "djbh".
                            startActivity(new Intent(getContext(),
                                    ChangeGoodListActivity.class).putExtra("djbh", a.getDjbh()));
                        }
                    });
                }
            };
            rvOrder.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            rvOrder.setAdapter(dataListAdapter);
            rvOrder.setHasFixedSize(true);
            rvOrder.setNestedScrollingEnabled(false);
        }
        // Both actions request mPage with the same page size; only isRefresh and the page reset
        // differ.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                presenter.getOrder(mPage, mPageSize);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                isRefresh = true;
                mPage = 1;
                presenter.getOrder(mPage, mPageSize);
            }
        });
        // Triggers onRefresh, which loads page 1 and sets isRefresh to true.
        refreshLayout.autoRefresh();
    }
}
