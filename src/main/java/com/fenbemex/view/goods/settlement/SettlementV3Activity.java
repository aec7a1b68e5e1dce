/*
 * Drives a checkout screen that shows the ordered goods, payment types, coupons, red packets, a
 * delivery address and two picker choices, then submits the order through SettlementPresenter. The
 * presenter requests data and calls back into the SettlementView methods here, which fill the
 * lists and labels. Price fields are kept as decimal strings and recomputed by initAmount whenever
 * the coupon, red packet or payment type changes. Coupon, red packet and address choices come back
 * through click and onActivityResult, and saveResult moves on to the next screen and closes this
 * one.
 */
package com.fenbemex.view.goods.settlement;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fenbemex.R;
import com.fenbemex.adapter.KyYHQAdapter;
import com.fenbemex.adapter.OrderGoodsAdapter;
import com.fenbemex.adapter.OrderPayAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.GetRecyclerviewListener;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.basic.view.dialog.ShowRecycleViewDialog;
import com.fenbemex.bean.Coupon;
import com.fenbemex.bean.MeAddressEntity;
import com.fenbemex.bean.SettlementBean;
import com.fenbemex.bean.WdhbEntity;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.helper.SettlementHelper;
import com.fenbemex.internet.iview.SettlementView;
import com.fenbemex.internet.presenter.SettlementPresenter;
import com.fenbemex.view.goods.PayActivity;
import com.fenbemex.view.goods.SaveOrderSateActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.anima.AnimUtils;
import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

