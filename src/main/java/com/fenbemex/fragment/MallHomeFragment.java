/*
 * Shows the points-mall home screen: a one-image banner, a four-column grid with one entry per
 * product floor, and a vertical list of floors that each hold a two-column grid of goods. lazyLoad
 * builds the presenter and both adapters once, then asks the presenter for the floors; getData
 * rebuilds the shared lists those adapters read, and stop() ends both the loading dialog and any
 * pull-to-refresh. Taps open the "more" screen with every floor title or a goods detail screen,
 * and the add button sends a one-unit request whose reply is shown as a toast by add().
 */
package com.fenbemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.common.GlideImageLoaderInt;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.JFHomeListEntity;
import com.fenbemex.bean.integralMall.HomeBean;
import com.fenbemex.internet.iview.JFhomeView;
import com.fenbemex.internet.presenter.JFHomePresenter;
import com.fenbemex.view.integraimall.IntegMallHomeActivity;
import com.fenbemex.view.integraimall.MallGoodDetailsActivity;
import com.fenbemex.view.integraimall.MallOfMoreActivity;
import com.alrabex.banner.Banner;
import com.alrabex.banner.Transformer;
import com.alrabex.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 功能 商城首页
 */

public class MallHomeFragment extends BaseFragment implements JFhomeView {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.mall_home_banner)
    Banner mallHomeBanner;
    @BindView(R.id.mall_home_module)
    RecyclerView mallHomeModule;
    @BindView(R.id.mall_home_module_lsit)
    RecyclerView mallHomeModuleList;


    private List bannerList = new ArrayList();
    /**
     * One entry per floor, holding its Link_Url image and its title; this backs the four-column
     * module grid.
     */
    private List moduleList = new ArrayList();
    /**
     * Declared as ArrayList, a Serializable type, so it can go into a Bundle with putSerializable;
     * it holds one entry per floor with its title and FloorType.
     */
    private ArrayList titleList = new ArrayList();

    private PerfectAdapter moduleAdapter;
    private PerfectAdapter mOuterAdapter;
    /**
     * Replaced each time an outer row is bound, so it refers only to the adapter of the row bound
     * last.
     */
    private PerfectAdapter mInnerAdapter;

    /**
     * One HomeBean per floor, carrying its FloorType, title and list of goods; this backs the
     * outer vertical list.
     */
    private List mFloorList = new ArrayList();
    private JFHomePresenter presenter;

 /**
  * Cleared at the start of initBanner, so calling it on every lazyLoad still leaves exactly one
  * drawable in the banner.
  */
 private List images = new ArrayList();
    private void initBanner() {
        images.clear();
        images.add(R.drawable.sy_banner);
        mallHomeBanner.setImageLoader(new GlideImageLoaderInt());
        mallHomeBanner.setImages(images);
        //banner样式
        mallHomeBanner.setBannerStyle(2);
        //小圆点配位置
        mallHomeBanner.setIndicatorGravity(7);

        //点击监听
        mallHomeBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

            }
        });
        //动画配置
        mallHomeBanner.setBannerAnimation(Transformer.Default);
        mallHomeBanner.start();
        mallHomeBanner.startAutoPlay();
    }

    private void initModule() {
        // presenter is created inside lazyLoad's first-time block, so this only works after
        // lazyLoad has run once; the empty string and 4 are passed as they stand.
        presenter.getData("", 4);
    }

    public static MallHomeFragment instance() {
        return new MallHomeFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_home;
    }

    @Override
    public void add(JSONObject object) throws JSONException {
        // Reads only the first element of "data"; an empty array makes getJSONObject(0) throw
        // JSONException, which this method passes on to its caller.
        JSONArray jsonArray = object.getJSONArray("data");
        JSONObject temp = jsonArray.getJSONObject(0);
        ShowUtils.showToast(temp.getString("message"));
    }

    @Override
    public void addError(String error) {
        ShowUtils.showToast(error);
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }

    /**
     * Rebuilds three parallel lists from "list". Each floor adds one entry to mFloorList,
     * moduleList and titleList at the same index, tied by the trimmed TypeName. Clearing first
     * makes a pull-to-refresh replace the old data. Both adapters must already exist, because they
     * are notified after the loop, also when no floor comes back.
     */
    @Override
    public void getData(JSONObject object) throws JSONException {
        JSONArray jsonArray = object.getJSONArray("list");
        mFloorList.clear();
        moduleList.clear();
        titleList.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject temp = (JSONObject) jsonArray.get(i);
            // The trimmed TypeName serves as the floor heading, the grid label, the goodstatus of
            // every good in the floor and the title sent to the "more" screen.
            String title = temp.getString("TypeName").trim();
            List data = new ArrayList();
            JSONArray jsonArray1 = temp.getJSONArray("FloorDetail");
            for (int j = 0; j < jsonArray1.length(); j++) {
                JSONObject temp1 = jsonArray1.getJSONObject(j);
                HomeBean bean = new HomeBean();
                bean.setGoodid(temp1.getString("ArticleId").trim());
                bean.setGoodname(temp1.getString("SubTitle").trim());
                bean.setGoodgg(temp1.getString("DrugSpec").trim());
                // Quantity is stored untrimmed; the stock check later reads it with
                // Double.parseDouble, which ignores surrounding whitespace.
                bean.setQuantity(temp1.getString("Quantity"));
                bean.setGoodprice(temp1.getString("Price").trim());
                bean.setIntegral(temp1.getString("Integral").trim());
                bean.setGoodimg(temp1.getString("ImgUrl").trim());
                // goodstatus holds the floor title, not a state; the add-to-cart check compares it
                // with IntegMallHomeActivity.JFCJ.
                bean.setGoodstatus(title);
                data.add(bean);
            }
            mFloorList.add(new HomeBean(temp.getString("FloorType").trim(), title, data));
            // Link_Url is used as the grid image for this floor and is kept untrimmed.
            moduleList.add(new HomeBean(temp.getString("Link_Url"), title));
            titleList.add(new JFHomeListEntity(title, temp.getString("FloorType").trim()));
        }
        // The adapters hold these same list objects, so notifying them is enough; no new list is
        // handed over.
        mOuterAdapter.notifyDataSetChanged();
        moduleAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.ivBack)
    public void ivBack() {
        // activity can be null while the fragment is not attached, and finishing is skipped in
        // that case.
        if (activity != null) {
            activity.finish();
        }
    }


    //刷新菊花转圈
    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        // Ends both the loading dialog and the refresh header, so the same call covers the first
        // load and a pull-to-refresh.
        Loading.close();
        refreshLayout.finishRefresh();
    }

    @Override
    protected void lazyLoad() {
        // Runs on every lazyLoad, outside the null guard, so the banner is reconfigured and
        // restarted each time.
        initBanner();
        // The adapters and presenter are built once; later lazyLoad calls reuse them and just
        // reload data.
        if (moduleAdapter == null) {
            presenter = new JFHomePresenter(this);
            moduleAdapter = new PerfectAdapter(activity, R.layout.item_gridview, moduleList) {
                @Override
                public void setData(PerfectViewholder viewholder, Object o) {
                    final HomeBean item = (HomeBean) o;
                    GlideUtils.setMoudleImage(item.getUrl()
                            , (ImageView) viewholder.getView(R.id.adapter_mokuai_image));
                    viewholder.setText(R.id.adapter_mokuai_name, item.getName());

                    viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Bundle bundle = new Bundle();
                            // Every floor title goes along with the tapped one, so the next screen
                            // receives the full set and which one was picked.
                            bundle.putSerializable("titles", titleList);
                            bundle.putString("title", item.getName());
                            Intent intent = new Intent(activity, MallOfMoreActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
            };
            // Four columns: eight floors, for example, fill two rows.
            mallHomeModule.setLayoutManager(new GridLayoutManager(context, 4));
            mallHomeModule.setAdapter(moduleAdapter);
            mallHomeModule.setHasFixedSize(true);
            mallHomeModule.setNestedScrollingEnabled(false);
        }
        if (mOuterAdapter == null) {
                // One row per floor; each row builds its own goods grid when it is bound.
                mOuterAdapter = new PerfectAdapter(context, R.layout.item_mall_home_list, mFloorList) {
                    @Override
                    public void setData(PerfectViewholder viewholder, Object o) {
                        final HomeBean item = (HomeBean) o;

                        viewholder.setText(R.id.item_mall_home_title, item.getTitle());
                        viewholder.setOnCLickListener(R.id.item_mall_home_more, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("titles", titleList);
                                bundle.putString("title", item.getTitle());
                                Intent intent = new Intent(activity, MallOfMoreActivity.class);
                                intent.putExtras(bundle);
                                startActivity(intent);
                            }
                        });

                        RecyclerView view = (RecyclerView) viewholder.getView(R.id.item_mall_home_list);
                        // Backed directly by the floor's goods list from getData, so a refresh
                        // that rebuilds the floors also gives each row a new inner adapter.
                        mInnerAdapter = new PerfectAdapter(context, R.layout.item_hot_home, item.getList()) {
                            @Override
                            public void setData(PerfectViewholder viewholder, Object o) {
                                final HomeBean innertemp = (HomeBean) o;
                                GlideUtils.setImage(innertemp.getGoodimg(),
                                        (ImageView) viewholder.getView(R.id.item_item_mall_home_img));
                                viewholder.setText(R.id.item_item_mall_home_name,
                                        Html.fromHtml("<html><body><strong>"
                                                + innertemp.getGoodname()
                                                + "</strong></body></html>").toString());
                                viewholder.setText(R.id.item_item_mall_home_guige,
                                        "库存： " + innertemp.getQuantity());
                                // The Spanned result is passed as is, so the bold and enlarged
                                // points text keeps its styling.
                                viewholder.setText(R.id.item_item_mall_home_status,
                                        Html.fromHtml("<html><body><strong><big>"
                                                + innertemp.getIntegral()
                                                + "积分"
                                                + "</big></strong></body></html>"));

                                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, MallGoodDetailsActivity.class);
                                        // "goodsid" carries the ArticleId read in getData.
                                        intent.putExtra("goodsid", innertemp.getGoodid());
                                        startActivity(intent);
                                    }
                                });
                                viewholder.setOnCLickListener(R.id.mall_home_addShopcart, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Floors titled JFCJ skip the stock check; in any other
                                        // floor Quantity "3" lets the request through while "0"
                                        // shows the out-of-stock toast.
                                        if (innertemp.getGoodstatus().equals(IntegMallHomeActivity.JFCJ)
                                                || Double.parseDouble(innertemp.getQuantity()) > 0) {
                                            // Always requests one unit; add() or addError() shows
                                            // the reply as a toast.
                                            presenter.add(innertemp.getGoodid(), 1);
                                        } else
                                            ShowUtils.showToast("库存不足！");
                                    }
                                });
                            }

                        };
                        // Two goods per row inside each floor.
                        view.setLayoutManager(new GridLayoutManager(context, 2));
                        view.setAdapter(mInnerAdapter);
                        view.setHasFixedSize(true);
                        view.setNestedScrollingEnabled(false);
                    }
                };

            // Floors stack vertically and each row lays out its full grid, since nested scrolling
            // is off.
            mallHomeModuleList.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
            mallHomeModuleList.setAdapter(mOuterAdapter);
            mallHomeModuleList.setHasFixedSize(true);
            mallHomeModuleList.setNestedScrollingEnabled(false);
        }
        // Called after both adapters exist, because getData notifies both of them once the reply
        // arrives.
        initModule();
        // A pull sends the same request again; stop() then finishes the refresh animation.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                initModule();
            }
        });
    }
}
