/*
 * Runs the shopping cart screen inside HomeActivity, whose cart badge it updates. When the screen
 * becomes visible and the user is logged in, it asks ShoppingCarPresenter for the cart; the
 * presenter answers through the ShoppingCarView callbacks here, such as getCarData, calculation,
 * saveCar or error. Rows are drawn by a PerfectAdapter over the shared mGList. Each check change
 * rebuilds a comma-joined list of checked shop ids and asks the presenter to price it. Settlement
 * sends the same list to presenter.save, and saveCar then opens the settlement screen. Quantity
 * edits and deletions go to the presenter and are followed by a reload. Check states are
 * remembered by article id in checkMap, so they survive reloads.
 */
package com.fenbemex.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.basic.base.BaseFragment;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.TranType;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.helper.ShoppingCarHelper;
import com.fenbemex.internet.iview.ShoppingCarView;
import com.fenbemex.internet.presenter.ShoppingCarPresenter;
import com.fenbemex.view.goods.GoodsDetailActivity;
import com.fenbemex.view.goods.SearchHyActivity;
import com.fenbemex.view.goods.settlement.SettlementV2Activity;
import com.fenbemex.view.main.HomeActivity;
import com.fenbemex.view.main.LogInActivity;
import com.fenbemex.view.main.SearchGoodsActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;
import zzsk.com.basic_module.view.InputBuyNumDialog;
import zzsk.com.basic_module.view.MultiStateView;

//购物车
public class ShopcartFragment extends BaseFragment implements View.OnClickListener, ShoppingCarView {

