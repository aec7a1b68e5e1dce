/*
 * Lists set-meal bundles on a pull-to-refresh page and lets a logged-in user add a chosen count of
 * one bundle to the cart. A refresh calls the presenter. Its MealView callbacks (getData, error,
 * add, add_error, start, stop) refill the shared list, switch the MultiStateView and report
 * results. Each bundle row binds its own nested list of goods through a second PerfectAdapter. The
 * isLogin flag is reread in onResume and decides for each row whether prices and a count picker or
 * only a login button appear, so all rows are rebound after it is read.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.MealGoods;
import com.fenbemex.bean.SetMealBean;
import com.fenbemex.helper.PromotionHelper;
import com.fenbemex.internet.iview.MealView;
import com.fenbemex.internet.presenter.MealPresenter;
import com.fenbemex.view.main.LogInActivity;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.MultiStateView;
import zzsk.com.basic_module.view.NumberAddSubView;

public class SetMealActivity extends BaseActivity implements MealView {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.msv_set_meal)
    MultiStateView msvSetMeal;
    @BindView(R.id.srl_set_meal)
    SmartRefreshLayout srlSetMeal;

    private PerfectAdapter mSetMealAdapter;
    /**
     * Backing list of SetMealBean rows. The outer adapter holds this same instance, so it is
     * cleared and refilled in place, never replaced.
     */
    private ArrayList mSetMealList;
    private MealPresenter presenter;
    private int UP_MSG = 18;
    /**
     * mLimit, mAddNum, mGList and mAddPosition are written from the clicked row by the add-to-cart
     * click, just before the add request.
     */
    private float mLimit, mAddNum;
    private int mAddPosition = 0;
    /**
     * Reassigned on every row bind, so it refers to the goods adapter of whichever row was bound
     * last.
     */
    private PerfectAdapter mmGoodsAdapter;
    private ArrayList mGList;
    /**
     * Starts false and is set only from SharedPreferences in onResume.
     */
    private boolean isLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_meal);
        ButterKnife.bind(this);
        setToolBar("套餐组合");
        presenter = new MealPresenter(this);
        mSetMealList = new ArrayList();
        // Binds one bundle row. It fills the price texts and count picker, or the login button,
        // then attaches a new goods adapter to the row's nested RecyclerView.
        mSetMealAdapter = new PerfectAdapter(this, R.layout.item_setmeal, mSetMealList) {
            @Override
            public void setData(final PerfectViewholder holder, Object item) {
                final SetMealBean setMeal = (SetMealBean) item;

                RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.recycleview);
                final NumberAddSubView addSubView = (NumberAddSubView) holder.getView(R.id.nasv_sm);
                TextView tv = (TextView) holder.getView(R.id.btn_sm_addcar);

                View.OnClickListener listener;
                if (isLogin) {
                    holder.setText(R.id.tv_sm_tcamount,
                            Html.fromHtml("<html>搭配价　<font color = '#ff0000'>" + setMeal.getTcAmountS() + "</font></html>"));
                    holder.setText(R.id.tv_sm_amount, "原价　" + setMeal.getyAmountS());
                    holder.setText(R.id.tv_sm_tcnum, "剩余数量　" + setMeal.getSy_num());
                    TextView textView = (TextView) holder.getView(R.id.tv_sm_amount);
                    // Strikes through the original price. setPaintFlags replaces the whole flag
                    // set, so any other paint flags on this view are dropped.
                    textView.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG);

                    // The picker cannot go above the bundle's remaining quantity.
                    addSubView.setMaxValue(setMeal.getSy_num());
                    addSubView.setVisibility(View.VISIBLE);
                    addSubView.setCallback(new IChangeCoutCallback() {
                        @Override
                        public void change(float number) {
                            setMeal.setNum(number);
                            double tcAmountTotal = DecimalUtil.multiplyWithScale(setMeal.getTcAmount(), number);
                            double amountTotal = DecimalUtil.multiplyWithScale(setMeal.getyAmount(), number);

                            setMeal.setyAmountS(amountTotal);
                            setMeal.setTcAmountS(tcAmountTotal);

                            holder.setText(R.id.tv_sm_tcamount, Html.fromHtml("<html>搭配价　<font color = '#ff0000'>" + DecimalUtil.divide(tcAmountTotal, 1.0) + "</font></html>"));
                            holder.setText(R.id.tv_sm_amount, "原价　" + DecimalUtil.divide(amountTotal, 1.0));
                        }
                    });
                    // Starts the picker at 1, or at 0 when nothing remains: sy_num 5 gives 1,
                    // sy_num 0 gives 0.
                    addSubView.setCountValue(setMeal.getSy_num() < 1 ? 0 : 1);

                    tv.setText("加入购物车");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mLimit = setMeal.getSy_num();
                            mAddNum = setMeal.getNum();
                            mGList = setMeal.getgList();
                            mAddPosition = 0;
                            if (mAddNum > mLimit) {
                                ShowUtils.showToast("超出最大限购数量(最大限额：（" + mLimit + "%)");
                                return;
                            }
                            presenter.add(setMeal.getGroup_code(), mAddNum);
                        }
                    };

                } else {
                    // Logged out: prices and picker are hidden and the button opens LogInActivity.
                    // On return, onResume rebinds the row with the new login state.
                    holder.setText(R.id.tv_sm_tcamount, "");
                    holder.setText(R.id.tv_sm_amount, "");
                    holder.setText(R.id.tv_sm_tcnum, "");
                    addSubView.setVisibility(View.GONE);
                    tv.setText("　登录　");
                    listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SetMealActivity.this, LogInActivity.class));
                        }
                    };
                }

                tv.setOnClickListener(listener);

                ArrayList list = setMeal.getgList();

                mmGoodsAdapter = new PerfectAdapter(SetMealActivity.this,
                        R.layout.item_tcgoods, list) {
                    @Override
                    public void setData(PerfectViewholder gHolder, Object object) {
                        // Each goods line shows image, name, spec text and quantity. Bundle and
                        // list prices per unit appear only when logged in, and tapping the line
                        // opens its detail page by goods code.
                        final MealGoods goods = (MealGoods) object;
                        GlideUtils.setImage(goods.getImg_url(), (ImageView) gHolder.getView(R.id.imageGoods));
                        gHolder.setText(R.id.tvGoodsName, goods.getGoods_name());

                        String str = "<html>" + goods.getSpace() + "<br/>" + goods.getFactories_choosing() + "</html>";
                        String t;
                        if(isLogin){
                            t = "<html><font color='#ff0000'>套餐价　"
                                    + DecimalUtil.divide(goods.getTc_price(), 1.0) + "/" + goods.getUnit()
                                    + "</font><br/>原价　"
                                    + DecimalUtil.divide(goods.getPrice(), 1.0) + "/" + goods.getUnit() + "</html>";
                        }else{
                            t = "<font color='#ff0000'>价格登陆可见</font>";
                        }
                        gHolder.setText(R.id.tvGoodsValue, Html.fromHtml(str));
                        gHolder.setText(R.id.tvGoodsPrice, Html.fromHtml(t));
                        gHolder.setText(R.id.tvGoodsNum, "×" + goods.getNum());

                        gHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                startActivity(new Intent(SetMealActivity.this, GoodsDetailActivity.class).putExtra("articleid", goods.getGoods_code()));
                            }
                        });


                    }
                };


                recyclerView.setLayoutManager(new LinearLayoutManager(SetMealActivity.this));
                // Rows are recycled, so this bind runs many times on the same nested RecyclerView.
                // The tag records that a divider was already added; without it each rebind would
                // stack one more divider. The layout manager and adapter, by contrast, are
                // replaced on every bind.
                if (recyclerView.getTag(R.id.recycleview) == null) {
                    recyclerView.addItemDecoration(new android.support.v7.widget.DividerItemDecoration(SetMealActivity.this, DividerItemDecoration.VERTICAL));
                    recyclerView.setTag(R.id.recycleview, Boolean.TRUE);
                }
                recyclerView.setAdapter(mmGoodsAdapter);
            }
        };

        recycleview.setLayoutManager(new LinearLayoutManager(this));
        recycleview.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recycleview.setAdapter(mSetMealAdapter);

        // Each pull, and the autoRefresh below, requests the bundle list. The answer arrives in
        // getData or error, and both end the refresh.
        srlSetMeal.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getData("GZH");
            }
        });
        srlSetMeal.autoRefresh();
    }

    @Override
    public void add(JSONObject jsonObject) throws JSONException {
        ShowUtils.showToast(jsonObject.getString("message"));
    }

    @Override
    public void add_error(String erro) {
        ShowUtils.showToast(erro);
    }

    @Override
    public void getData(JSONObject result) throws JSONException {
        mSetMealList.clear();
        mSetMealList.addAll(PromotionHelper.getMealData(result.getJSONArray("list")));

        if (mSetMealList.size() > 0) {
            msvSetMeal.setViewState(0);
            mSetMealAdapter.notifyDataSetChanged();
        } else {
            msvSetMeal.setImageAndButton(R.drawable.ic_novalue, "没有套餐活动可以参与");
            msvSetMeal.setViewState(2);
        }
        srlSetMeal.finishRefresh();
    }

    @Override
    public void error(String erro) {
        msvSetMeal.setImageAndButton(R.drawable.ic_novalue, erro);
        msvSetMeal.setViewState(2);
        srlSetMeal.finishRefresh(false);
    }

    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        isLogin = SharedPreferencesUtils.init().isLogin();
        if (mSetMealAdapter != null) {
            mSetMealAdapter.notifyDataSetChanged();
        }
    }
}
