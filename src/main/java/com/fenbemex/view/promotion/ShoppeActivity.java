/*
 * Shows a brand counter screen with two image grids inside a pull-to-refresh layout. A refresh,
 * started by the user or automatically on create, asks BrandPresenter for data. The presenter
 * reports back through the DiscountView callbacks implemented here: start and stop for progress,
 * getData with the JSON result, and error on failure. getData rebuilds the brand list in place and
 * switches the MultiStateView between content and an empty or error panel. Tapping a brand image
 * opens BrandlistActivity with that brand's billno. Tapping an image in the second grid opens
 * GoodsDetailActivity with its article_id.
 */
package com.fenbemex.view.promotion;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.promotion.ShoppeBean;
import com.fenbemex.internet.iview.DiscountView;
import com.fenbemex.internet.presenter.BrandPresenter;
import com.fenbemex.view.goods.BrandlistActivity;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.utils.recycle_manager.FullyGridLayoutManager;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 品牌专柜
 */

public class ShoppeActivity extends BaseActivity implements DiscountView {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate through the generated
     * ShoppeActivity_ViewBinding, so they are null before that call.
     */
    @BindView(R.id.tvPPTol)
    TextView tvPPTol;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.tvCJTol)
    TextView tvCJTol;
    @BindView(R.id.rvCJTJ)
    RecyclerView rvCJTJ;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvPPNo)
    TextView tvPPNo;
    @BindView(R.id.tvCJNo)
    TextView tvCJNo;

    /**
     * Each list is the same instance its adapter was built with, so getData must clear and refill
     * it in place rather than assign a new list, or the adapter would keep showing the old one.
     */
    private List ppList;
    private List cjList;
    private PerfectAdapter ppAdapter;
    private PerfectAdapter cjAdapter;
    private BrandPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shoppe);
        // Binding must come after setContentView because the binding looks the views up in the
        // window's decor view; done earlier, every required lookup would throw.
        ButterKnife.bind(this);
        setToolBar("品牌专柜");
        ppList = new ArrayList<>();
        cjList = new ArrayList<>();
        presenter = new BrandPresenter(this);
        // Every refresh goes through this listener, including the one autoRefresh starts at the
        // end of onCreate, so the listener has to be registered before that call.
        refreshLayout.setOnRefreshListener(
                new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                        presenter.getData("MT", "");
                    }
                });
        // setData runs per row and casts the item to ShoppeBean, so ppList may only hold
        // ShoppeBean objects or the cast throws ClassCastException.
        ppAdapter = new PerfectAdapter(activity, R.layout.item_imageview, ppList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final ShoppeBean bean = (ShoppeBean) o;
                ImageView iv = (ImageView) viewholder.getView(R.id.iv);
                GlideUtils.setImage(bean.getImgUrl(), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, BrandlistActivity.class).putExtra("billno", bean.getBillno()));//跳转到品牌列表页面，品牌类型编号
                    }
                });
            }
        };

        cjAdapter = new PerfectAdapter(activity, R.layout.item_imageview, cjList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final ShoppeBean bean = (ShoppeBean) o;
                ImageView iv = (ImageView) viewholder.getView(R.id.iv);
                GlideUtils.setImage(bean.getImgUrl(), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticle_id()));
                    }
                });
            }
        };
        // Two columns, vertical; nested scrolling is turned off on both grids so the surrounding
        // scroll container moves as one piece instead of each grid scrolling on its own.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(activity, 2);
        manager.setOrientation(OrientationHelper.VERTICAL);
        recycleview.setLayoutManager(manager);
        recycleview.setAdapter(ppAdapter);
        recycleview.setNestedScrollingEnabled(false);
        rvCJTJ.setLayoutManager(new GridLayoutManager(activity, 2));
        rvCJTJ.setAdapter(cjAdapter);
        rvCJTJ.setNestedScrollingEnabled(false);
        // autoRefresh fires the onRefresh listener, so the first load uses the same presenter
        // request as a manual pull.
        refreshLayout.autoRefresh();

    }

    @Override
    public void start() {
        // The Loading dialog appears only when the refresh layout is idle; while a pull or auto
        // refresh is running, its header already shows progress, so a second indicator is skipped.
        if (refreshLayout.getState() == RefreshState.None)
            Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();

    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Clearing first makes each response replace the old items rather than append to them.
        ppList.clear();
        // If "list" is absent, getJSONArray throws JSONException after ppList has already been
        // cleared, and the exception propagates before finishRefresh is reached.
        JSONArray ppJsonArray = jsonObject.getJSONArray("list");
        for (int i = 0; i < ppJsonArray.length(); i++) {
            JSONObject ppObject = ppJsonArray.getJSONObject(i);
            // Each entry must carry both BillNo and ImgUrl strings; getString throws JSONException
            // when either key is missing.
            ppList.add(new ShoppeBean(ppObject.getString("BillNo"), ppObject.getString("ImgUrl")));
        }
        // View state 0 shows the grid content, and state 2 shows the image-and-text panel set just
        // before it. For example, an empty "list" array gives the novalue image with the no-brands
        // message.
        if (ppList.size() > 0) {
            ppAdapter.notifyDataSetChanged();
            mulState.setViewState(0);
        } else {
            mulState.setImageAndButton(R.drawable.novalue, "", "没有推荐品牌", null);
            mulState.setViewState(2);
        }
        // Ends the header's refreshing animation on success, so the next pull can start a new
        // request.
        refreshLayout.finishRefresh();
    }

    @Override
    public void error(String msg) {
        // finishRefresh(false) ends the refresh as failed. The presenter's message then appears in
        // the same state-2 panel used for empty results, but with the error image.
        refreshLayout.finishRefresh(false);
        mulState.setImageAndButton(R.mipmap.error, "", msg, null);
        mulState.setViewState(2);
    }
}
