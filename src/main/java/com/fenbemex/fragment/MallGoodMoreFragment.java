/*
 * Shows a paged, pull-to-refresh list of goods for the value passed as the "titleStatus" argument.
 * Each row opens a detail screen, and for logged-in users it also has a button that asks the
 * presenter to add one unit to the cart. lazyLoad builds the presenter, the adapter and the
 * refresh listener, then calls autoRefresh. Each refresh or load-more sets isRefresh and calls
 * presenter.getMore with page and size. Results come back through the JFhomeView callbacks:
 * getData parses the "list" array into HomeBean rows in homeList, which the adapter reads
 * directly.
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.integralMall.HomeBean;
import com.fenbemex.internet.iview.JFhomeView;
import com.fenbemex.internet.presenter.JFHomePresenter;
import com.fenbemex.view.integraimall.MallGoodDetailsActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class MallGoodMoreFragment extends BaseFragment implements JFhomeView {
   /**
    * Filled by the matching binding class, so the fragment_order layout must contain all three
    * ids.
    */
   @BindView(R.id.rv_fragment_order)
    RecyclerView rvFragmentOrder;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private JFHomePresenter presenter;
    /**
     * Sent with every getMore call and read from the arguments in lazyLoad.
     */
    private String title = "";

    private PerfectAdapter moreAdapter;

    /**
     * page is the next page to request and starts at 1; size is both the page length and the
     * threshold getData uses to decide whether more pages exist.
     */
    private int page = 1, size = 10;

    /**
     * Tells the callbacks whether the pending response answers a refresh, which replaces the list,
     * or a load-more, which appends to it.
     */
    private boolean isRefresh = true;
    /**
     * The adapter gets this same list, so changes here appear after notifyDataSetChanged.
     */
    private List homeList = new ArrayList();

    /**
     * No arguments are set here; a caller that needs a titleStatus filter must supply it through
     * setArguments.
     */
    public static MallGoodMoreFragment instance() {
        MallGoodMoreFragment fragment = new MallGoodMoreFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }
    @Override
    public void add(JSONObject js) throws JSONException {
        String s = js.getJSONArray("data").getJSONObject(0).getString("message");
        ShowUtils.showToast(s);

    }

    @Override
    public void addError(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    public void error(String message) {
        mulState.showError("没有相关商品");
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh(false);
            } else {
                refreshLayout.finishLoadMore(false);
            }
        }
    }

    @Override
    public void getData(JSONObject js) throws JSONException {
        // The list is cleared only on refresh, so a load-more appends to the rows already shown.
        if (isRefresh) {
            homeList.clear();
        }
        JSONArray array = js.getJSONArray("list");
        for (int i = 0; i < array.length(); i++) {
            // Each element is cast to JSONObject; an element of any other type throws
            // ClassCastException.
            JSONObject jsonObject = (JSONObject) array.get(i);
            HomeBean goods = new HomeBean();
            // Every key is required: getString throws JSONException when one is missing, and trim
            // strips surrounding whitespace from each value.
            goods.setGoodid(jsonObject.getString("ArticleId").trim());
            goods.setGoodname(jsonObject.getString("SubTitle").trim());
            goods.setGoodgg(jsonObject.getString("DrugSpec").trim());
            goods.setPackageUnit(jsonObject.getString("PackageUnit").trim());
            goods.setQuantity(jsonObject.getString("Quantity").trim());
            goods.setGoodprice(jsonObject.getString("Price").trim());
            goods.setIntegral(jsonObject.getString("Integral").trim());
            goods.setGoodimg(jsonObject.getString("ImgUrl").trim());
            homeList.add(goods);
        }
        if (homeList.size() > 0) {
            // page is still the page just loaded. With size 10, two full pages give 20 rows, and
            // since 20 > 20 is false more can load; if page 2 returned only 7 rows, 17 < 20 sets
            // no-more-data.
            if (page * size > homeList.size()) {
                refreshLayout.setNoMoreData(true);
            } else {
                refreshLayout.setNoMoreData(false);
            }
            // Advanced only after a non-empty result, so the next load-more asks for the page that
            // follows.
            page++;
            mulState.showContent();
        } else {
            // Empty state appears only when the whole list is empty, for example a refresh that
            // returns no rows.
            mulState.showEmpaty("没有相关商品");
        }
        moreAdapter.notifyDataSetChanged();
        if (refreshLayout != null) {
            if (isRefresh) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }

    }

    @Override
    public void start() {
        // The Loading overlay shows only while no refresh or load-more animation is running, so a
        // pull gesture does not also show the overlay.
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
        // The presenter takes this fragment as its view, which is how the callbacks above are
        // reached.
        presenter = new JFHomePresenter(this);
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("titleStatus");
        }
        moreAdapter = new PerfectAdapter(activity, R.layout.item_goods, homeList) {
            @Override
            public void setData(PerfectViewholder viewholder, final Object data) {
                final HomeBean bean = (HomeBean) data;
                ImageView imageView = (ImageView) viewholder.getView(R.id.itemImage);
                GlideUtils.setImage(bean.getGoodimg(), imageView, true);
                viewholder.setText(R.id.teGoodsName, bean.getGoodname());
                viewholder.setText(R.id.tv_gs, bean.getGoodgg());
                viewholder.setText(R.id.tePrice, bean.getIntegral() + "积分");
                // Login is checked each time a row binds, so rows bound after a login change show
                // the new buttons.
                if (SharedPreferencesUtils.init().isLogin()) {
                    viewholder.setVisible(R.id.cvLogin, false);
                    viewholder.setOnCLickListener(R.id.itemImageAdd, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Quantity is parsed as a number each click: "0" shows the stock toast
                            // and "3" adds one unit; a value that is not a number throws
                            // NumberFormatException.
                            if (Double.parseDouble(bean.getQuantity()) > 0) {
                                //加入购物车
                                presenter.add(bean.getGoodid(),1);
                            } else {
                               ShowUtils.showToast("库存不足！");
                            }
                        }
                    });
                } else {
                    viewholder.setVisible(R.id.llBuy, false);
                }
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(activity, MallGoodDetailsActivity.class);
                        intent.putExtra("goodsid", bean.getGoodid());
                        startActivity(intent);
                    }
                });
            }
        };
        rvFragmentOrder.setLayoutManager(new FastScrollManger(activity, RecyclerView.VERTICAL, false));
        rvFragmentOrder.setAdapter(moreAdapter);
        rvFragmentOrder.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // page keeps the value getData advanced it to, so this requests the next unseen
                // page.
                isRefresh = false;
                presenter.getMore(title, page, size);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                // Resetting to page 1 with isRefresh set makes getData clear the list and rebuild
                // it from the first page.
                page = 1;
                presenter.getMore(title, page, size);
            }
        });
        // autoRefresh fires onRefresh, which performs the first load, so no other initial request
        // is made.
        refreshLayout.autoRefresh();
    }


}
