/*
 * Shows a pull-to-refresh list of goods for one bill number taken from the launching intent,
 * loading it through a BrandPresenter that calls back into this activity. onCreate sets up the
 * scroll listener, the row adapter and the refresh listener, then makes the first request. The
 * presenter reports progress through start and stop, and results through getData or error. getData
 * refills the shared rvList that the adapter draws and switches the multi-state view between the
 * list, an empty page and an error page.
 */
package com.fenbemex.view.goods;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.popuwindow.BottomPopuWindowUtils;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.internet.iview.DiscountView;
import com.fenbemex.internet.presenter.BrandPresenter;
import com.fenbemex.view.main.LogInActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;
import zzsk.com.basic_module.manager.FastScrollManger;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;

public class BrandlistActivity extends BaseActivity implements DiscountView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.flotBtn)
    FloatingActionButton flotBtn;
    private PerfectAdapter perfectAdapter;
    /**
     * Raw list shared with the adapter by reference; getData clears and refills this same object,
     * so the adapter always sees the current data without being handed a new list.
     */
    private ArrayList rvList = new ArrayList();
    private String billno;
    private BrandPresenter presenter;
    /**
     * Created on the first add-button tap and reused for every later tap on any row.
     */
    private BottomPopuWindowUtils bottomPopuWindowUtils;

    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_list);
        ButterKnife.bind(this);
        // May be null if the caller passed no "billno" extra; it is forwarded unchanged to every
        // presenter request.
        billno = getIntent().getStringExtra("billno");
        presenter=new BrandPresenter(this);
        setToolBar("品牌商品");
        recycleview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            @SuppressLint("RestrictedApi")
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // canScrollVertically(-1) is false only at the top of the list, so the back-to-top
                // button hides there and appears once the user scrolls down.
                if (!recyclerView.canScrollVertically(-1)) {
                    flotBtn.setVisibility(View.GONE);
                } else {
                    flotBtn.setVisibility(View.VISIBLE);
                }
            }

        });
        // setData binds one GoodsBean per row. Rows are recycled, so each visibility is set in
        // both branches below; otherwise a row would keep the previous item's state.
        perfectAdapter = new PerfectAdapter(this.activity, R.layout.item_goods, rvList) {
            @Override
            public void setData(PerfectViewholder holder, Object data) {
                GoodsBean goodsBean = (GoodsBean) data;
                ImageView itemImage = (ImageView) holder.getView(R.id.itemImage);
                GlideUtils.setImage(goodsBean.getsImage(), itemImage, true);

                final TextView cxTextView = (TextView) holder.getView(R.id.tv_cx_state);
                View itemImageAdd = holder.getView(R.id.itemImageAdd);
                itemImageAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (bottomPopuWindowUtils == null) {
                            bottomPopuWindowUtils = new BottomPopuWindowUtils(BrandlistActivity.this.activity);
                        }
                        // The dismiss listener is set again on each tap. A true flag closes the
                        // popup, and a false flag shows it again at the bottom of the R.id.linear
                        // view.
                        bottomPopuWindowUtils.setDissMissListener(new IDialogDissMissListener() {
                            @Override
                            public void dismissState(boolean b) {
                                if (b) {
                                    bottomPopuWindowUtils.dismiss();
                                } else {
                                    bottomPopuWindowUtils.showAtLocation((View) BrandlistActivity.this.activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                                }
                            }
                        });
                        // The popup is shown first and then filled with this row's goods through
                        // setDate, after which the window behind it is dimmed.
                        bottomPopuWindowUtils.showAtLocation((View) BrandlistActivity.this.activity.findViewById(R.id.linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        bottomPopuWindowUtils.setDate(goodsBean);
                        MWindowManager.init(BrandlistActivity.this.activity).lightoff();
                    }
                });

                holder.setText(R.id.teGoodsName, goodsBean.getGoodsName());
                holder.setText(R.id.tv_gs, goodsBean.getPlace());
                // Each detail label starts with a newline and a full-width space between the
                // caption and its value.
                holder.setText(R.id.tv_gg, "\n规格　" + goodsBean.getSpace());
                holder.setText(R.id.tv_xq, "\n效期　" + goodsBean.getXiaoQi());
                holder.setText(R.id.tv_kc, "\n库存　" + goodsBean.getInventory());
                holder.setText(R.id.tePrice, SymbolHelp.rmb + goodsBean.getPrice());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(BrandlistActivity.this.activity, GoodsDetailActivity.class).putExtra("articleid", goodsBean.getArticleId()));
                    }
                });
                CardView cvLogin = (CardView) holder.getView(R.id.cvLogin);
                LinearLayout llBuy = (LinearLayout) holder.getView(R.id.llBuy);

                // Login state is read on every bind, so the rebind in onResume switches rows from
                // the login button to the buy controls after the user logs in elsewhere.
                if (SharedPreferencesUtils.init().isLogin()) {
                    cvLogin.setVisibility(View.GONE);
                    llBuy.setVisibility(View.VISIBLE);
                } else {
                    cvLogin.setVisibility(View.VISIBLE);
                    cvLogin.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(BrandlistActivity.this.activity, LogInActivity.class));
                        }
                    });
                    llBuy.setVisibility(View.GONE);
                }
                // The promotion tag comes from the "Cxbs" field; an empty value hides the tag.
                if (goodsBean.getCxType().isEmpty()) {
                    cxTextView.setVisibility(View.GONE);
                } else {
                    cxTextView.setVisibility(View.VISIBLE);
                    cxTextView.setText(goodsBean.getCxType());
                }
            }
        };
        recycleview.setLayoutManager(new FastScrollManger(activity, LinearLayoutManager.VERTICAL,false));
        recycleview.setAdapter(perfectAdapter);
        recycleview.setNestedScrollingEnabled(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Pull-to-refresh sends the same request as the first load, with the fixed "DT"
                // argument and the bill number.
                presenter.getData("DT", billno);
            }
        });
        presenter.getData("DT", billno);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row so the login-dependent buttons match the current login state after
        // returning from another screen.
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void error(String s) {
        // false marks the pull as failed. View state 2 shows the error image together with the
        // presenter's message.
        refreshLayout.finishRefresh(false);
        mulState.setImageAndButton(R.mipmap.error, "", s, null);
        mulState.setViewState(2);
    }

    @Override
    public void getData(JSONObject jsonObject) throws JSONException {
        // Clearing first makes each response replace the old list rather than add to it.
        rvList.clear();
        JSONArray jsonArray=jsonObject.getJSONArray("list");
        // Only the first entry of "list" is read, and its "GoodsList" array holds the goods. If
        // "list" is empty, the loop runs over that empty array and the empty-page branch is taken.
        if (jsonArray.length()>0){
            jsonArray=jsonArray.getJSONObject(0).getJSONArray("GoodsList");
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            GoodsBean goodsBean = new GoodsBean();
            JSONObject object = jsonArray.getJSONObject(i);
            // Every key read with getString here must be present. A missing key throws
            // JSONException, which getData passes to its caller.
            goodsBean.setGoodsName(object.getString("Sub_Title").trim());
            goodsBean.setArticleId(object.getString("Article_Id"));
            goodsBean.setPlace(object.getString("Drug_Factory"));
            goodsBean.setSpace(object.getString("Drug_Spec"));
            goodsBean.setApproval(object.getString("ApprovalNumber"));
            goodsBean.setsImage(object.getString("ImgUrl"));
            goodsBean.setMediumPack(object.getString("Min_Package"));
            goodsBean.setPack(object.getString("Big_Package"));
            goodsBean.setXiaoQi(object.getString("Valdate"));
            goodsBean.setStock(object.getString("Stock_Quantity"));
            goodsBean.setPrice(DecimalUtil.quLing(object.getString("Price")));
            goodsBean.setCxType(object.getString("Cxbs"));
            goodsBean.setFabh(object.getString("Fabh"));
            // When "Inventory" is absent, the shown inventory falls back to Stock_Quantity; for
            // example, {"Stock_Quantity":"12"} with no Inventory key shows 12.
            if (object.has("Inventory")) {
                goodsBean.setInventory(object.getString("Inventory"));
            } else {
                goodsBean.setInventory(goodsBean.getStock());
            }
            rvList.add(goodsBean);
        }
        refreshLayout.finishRefresh();
        // State 0 shows the list. An empty result shows the no-value image and message in state 2.
        if (rvList.size()>0){
            mulState.setViewState(0);
        }else {
            mulState.setImageAndButton(R.drawable.novalue,"","没有查询到商品信息",null);
            mulState.setViewState(2);
        }
        perfectAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        // The loading dialog appears only when no pull is in progress, so a pull-to-refresh shows
        // only the refresh header.
        if (refreshLayout.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @OnClick(R.id.flotBtn)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.flotBtn:
                // Scrolls back smoothly to the first row. The button then hides through the scroll
                // listener once the list reaches the top.
                recycleview.smoothScrollToPosition(0);
                break;
        }
    }
}