    /**
     * Select-all box; clickCheck ticks it only when every row is checked.
     */
    @BindView(R.id.cBoxShopSelct)
    CheckBox cBoxShopSelct;
    /**
     * Shows RealAmount from the last price calculation, or "0" when nothing is checked.
     */
    @BindView(R.id.tvHJ)
    TextView tvAmount;
    /**
     * Settlement bar; made INVISIBLE when the cart is empty or loading fails.
     */
    @BindView(R.id.rl_js)
    RelativeLayout rlJs;
    @BindView(R.id.rv_shopCart)
    RecyclerView rvShopCart;
    /**
     * State view for the list itself: empty cart, error, or the salesperson's pick-a-customer
     * prompt.
     */
    @BindView(R.id.msvCar)
    MultiStateView msvCar;
    /**
     * Outer state view that setLogState switches to a login prompt when nobody is logged in.
     */
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_recommend_tj)
    TextView tvRecommendTj;
    @BindView(R.id.shopcart_search)
    ImageView shopcartSearch;
    @BindView(R.id.ll_toll)
    LinearLayout llTtoll;

    /**
     * Article id to Boolean checked state, handed to ShoppingCarHelper.getCarData on each reload
     * so selections carry over; select-all records every row here, including rows without stock.
     */
    private HashMap checkMap = new HashMap();
    /**
     * 商品数据
     */
    private List mGList = new ArrayList();
    /**
     * Salesperson flag from preferences, reread in lazyLoad and onResume; error() uses it to pick
     * which empty view to show.
     */
    private boolean isYwy;
    /**
     * Set by getGoodsList to whether any row is checked; caculatePrice and setSettlement read it
     * right after that call.
     */
    private boolean isCheck = false;

    public static ShopcartFragment instance() {
        return new ShopcartFragment();
    }

    /**
     * Request code for the settlement screen; onActivityResult does not look at request codes, so
     * all three behave the same on RESULT_OK.
     */
    public static final int SAVE_RESULT_CEODE = 11;
    public static final int BUY_RESULT_CEODE = 12;
    private static final int LOGIN_REQUEST_CEODE = 16;

    /**
     * The three amounts are kept as the strings from the last calculation reply and forwarded to
     * the settlement screen in saveCar.
     */
    private String mRealAmount = "0";
    private String mDiscountAmount = "0";
    private String mAmount = "0";
    private HomeActivity homeActivity;
    private PerfectAdapter shopcartAdapter;

    /**
     * True while a cart fetch started by getShopcarData is waiting for its reply.
     */
    public boolean isLoadData = false;
    private SharedPreferencesUtils preferencesUtils;
    private ShoppingCarPresenter presenter;
    /**
     * Adapter index of the row whose delete or decrease was tapped; setTiShiDialog reads it only
     * when the user confirms.
     */
    private int mAttatchPosition = 0;
    private float mNumChange = 0;
    /**
     * Shop ids of the checked rows, joined by commas; getGoodsList overwrites it only when at
     * least one row is checked, so callers test isCheck first.
     */
    private String mGoodsList = "";

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reloads the cart or shows the login prompt each time the page becomes visible to the
        // user.
        if (isVisibleToUser) {
            setLogState();
        }
    }

    /**
     * 登录状态显示
     */
    private void setLogState() {
        // mulState is null until the view is bound, so calls made earlier do nothing; lazyLoad
        // calls this method again once the views exist.
        if (mulState == null) {
            return;
        }
        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }
        if (preferencesUtils.isLogin()) {
            getShopcarData();
        } else {
            // The login screen is started for a result; any RESULT_OK sends the pager back to its
            // first page in onActivityResult.
            mulState.showEmpaty(R.drawable.ic_nologin, "登录", "登录后可查看购物车~", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivityForResult(new Intent(activity, LogInActivity.class), LOGIN_REQUEST_CEODE);
                }
            });
            if (homeActivity != null) {
                homeActivity.setShopCarCount("");
            }
        }
    }

    private void getShopcarData() {
        // Shows content first so a login prompt left by setLogState is replaced.
        mulState.showContent();
        // Stops a second fetch from starting while one is pending. The flag is cleared when the
        // reply arrives, in getCarData or error.
        if (isLoadData) {
            return;
        }
        isLoadData = true;
        //这里重新判断此用户是否登陆
        if (preferencesUtils.isLogin()) {
            presenter.getData();
        } else {
            // No request is sent here, so the flag is reset and the pull-to-refresh is ended as
            // failed.
            isLoadData = false;
            refreshLayout.finishRefresh(false);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shopcart;
    }

    @Override
    protected void lazyLoad() {
        // Pads the top bar by the status bar height.
        llTtoll.setPadding(0, AppManager.getAndroidBarHeight(context), 0, 0);
        AppManager.setBarNoWhite(activity);
        if (homeActivity == null) {
            // The host activity is cast to HomeActivity.
            homeActivity = (HomeActivity) getActivity();
        }
        presenter = new ShoppingCarPresenter(this);
        isYwy = SharedPreferencesUtils.init().isYwy();
        // The adapter is built only once and keeps the same mGList object, so getCarData can
        // refill that list and call notifyDataSetChanged.
        if (shopcartAdapter == null) {
            shopcartAdapter = new PerfectAdapter(activity, R.layout.item_shopcart, mGList) {
                @Override
                public void setData(final PerfectViewholder holder, Object item) {
                    final MallBean bean = (MallBean) item;
                    final CheckBox checkBox = (CheckBox) holder.getView(R.id.shopcart_checked);
                    ImageView addImg = (ImageView) holder.getView(R.id.shopcart_delete);
                    ImageView subImg = (ImageView) holder.getView(R.id.shopcart_add);
                    ImageView goodNnum = (ImageView) holder.getView(R.id.shopcart_divder);
                    final TextView goodNum = (TextView) holder.getView(R.id.shopcart_goodnum);
                    final TextView cxbsView = (TextView) holder.getView(R.id.tv_goods_cxbs);
                    final TextView cxContentView = (TextView) holder.getView(R.id.tv_goods_cx_content);
                    RelativeLayout rlDetail = (RelativeLayout) holder.getView(R.id.rl_details);
                    ImageView ivGoodsImg = (ImageView) holder.getView(R.id.shopcart_goodimg);
                    GlideUtils.setImage(bean.getImgname(), ivGoodsImg, true);
                    holder.setText(R.id.shopcart_goodname, bean.getShmc());
                    holder.setText(R.id.shopcart_goodcd, bean.getSpcd());
                    holder.setText(R.id.shopcart_gg, bean.getShgg());
                    holder.setText(R.id.shopcart_price, "￥" + bean.getPrice());
                    holder.setText(R.id.shopcart_baozhuang, "(中包装：" + bean.getMinnum() + ")");
                    final String cxBs = bean.getCxBs();
                    // An empty promotion type hides the badge; otherwise the badge shows the type
                    // text.
                    if (cxBs.isEmpty()) {
                        cxbsView.setVisibility(View.GONE);
                    } else {
                        cxbsView.setVisibility(View.VISIBLE);
                        cxbsView.setText(cxBs);
                    }
                    initKcState(bean, holder, checkBox);

                    // The promotion text is shown only for the two gift promotion types, and not
                    // when the promotion rule is "FC" (compared ignoring case).
                    if ((cxBs.equals("满赠") || cxBs.equals("买赠")) && !bean.getPromRule().equalsIgnoreCase("FC")) {
                        cxContentView.setVisibility(View.VISIBLE);
                        cxContentView.setText(bean.getDecaribe());
                    } else {
                        cxContentView.setVisibility(View.GONE);
                    }
                    // Tapping the details area opens the goods detail screen for this article.
                    rlDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivityForResult(new Intent(AppManager.activity, GoodsDetailActivity.class).putExtra("articleid", bean.getArticleId()), BUY_RESULT_CEODE);
                        }
                    });
                    // Tapping anywhere on the row flips the box and then runs the same path as
                    // tapping the box itself.
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            checkBox.setChecked(!checkBox.isChecked());
                            clickCheck(checkBox, bean);
                        }
                    });
                    goodNum.setText(bean.getShnum());
                    // Runs after initKcState, so the bean's stored state decides the box.
                    checkBox.setChecked(bean.isChecked());
                    checkBox.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            clickCheck(checkBox, bean);
                        }
                    });
                    // This view (shopcart_delete) asks for confirmation and deletes the row.
                    addImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttatchPosition = holder.getPosition();
                            setTiShiDialog();
                        }
                    });
                    goodNnum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Bundle and gift rows cannot change quantity, so the decrease,
                            // increase and typed-number handlers all return early for them.
                            if (cxBs.equalsIgnoreCase("组合")) {
                                return;
                            }
                            if (cxBs.equalsIgnoreCase("赠品")) {
                                return;
                            }
                            mAttatchPosition = holder.getPosition();
                            float Snum = Float.parseFloat(bean.getShnum());
                            float zbzz = Float.parseFloat(bean.getMinnum());
                            String xsbs = bean.getControl();
                            // The step is 1 when Minnum is 1 or Control is "Y", otherwise Minnum;
                            // e.g. Shnum 10, Minnum 5, Control "N" gives num 5, which is not below
                            // 5, so 5 is sent; from 5, num is 0, below 5, so the delete dialog
                            // opens instead.
                            float num = Snum - (zbzz == 1 ? 1 : (xsbs.equals("Y") ? 1 : zbzz));
                            if (num < (zbzz == 1 ? 1 : (xsbs.equals("Y") ? 1 : zbzz))) {
                                setTiShiDialog();
                            } else {
                                mNumChange = num;
                                presenter.update(bean.getArticleId(), bean.getFabh(), mNumChange);
                            }
                        }
                    });
                    subImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cxBs.equalsIgnoreCase("组合")) {
                                return;
                            }
                            if (cxBs.equalsIgnoreCase("赠品")) {
                                return;
                            }
                            mAttatchPosition = holder.getPosition();
                            float Snum = Float.parseFloat(bean.getShnum());
                            float max = Float.parseFloat(bean.getMaxnum());
                            float min = Float.parseFloat(bean.getMinnum());
                            float kxNum = bean.getKxNum();
                            String xsbs = bean.getControl();
                            // Same step rule as decrease; e.g. Shnum 10, Minnum 5 gives 15.
                            float num = Snum + (min == 1 ? 1 : (xsbs.equals("Y") ? 1 : min));
                            // A kxNum of -1 means no sellable limit is checked; with kxNum 12, a
                            // new value of 15 is refused with a toast.
                            if (kxNum != -1 && num > kxNum) {
                                ShowUtils.showToast("修改失败，原因：超出可销数量");
                                return;
                            } else {
                                // Above stock (Maxnum) the current quantity is sent back
                                // unchanged; e.g. Maxnum 12 and num 15 sends 10.
                                float count = num > max ? Snum : num;
                                mNumChange = count;
                                presenter.update(bean.getArticleId(), bean.getFabh(), mNumChange);
                            }
                        }
                    });
                    goodNum.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (cxBs.equalsIgnoreCase("组合")) {
                                return;
                            }
                            if (cxBs.equalsIgnoreCase("赠品")) {
                                return;
                            }
                            // One dialog is created lazily and reused for every row; each tap sets
                            // its pack size, maximum and current value before showing it.
                            if (buyNumDialog == null) {
                                buyNumDialog = InputBuyNumDialog.init(mContext);
                            }
                            buyNumDialog.setZbz(Float.parseFloat(bean.getMinnum()));
                            buyNumDialog.setMax(Float.parseFloat(bean.getMaxnum()));
                            buyNumDialog.showDialog(Float.parseFloat(goodNum.getText().toString()));
                            buyNumDialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
                                @Override
                                public void result(Object obj) {
                                    float num = (float) obj;
                                    // The step is 1 when Control is "Y", otherwise the pack size;
                                    // the ceiling is kxNum when set, else stock.
                                    float zbz = bean.getControl().equals("Y") ? 1 : Float.parseFloat(bean.getMinnum());
                                    float max = bean.getKxNum() != -1 ? bean.getKxNum() : Float.parseFloat(bean.getMaxnum());
                                    // 数量按中包装向上取整
                                    if (num % zbz != 0) {
                                        // Rounds up to the next step; e.g. 7 with step 5: 7 % 5 =
                                        // 2, so 7 - 2 + 5 = 10.
                                        num = num - num % zbz + zbz;
                                        ShowUtils.showToast("购买数量自动调整为：" + num);
                                    }
                                    // Out-of-range input only resets the shown number and sends no
                                    // update; e.g. max 8 and input 10 displays "8.0", because a
                                    // float joined to a string keeps its decimal.
                                    if (num < zbz) {
                                        goodNum.setText(zbz + "");
                                    } else if (num > max) {
                                        goodNum.setText(max + "");
                                    } else {
                                        presenter.update(bean.getArticleId(), bean.getFabh(), num);
                                    }
                                }
                            });
                        }
                    });
                }
            };
            rvShopCart.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            rvShopCart.setAdapter(shopcartAdapter);
            rvShopCart.setHasFixedSize(true);
            // Nested scrolling is turned off for the list.
            rvShopCart.setNestedScrollingEnabled(false);
        }

        cBoxShopSelct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows with Maxnum above 0 take the select-all state; if Maxnum cannot be parsed
                // it is logged and the row counts as out of stock.
                for (int i = 0; i < mGList.size(); i++) {
                    MallBean bean = (MallBean) mGList.get(i);
                    float max = 0;
                    try {
                        max = Float.parseFloat(bean.getMaxnum());
                    } catch (NumberFormatException e) {
                        ShowUtils.showErrorLog(e);
                    }
                    if (max > 0) {
                        bean.setChecked(cBoxShopSelct.isChecked());
                    }
                    // checkMap records the state for every row, in stock or not.
                    checkMap.put(bean.getArticleId(), cBoxShopSelct.isChecked());
                }
                if (shopcartAdapter != null) {
                    shopcartAdapter.notifyDataSetChanged();
                }
                caculatePrice();
            }
        });
        if (preferencesUtils == null) {
            preferencesUtils = SharedPreferencesUtils.init();
        }
        // Pull-to-refresh goes through getShopcarData, so it respects the isLoadData guard.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                getShopcarData();
            }
        });
        setLogState();
    }

    /**
     * Reused input dialog for typing a quantity; created on the first tap on a quantity.
     */
    private InputBuyNumDialog buyNumDialog;

    /**
     * 单个选择商品
     */
    public void clickCheck(CheckBox checkBox, MallBean bean) {
        // This local holds the box's new state; the field of the same name is left for
        // getGoodsList to set.
        boolean isCheck = checkBox.isChecked();
        //记录选中
        checkMap.put(bean.getArticleId(), isCheck);
        //操作套餐商品
        if (!bean.getCxBs().equals("普通") || !bean.getCxBs().isEmpty()) {
            for (MallBean item : (List<MallBean>) mGList) {
                // Every row with the same non-empty getFabh() takes the new check state together
                // with the tapped row, but rows without stock are never checked.
                if (!item.getFabh().isEmpty() && item.getFabh().equals(bean.getFabh())) {
                    item.setChecked(isCheck && hasStock(item));
                }
            }
            // Redraws so the other rows of the same group show their new state.
            shopcartAdapter.notifyDataSetChanged();
        }
        // Checking a row whose Maxnum is not above 0 shows a stock toast and unticks the box
        // without recalculating the price.
        if (isCheck) {
            float max = 0;
            try {
                max = Float.parseFloat(bean.getMaxnum());
            } catch (NumberFormatException e) {
                ShowUtils.showErrorLog(e);
            }
            if (max > 0) {
                bean.setChecked(isCheck);
                caculatePrice();
            } else {
                ShowUtils.showToast(bean.getShmc() + "库存不足");
                checkBox.setChecked(false);
            }
        } else {
            bean.setChecked(isCheck);
            caculatePrice();
        }
        // Select-all is ticked only if every bean is checked; with an empty list the loop never
        // runs, so it ends up ticked.
        boolean isallCheck = true;
        for (int i = 0; i < mGList.size(); i++) {
            MallBean bean1 = (MallBean) mGList.get(i);
            if (!bean1.isChecked()) {
                isallCheck = false;
                break;
            }
        }
        cBoxShopSelct.setChecked(isallCheck);
    }

    /**
     * Stock counts only when Maxnum parses to a value above 0; a value that fails to parse is
     * logged and counts as no stock.
     */
    private boolean hasStock(MallBean bean) {
        try {
            return Float.parseFloat(bean.getMaxnum()) > 0;
        } catch (NumberFormatException e) {
            ShowUtils.showErrorLog(e);
            return false;
        }
    }

    /**
     * Without stock the row shows a warning label; with stock the label is hidden and the box
     * cleared, and setData then sets the box from the bean.
     */
    private void initKcState(MallBean bean, PerfectViewholder holder, CheckBox checkBox) {
        TextView tvStoke = (TextView) holder.getView(R.id.tv_goods_stoke);
        if (!hasStock(bean)) {
            tvStoke.setVisibility(View.VISIBLE);
            tvStoke.setText("库存不足！");
        } else {
            tvStoke.setVisibility(View.GONE);
            checkBox.setChecked(false);
        }
    }

    /**
     * With nothing checked the total is set to "0" locally and no request is made; otherwise the
     * reply arrives in calculation().
     */
    private void caculatePrice() {
        getGoodsList();
        if (!isCheck) {
            tvAmount.setText("0");
            return;
        }
        presenter.calculation(mGoodsList);
    }

    @Override
    public void calculation(JSONObject data) throws JSONException {
        JSONObject jsonObject = data.getJSONArray("list").getJSONObject(0);
        //真实金额
        mRealAmount = jsonObject.getString("RealAmount");
        //优惠金额
        mDiscountAmount = jsonObject.getString("DiscountAmount");
        //订单金额
        mAmount = jsonObject.getString("OrdersAmount");
        tvAmount.setText(mRealAmount);
    }

    @Override
    public void getCarData(JSONObject object) throws JSONException {
        // Frees the fetch guard so the next getShopcarData can run.
        isLoadData = false;
        mGList.clear();
        // The helper turns GoodsInfo into beans and gets checkMap, so check states can follow
        // article ids across reloads.
        mGList.addAll(ShoppingCarHelper.getCarData(object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo"), checkMap));
        refreshLayout.finishRefresh();
        // An empty reply shows the empty cart, hides the settlement bar and clears the badge.
        if (mGList.size() == 0) {
            msvCar.showEmpaty(R.drawable.ic_car_null, "购物车没有商品");
            rlJs.setVisibility(View.INVISIBLE);
            if (homeActivity != null) {
                homeActivity.setShopCarCount("");
                tvAmount.setText("0");
            }
        } else {
            mulState.showContent();
            msvCar.showContent();
            rlJs.setVisibility(View.VISIBLE);
            if (homeActivity != null) {
                // The badge shows the number of rows, not the total quantity.
                homeActivity.setShopCarCount(mGList.size() + "");
            }
        }
        // Recomputes the total so it matches the reloaded rows and their check states.
        caculatePrice();
        if (shopcartAdapter != null) {
            shopcartAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void updateCar(JSONObject object) {
        // Reloads after a successful quantity change, so the list shows the server's numbers.
        ShowUtils.showToast("修改成功");
        getShopcarData();
    }

    @Override
    public void updateError(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void saveCar(JSONObject object) throws JSONException {
        Bundle bundle = new Bundle();
        List<MallBean> list = new ArrayList<>();
        JSONArray jsonArray = object.getJSONArray("list").getJSONObject(0).getJSONArray("GoodsInfo");
        float totalSum = 0;
        for (int j = 0; j < jsonArray.length(); j++) {
            JSONObject goodsObj = jsonArray.getJSONObject(j);
            MallBean bean = new MallBean();
            totalSum += Float.parseFloat(goodsObj.getString("Quantity").trim());
            bean.setShopid(goodsObj.getString("Id").trim());
            bean.setArticleId(goodsObj.getString("Article_Id").trim());
            bean.setShmc(goodsObj.getString("Sub_Title").trim());
            bean.setSpcd(goodsObj.getString("Drug_Factory").trim());
            bean.setShgg(goodsObj.getString("Drug_Spec").trim());
            bean.setCxBs(TranType.getCxType(goodsObj.getString("GoodsType")));
            bean.setShnum(goodsObj.getString("Quantity").trim());
            bean.setMinnum(goodsObj.getString("Min_Package").trim());
            bean.setMaxnum(goodsObj.getString("Stock_Quantity").trim());
            bean.setImgname(goodsObj.getString("Img_Url").trim());
            bean.setPrice(goodsObj.getString("Price").trim());
            list.add(bean);
        }
        // The settlement screen gets the goods, the three amounts from the last calculation, the
        // checked shop id list and the total quantity.
        bundle.putSerializable("goods", (Serializable) list);
        bundle.putString("amount", mAmount);
        bundle.putString("discount", mDiscountAmount);
        bundle.putString("realmount", mRealAmount);
        bundle.putString("message", mGoodsList);
        bundle.putFloat("total", totalSum);

        startActivityForResult(new Intent(getActivity(), SettlementV2Activity.class).putExtras(bundle), SAVE_RESULT_CEODE);
        //清除选择记录
        isCheck = false;
        // Only the select-all box is cleared; row beans and checkMap keep their check states.
        cBoxShopSelct.setChecked(false);
    }

    /**
     * 设置结算
     */
    private void setSettlement() {
        getGoodsList();
        if (!isCheck) {
            ShowUtils.showToast("未选择结算商品");
            return;
        }
        presenter.save(mGoodsList);
    }

    @Override
    public void delCar(JSONObject object) {
        ShowUtils.showToast("删除成功");
        getShopcarData();
    }

    @Override
    public void error(String msg) {
        isLoadData = false;
        refreshLayout.finishRefresh();
        // A message containing "无商品" means an empty cart, so it is shown as empty rather than as
        // an error, and the list, total and select-all are reset.
        if (msg.contains("无商品")) {
            mulState.showContent();
            msvCar.showEmpaty(R.drawable.ic_car_null, "购物车没有商品");
            rlJs.setVisibility(View.INVISIBLE);
            mGList.clear();
            shopcartAdapter.notifyDataSetChanged();
            caculatePrice();
            cBoxShopSelct.setChecked(false);
        } else {
            //判断是否是业务员
            if (isYwy) {
                // Salespeople see a prompt to pick a customer instead of the error text.
                msvCar.showEmpaty(R.drawable.ic_novalue, "选择客户", "请选择客户", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getContext(), SearchHyActivity.class));
                    }
                });
            } else {
                msvCar.showEmpaty(R.mipmap.error, "重试", msg, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Retry starts the refresh animation, which reaches getShopcarData through
                        // the refresh listener.
                        refreshLayout.autoRefresh();
                    }
                });
            }
            rlJs.setVisibility(View.INVISIBLE);
        }
        // Clears the cart badge in both branches.
        HomeActivity activity = (HomeActivity) getActivity();
        if (activity != null) {
            activity.setShopCarCount("");
        }
    }

    @Override
    public void clearCar(JSONObject object) {
        // Empties the local list and the badge without fetching the cart again.
        msvCar.showEmpaty(R.drawable.ic_car_null, "购物车没有商品");
        rlJs.setVisibility(View.INVISIBLE);
        mGList.clear();
        shopcartAdapter.notifyDataSetChanged();
        if (homeActivity != null) {
            homeActivity.setShopCarCount("");
        }
        ShowUtils.showToast("清除成功");
    }

    @Override
    @OnClick({R.id.shopcart_search, R.id.jiesuan, R.id.tv_car_clear})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_car_clear: //清空
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setTitle("清空购物车");
                builder.setMessage("删除之后无法恢复，确认清空展示的购物车？");
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the confirm button sends the clear request; cancel just closes the
                        // dialog.
                        presenter.clear();
                    }
                });
                builder.setNegativeButton("取消", null);
                builder.show();
                break;
            case R.id.shopcart_search:
                startActivity(new Intent(activity, SearchGoodsActivity.class));
                break;
            case R.id.jiesuan:
                // presenter.isLoading is true between start() and stop(), so settlement waits
                // while a request such as a price calculation is still running.
                if (presenter.isLoading) {
                    ShowUtils.showToast("正在为您计算优惠，请稍等一下下");
                    return;
                }
                setSettlement();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops any pending callbacks and messages on the handler so none run after the fragment
        // is destroyed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches directly through the presenter, so the isLoadData guard is neither checked nor
        // set here.
        isYwy = SharedPreferencesUtils.init().isYwy();
        if (presenter != null) {
            presenter.getData();
        }
    }

    /**
     * 删除商品 提示框
     */
    private void setTiShiDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("温馨提示");
        builder.setMessage("确定要删除该商品吗？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The row is looked up by the stored index when the user confirms, and deleted by
                // its shop id.
                MallBean bean = (MallBean) mGList.get(mAttatchPosition);
                presenter.delete(bean.getShopid());
            }
        });
        builder.setNegativeButton("取消", null);
        builder.show();
    }

    /**
     * 页面返回结果
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK, whichever screen returned it, switches HomeActivity's pager to page 0.
        if (resultCode == Activity.RESULT_OK) {
            HomeActivity activity = (HomeActivity) getActivity();
            if (activity != null) {
                activity.mVP.setCurrentItem(0);
            }
        }
    }

    /**
     * 结算信息
     */
    private void getGoodsList() {
        // Walks every row in list order; e.g. checked shop ids 7 and 9 give "7,9" once the
        // trailing comma is removed.
        isCheck = false;
        StringBuilder sb = new StringBuilder();
        for (MallBean bean : (List<MallBean>) mGList) {
            if (bean.isChecked()) {
                isCheck = true;
                sb.append(bean.getShopid());
                sb.append(",");
            }
        }
        if (isCheck && sb.length() != 0) {
            mGoodsList = sb.substring(0, sb.toString().length() - 1);
        }
    }

    @Override
    public void start() {
        // Marks the presenter busy so a settlement tap waits; the loading dialog is shown only
        // when the refresh layout's state is not None.
        presenter.isLoading = true;
        if (refreshLayout.getState() != RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        // Clears the busy mark and closes the loading dialog.
        presenter.isLoading = false;
        Loading.close();
    }

    @Override
    public void deleteError(String msg) {
    }
}