public class SettlementV3Activity extends BaseActivity implements AdapterClickListener, SettlementView, CommonPopWindow.ViewClickListener {
    @BindView(R.id.tv_dkxd_name)
    TextView tvDkxdName;
    @BindView(R.id.tv_dkxd_phone)
    TextView tvDkxdPhone;
    @BindView(R.id.tv_dkxd_address)
    TextView tvDkxdAddress;
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_psfs)
    TextView tvPsfs;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_khname)
    TextView tvKhname;
    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;
    @BindView(R.id.rvPays)
    RecyclerView rvPays;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    @BindView(R.id.teOldAllprice)
    TextView teOldAllprice;
    @BindView(R.id.teAllprice)
    TextView teAllprice;
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.tv_amount_list)
    TextView tvAmountList;
    @BindView(R.id.ll_dkxd)
    LinearLayout llDkxd;
    @BindView(R.id.srl_settlement)
    SmartRefreshLayout srlSettlement;
    //选择收货地址status
    private final int REQUEST_CODE_ADDRESS = 24;
    /**
     * Request code for SelectHbActivity; the result carries a WdhbEntity under "hb".
     */
    private final int REQUEST_CODE_HB = 25;
    /**
     * Screen height in pixels, read in onCreate; each picker popup is 30% of it, so 1920 gives
     * Math.round(576.0f) = 576.
     */
    private int screenHeigh = 0;

    private ShowRecycleViewDialog yhqDialog;
    //适配器
    private OrderGoodsAdapter mGAdapter;
    private OrderPayAdapter mPayAdapter;
    private KyYHQAdapter kyAdapter;
    //数据
    private SettlementPresenter presenter;
    private SettlementHelper mHelper = new SettlementHelper();
    /**
     * These lists are raw and hold mixed bean types (goods, SettlementBean, DatasBean, Coupon), so
     * every read casts to the expected class.
     */
    private List mGList = new ArrayList<>();
    private List mPList = new ArrayList<>();
    private List mFpList = new ArrayList<>();
    private List mPsList = new ArrayList<>();
    /**
     * Usable coupons, refilled by getCoupon on every load or pull-to-refresh; an empty list makes
     * the coupon row do nothing.
     */
    private List mKyList = new ArrayList<>();
    //价格参数
    private String totalAmount;
    /**
     * Amount before discounts; totalAmount is always rebuilt from this minus discountList.
     */
    private String oldtotalAmount = "0";
    /**
     * Running discount; it starts as the value passed in and has the selected coupon's deduction
     * added to it, so a coupon change must subtract the old deduction first.
     */
    private String discountList = "0";
    //优惠卷参数
    private String mYhqDiscount = "0";
    private String mCoupomId = "";
    //红包参数
    private String mHbId = "";
    /**
     * Red packet value; it only lowers the total while the selected payment type is the balance
     * one and mHbId is set.
     */
    private String mHbDiscount = "0";
    //配送和发票
    private String mPsName = "";
    private String mFpName = "";
    //收货地址
    private String mAddress = "";
    private String mTellPhone = "";
    private String mName = "";
    //其他参数
    private String mGoodsList;
    /**
     * Index of the selected payment row, used to clear its selection when another row is tapped.
     */
    private int mPayPosition;
    /**
     * True once getHb reports a non-empty list; the red packet row only opens SelectHbActivity
     * when this is set.
     */
    private boolean isExistHb = false;
    private boolean isYe = false;//判断当前支付方式是否是余额

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_v2);
        ButterKnife.bind(this);
        setToolBar("结算");
        screenHeigh = getResources().getDisplayMetrics().heightPixels;
        presenter = new SettlementPresenter(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The "message" string is passed unchanged to getCoupon and to save, so it must be
            // present for those requests.
            mGoodsList = bundle.getString("message");
            discountList = bundle.getString("discount");
            totalAmount = bundle.getString("realmount");//合计
            oldtotalAmount = bundle.getString("amount");
            // getFloat returns a float, so a count of 3 shows as "共3.0件".
            tvJs.setText("共" + bundle.getFloat("total", 0) + "件");
            llDkxd.setVisibility(View.GONE);
            String msg = bundle.getString("msg");
            if (msg != null && !msg.isEmpty()) {
                ShowUtils.showToast(msg);
            }
        }
        mFpList.addAll(mHelper.getFpDatas());
        mPsList.addAll(mHelper.getPsDatas());
        // Both picker labels start at each helper list's first entry; an empty list would throw
        // here.
        tvPsfs.setText(((GetConfigReq.DatasBean) mPsList.get(0)).getCategoryName());
        tvFplx.setText(((GetConfigReq.DatasBean) mFpList.get(0)).getCategoryName());
        // Goods come from the same extras; unlike the string fields above this read does not check
        // bundle for null.
        mGList = (List) bundle.getSerializable("goods");
        mGAdapter = new OrderGoodsAdapter(this, mGList);
        // Size 1 shows only the first goods row (collapsed); 0 when there are no goods.
        mGAdapter.setSize(mGList.size() > 0 ? 1 : 0);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(mGAdapter);
        rvGoods.setNestedScrollingEnabled(false);
        mPayAdapter = new OrderPayAdapter(this, mPList);
        mPayAdapter.setClickListener(this);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        rvPays.setAdapter(mPayAdapter);
        rvPays.setNestedScrollingEnabled(false);
        // Pull-to-refresh reloads only the coupon list; getCoupon and errorCoupon end the refresh
        // animation.
        srlSettlement.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getCoupon(mGoodsList);
            }
        });
        presenter.getCoupon(mGoodsList);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputing on every resume keeps the amount labels in step after returning from another
        // screen.
        initAmount();
    }

    /**
     * Recomputes totalAmount and the two price labels from the string fields. Example:
     * oldtotalAmount "100", discountList "10", balance payment with a red packet of "5" gives 100
     * - 10 = 90, then 90 - 5 = 85. A zero discount hides the struck-out old price.
     */
    private void initAmount() {
        totalAmount = DecimalUtil.sub(oldtotalAmount, discountList);
        if (isYe && !mHbId.isEmpty()) {
            totalAmount = DecimalUtil.sub(totalAmount, mHbDiscount);
        }
        if (Float.parseFloat(discountList) != 0) {
            if (teOldAllprice.getVisibility() == View.GONE)
                teOldAllprice.setVisibility(View.VISIBLE);
            teOldAllprice.setText(oldtotalAmount);
        } else if (teOldAllprice.getVisibility() == View.VISIBLE)
            teOldAllprice.setVisibility(View.GONE);
        teAllprice.setText(totalAmount);
        StringBuilder stringBuilder = new StringBuilder();
        // Builds HTML for Html.fromHtml; Color.RED is an int, so it is concatenated as a number.
        // Each optional part opens a font tag and only one closing tag is appended at the end.
        stringBuilder.append(Float.parseFloat(discountList) == 0 ? "总价：" + oldtotalAmount : "总价：" + oldtotalAmount + "　<font color= " + Color.RED + ">优惠金额：" + discountList);
        if (isYe && !mHbId.isEmpty()) {
            stringBuilder.append("　<font color= " + Color.RED + ">使用红包：" + mHbDiscount);
        }
        tvAmountList.setText(Html.fromHtml(stringBuilder.toString() + "</font>"));
    }

    @OnClick({R.id.ivGoodZS, R.id.rl_address, R.id.ll_fplx, R.id.ll_psfs, R.id.ll_hb, R.id.ll_yhq, R.id.teAddcar, R.id.ll_dkxd})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.ivGoodZS:
                if (mGList == null || mGList.size() <= 0) {
                    return;
                }
                // Toggles between the collapsed single row and the full goods list, turning the
                // arrow 180 degrees each way.
                if (mGAdapter.getSize() == 1) {
                    mGAdapter.setSize(mGList.size());
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(0, 180);
                } else {
                    mGAdapter.setSize(1);
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(180, 0);
                }
                break;
            case R.id.ll_dkxd:
            case R.id.rl_address:
                startActivityForResult(new Intent(this, AddressManagerActivity.class), REQUEST_CODE_ADDRESS);
                break;
            case R.id.ll_fplx:
                // The FLAG given to the builder comes back in getChildView, where 2 binds the
                // mFpList picker and 1 the mPsList picker.
                CommonPopWindow.newBuilder()
                        .setSize(WindowManager.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(SettlementV3Activity.this)
                        .setFLAG(2)
                        .build(this)
                        .showAsBottom(view);
                break;
            case R.id.ll_psfs:
                CommonPopWindow.newBuilder()
                        .setSize(WindowManager.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(SettlementV3Activity.this)
                        .setFLAG(1)
                        .build(this)
                        .showAsBottom(view);
                break;
            case R.id.ll_hb:
                // With no red packets the row does nothing. The current totalAmount is passed so
                // the chooser can judge which packets apply.
                if (isExistHb) {
                    intent = new Intent(this, SelectHbActivity.class)
                            .putExtra("money", totalAmount);
                    startActivityForResult(intent, REQUEST_CODE_HB);
                }
                break;
            case R.id.ll_yhq:
                if (mKyList.size() <= 0) {
                    return;
                }
                // A coupon changes the total the red packet was chosen against, so the packet is
                // cleared before the coupon list opens. Its amount is not recomputed until a
                // coupon is tapped.
                if (!mHbId.isEmpty()) {
                    ShowMessageDialog.init(this)
                            .setTitle("提示")
                            .setSubTitle("选择优惠券之后，需要重新选择您要使用的红包，是否继续?")
                            .setBtnStr("继续选择优惠券")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    mHbId = "";
                                    mHbDiscount = "0";
                                    tvHb.setText("请重新选择要使用的红包！");
                                    showYhq();
                                }
                            }).show();
                    break;
                }
                showYhq();
                break;
            case R.id.teAddcar:
                // Submits the order with the selected payment id, the address fields, the remark,
                // the chosen coupon and red packet ids, and the goods string; saveResult handles
                // the reply.
                presenter.save(getPayId(), mName, mTellPhone, mAddress, etRemark.getText().toString(), mCoupomId, "APP", mGoodsList, mHbId);
                break;
        }
    }

    /**
     * 获取当前支付类型
     */
    private String getPayId() {
        // Returns the id of the first row marked selected, trimmed, or "" when the list is empty
        // or nothing is selected.
        for (Object object : mPList) {
            if (((SettlementBean) object).isPaySelect()) {
                return ((SettlementBean) object).getId().trim();
            }
        }
        return "";
    }

    /**
     * 展示优惠券列表
     */
    private void showYhq() {
        // A new dialog is made on each call, but the adapter is created once and reused, so it
        // always shows the current mKyList.
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
            @Override
            public void result(RecyclerView rv) {
                if (kyAdapter == null) {
                    kyAdapter = new KyYHQAdapter(SettlementV3Activity.this, mKyList);
                    kyAdapter.setClickListener(SettlementV3Activity.this);
                }
                rv.setLayoutManager(new LinearLayoutManager(activity));
                rv.setAdapter(kyAdapter);
                rv.setNestedScrollingEnabled(false);
                rv.setHasFixedSize(true);
            }
        }).show();
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
        // Passing false ends a running pull-to-refresh as failed.
        srlSettlement.finishRefresh(false);
    }

    @Override
    public void getPayState(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        mPList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject jb = array.getJSONObject(i);
            SettlementBean bean = new SettlementBean();
            bean.setPayName(jb.getString("PayType"));
            bean.setId(jb.getString("PayId"));
            bean.setRemark("");
            if (i == 0) {
                isYe = bean.getPayName().trim().equals("余额");
                // getHb sets this color again from isExistHb when its reply arrives.
                tvHb.setTextColor(isYe ? Color.RED : Color.GRAY);
                bean.setPaySelect(true);
            } else {
                bean.setPaySelect(false);
            }
            mPList.add(bean);
        }
        mPayAdapter.notifyDataSetChanged();
        presenter.getHb(1, 1, totalAmount);
    }

    @Override
    public void getCredit(JSONObject object) throws JSONException {
        JSONObject jsonObject = object.getJSONObject("debt");
        for (Object object1 : mPList) {
            if (((SettlementBean) object1).getId().equals("100000")) {
                ((SettlementBean) object1).setRemark("\n信贷期　　" + jsonObject.getString("Xdq") +
                        "\n信贷额　　" + jsonObject.getString("Xde") +
                        "\n欠款天数　" + jsonObject.getString("DebtDays") +
                        "\n欠款金额　" + jsonObject.getString("DebtMoney"));
            }
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void getHb(JSONObject object) throws JSONException {
        // Only the presence of red packets is stored here; the actual packet is picked in
        // SelectHbActivity.
        isExistHb = object.getJSONArray("list").length() > 0;
        tvHb.setTextColor(isExistHb ? Color.RED : Color.GRAY);
        tvHb.setText(isExistHb ? "选择余额支付可以使用红包！" : "暂无可用红包");
    }

    @Override
    public void getAddress(JSONObject object) throws JSONException {
        JSONArray list = object.getJSONArray("list");
        for (int i = 0; i < list.length(); i++) {
            JSONObject json = list.getJSONObject(i);
            if (json.getString("IsDefault").trim().equals("1")) {
                mName = json.getString("Accept_Name");
                // Parts are joined with U+2000 spaces in the order Prefecture, City, Province,
                // UserAddress, the same layout onActivityResult uses.
                mAddress = json.getString("Prefecture") + "\u2000" + json.getString("City") + "\u2000" + json.getString("Province") + "\u2000" + json.getString("UserAddress");
                mTellPhone = json.getString("Telphone");
                tvKhname.setText(((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone));
                tvKhaddress.setText(mAddress);
            }
        }
    }

    @Override
    public void getCoupon(JSONObject jsonObject) throws JSONException {
        // Ends any pull-to-refresh before parsing, so a JSONException below does not leave it
        // spinning.
        srlSettlement.finishRefresh();
        mKyList.clear();
        JSONArray array = jsonObject.getJSONArray("List");
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            mKyList.add(new Coupon(object.getString("UserCouponId"),
                    object.getString("Deduction"),
                    object.getString("TypeName"),
                    object.getString("CouponName")));
        }
        if (mKyList.size() > 0) {
            tvYhq.setTextColor(Color.RED);
            tvYhq.setText("有优惠券可以使用！");
        } else {
            tvYhq.setTextColor(Color.GRAY);
            tvYhq.setText("暂无可用优惠券");
        }
    }

    @Override
    public void calculation(JSONObject jsonObject) {

    }

    @Override
    public void start() {
        // During a pull-to-refresh the layout already shows progress, so the loading dialog is
        // shown only for other requests.
        if (srlSettlement.getState() == RefreshState.None) {
            Loading.show();
        }
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void saveResult(JSONObject object) throws JSONException {
        List list = new ArrayList<MallBean>();
        if (object.has("list")) {
            JSONArray array = object.getJSONArray("list");
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.getJSONObject(i);
                MallBean bean = new MallBean();
                bean.setId(json.getString("UserCouponId"));
                bean.setStartTime(json.getString("StartingTime"));
                bean.setEndTime(json.getString("EndTime"));
                bean.setMeetcount(json.getString("TypeName"));
                bean.setDiscount(json.getString("Discount"));
                bean.setCouponname(json.getString("CouponName"));
                list.add(bean);
            }
        }
        String djbh = object.getString("message");
        Bundle bundle = new Bundle();
        // Payment ids "100001" and "100009" go to PayActivity without the coupon list. Every other
        // id shows SaveOrderSateActivity with a count message and the coupons, and sets RESULT_OK
        // for the caller.
        if (getPayId().equals("100001") || getPayId().equals("100009")) {
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            startActivity(new Intent(this, PayActivity.class).putExtras(bundle));
        } else {
            // The count goes inside HTML markup, so the target screen is expected to render msg as
            // HTML.
            String msg = "收到<font color='#dc143c'><big><big><i>　" + list.size() + "　</i></big></font>张优惠券</font>";
            bundle.putString("djbh", djbh);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("msg", msg);
            bundle.putSerializable("yhj", (Serializable) list);
            startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
            setResult(RESULT_OK);
        }
        finish();
    }

    @Override
    public void errorCredit(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    public void errorCoupon(String s) {
        srlSettlement.finishRefresh(false);
        tvYhq.setTextColor(Color.GRAY);
        tvYhq.setText("优惠券查询错误，请尝试刷新！");
    }

    @Override
    public void errorPay(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    public void errorAddress(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    public void errorHb(String s) {
        ShowUtils.showToast(s);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both results are ignored when the picker screen returns no intent or extras, for example
        // when it is backed out of.
        if (data == null) {
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null) {
            return;
        }
        //收货地址回调
        if (requestCode == REQUEST_CODE_ADDRESS) {
            MeAddressEntity entity = (MeAddressEntity) bundle.getSerializable("data");
            if (entity == null) {
                return;
            }
            mName = entity.getName();
            mAddress = entity.getPrefecture() + "\u2000" + entity.getCity() + "\u2000" + entity.getProvince() + "\u2000" + entity.getUserAddress();
            mTellPhone = entity.getTelphone();
            tvKhname.setText(((mName.isEmpty() ? "未命名" : mName) + "　" + mTellPhone));
            tvKhaddress.setText(mAddress);
        } else if (requestCode == REQUEST_CODE_HB) {
            WdhbEntity entity = (WdhbEntity) bundle.getSerializable("hb");
            if (entity == null) {
                return;
            }
            // The fee is turned into a string so it can be used in the DecimalUtil arithmetic in
            // initAmount.
            mHbDiscount = String.valueOf(entity.getFee());
            mHbId = entity.getId();
            tvHb.setText("红包-" + mHbDiscount);
            initAmount();
        }
    }

    @Override
    public void click(int flag, int position) {
        if (flag == 10) {
            // Clears the old row and marks the new one, refreshing just those two items. Tapping
            // the selected row marks the same row twice and leaves it selected.
            SettlementBean bean1 = (SettlementBean) mPList.get(position);
            SettlementBean bean2 = (SettlementBean) mPList.get(mPayPosition);
            bean2.setPaySelect(false);
            mPayAdapter.notifyItemChanged(mPayPosition);
            bean1.setPaySelect(true);
            mPayAdapter.notifyItemChanged(position);
            mPayPosition = position;
            // Switching to or away from the balance payment type adds or drops the red packet in
            // initAmount.
            isYe = bean1.getPayName().trim().equals("余额");
            tvHb.setTextColor(isYe ? Color.RED : Color.GRAY);
            initAmount();
        } else {
            Coupon coupon = (Coupon) mKyList.get(position);
            if (flag == 1) {
                mCoupomId = "";
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText("有优惠券可以使用！");
                // Cancel example: discountList "15" with mYhqDiscount "5" becomes "10", and the
                // stored deduction resets to "0".
                if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                    // 取消优惠券时扣回之前加上的优惠金额
                    discountList = DecimalUtil.sub(discountList, mYhqDiscount);
                    mYhqDiscount = "0";
                }
            } else {
                // Swapping coupons takes the previous deduction back out first. Example:
                // discountList "10", coupon A "3" gives 13; then coupon B "5" gives 13 - 3 = 10,
                // then 10 + 5 = 15.
                if (!mCoupomId.isEmpty()) {
                    discountList = DecimalUtil.sub(discountList, mYhqDiscount);
                }
                mCoupomId = coupon.getCode();
                mYhqDiscount = coupon.getDiscount();
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText(coupon.getCouponname());
                if (discountList != null && !discountList.isEmpty() && coupon.getDiscount() != null && !coupon.getDiscount().isEmpty()) {
                    discountList = DecimalUtil.add2(discountList, coupon.getDiscount());
                }
            }
            initAmount();
            // yhqDialog is always set by showYhq before a coupon row can be tapped.
            yhqDialog.dismiss();
        }
    }

    @Override
    public void getChildView(final PopupWindow mPopWindow, View view, int layoutResId, int FLAG) {
        TextView tv = view.findViewById(R.id.img_guanbi);
        PickerScrollView pickerScrollView = view.findViewById(R.id.address);
        switch (FLAG) {
            case 1:
                pickerScrollView.setDataAndSelect(mPsList, tvPsfs.getText().toString());
                pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean bean) {
                        // Scrolling only records the name; the label changes when the popup is
                        // closed with img_guanbi. mPsName keeps its value between openings.
                        mPsName = bean.getCategoryName();
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                        // An empty name means nothing was scrolled to yet, so the label keeps its
                        // current text.
                        if (!mPsName.isEmpty()) {
                            tvPsfs.setText(mPsName);
                        }
                    }
                });
                break;
            case 2:
                pickerScrollView.setDataAndSelect(mFpList, tvFplx.getText().toString());
                pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean bean) {
                        mFpName = bean.getCategoryName();
                    }
                });
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mPopWindow.dismiss();
                        if (!mFpName.isEmpty()) {
                            tvFplx.setText(mFpName);
                        }
                    }
                });
                break;
        }
    }
}
