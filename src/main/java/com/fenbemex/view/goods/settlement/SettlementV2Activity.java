/*
 * Drives an order checkout screen that takes the goods list string, amount, item count and goods
 * from intent extras and asks SettlementPresenter for coupons and a price calculation. The
 * presenter answers through the SettlementView callbacks, which fill the payment options, credit
 * remarks, coupons, hb availability, default address and the recalculated totals. The chosen
 * coupon id, hb id and address are kept in fields, and each coupon or hb change calls initAmount
 * again so the shown totals follow the selection. Tapping submit sends the selected pay id and
 * these fields to presenter.save, and saveResult then opens either PayActivity or
 * SaveOrderSateActivity and closes this screen.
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
import android.view.ViewGroup;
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
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.view.scroll_picker.CommonPopWindow;
import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;
import zzsk.com.basic_module.view.scroll_picker.PickerScrollView;

public class SettlementV2Activity extends BaseActivity implements AdapterClickListener, SettlementView, CommonPopWindow.ViewClickListener {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.ivGoodZS)
    ImageView ivGoodZS;
    @BindView(R.id.ll_dkxd)
    LinearLayout llDkxd;
    @BindView(R.id.rvGoods)
    RecyclerView rvGoods;
    @BindView(R.id.rvPays)
    RecyclerView rvPays;
    @BindView(R.id.srl_settlement)
    SmartRefreshLayout srlSettlement;
    @BindView(R.id.teAllprice)
    TextView teAllprice;
    @BindView(R.id.teOldAllprice)
    TextView teOldAllprice;
    @BindView(R.id.tv_amount_list)
    TextView tvAmountList;
    @BindView(R.id.tv_dkxd_address)
    TextView tvDkxdAddress;
    @BindView(R.id.tv_dkxd_name)
    TextView tvDkxdName;
    @BindView(R.id.tv_dkxd_phone)
    TextView tvDkxdPhone;
    @BindView(R.id.tv_fplx)
    TextView tvFplx;
    @BindView(R.id.tv_hb)
    TextView tvHb;
    @BindView(R.id.tv_js)
    TextView tvJs;
    @BindView(R.id.tv_khaddress)
    TextView tvKhaddress;
    @BindView(R.id.tv_khname)
    TextView tvKhname;
    @BindView(R.id.tv_psfs)
    TextView tvPsfs;
    @BindView(R.id.tv_yhq)
    TextView tvYhq;
    /**
     * Request codes that onActivityResult uses to tell an address result from an hb result.
     */
    private final int REQUEST_CODE_ADDRESS = 24;
    private final int REQUEST_CODE_HB = 25;

    /**
     * Screen height in pixels, used to size the picker popups to 30% of the screen.
     */
    private int screenHeigh = 0;
    private SettlementPresenter presenter;
    private SettlementHelper mHelper = new SettlementHelper();

    /**
     * Replaced in initGoods by the "goods" extra; the goods adapter is built on that list.
     */
    private List mGList = new ArrayList();
    private OrderGoodsAdapter mGAdapter;
    /**
     * Holds SettlementBean payment options; getPayState rebuilds it and the one flagged
     * isPaySelect is the pay id that gets submitted.
     */
    private List mPList = new ArrayList();
    private OrderPayAdapter mPayAdapter;
    private List mFpList = new ArrayList();
    private List mPsList = new ArrayList();

    /**
     * Index of the currently selected payment option, so click can clear its flag before flagging
     * the new one; it starts at 0, matching getPayState selecting index 0.
     */
    private int mPayPosition;
    /**
     * Empty string means no coupon or no hb chosen; both ids go into every calculation and into
     * save.
     */
    private String mCoupomId = "";
    private String mHbId = "";
    /**
     * Choices from the picker wheels; they are copied to the labels only when the popup's close
     * view is tapped.
     */
    private String mPsName = "";
    private String mFpName = "";
    private List mKyList = new ArrayList();
    private KyYHQAdapter kyAdapter;
    private ShowRecycleViewDialog yhqDialog;
    /**
     * Amount strings from the last calculation response; discountList is parsed as a float when
     * building the amount text.
     */
    private String oldtotalAmount = "0";
    private String discountList = "0";
    private String mHbDiscount = "0";
    /**
     * Goods list string from the "message" extra, passed unchanged to every coupon, calculation
     * and save request.
     */
    private String mGoodsList;
    /**
     * Starts as the "realmount" extra and is overwritten by RealAmount on each calculation, so the
     * hb picker and the pay screen get the latest total.
     */
    private String totalAmount;
    private int mPostage = 0;
    private String mAddress = "";
    private String mTellPhone = "";
    private String mName = "";
    /**
     * Set by getHb; while false, tapping the hb row does nothing.
     */
    private boolean isExistHb = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_v2);
        ButterKnife.bind(this);
        setToolBar("结算");

        // The presenter is created before initIntent because initIntent calls initAmount, which
        // uses it.
        screenHeigh = getResources().getDisplayMetrics().heightPixels;
        presenter = new SettlementPresenter(this);
        initIntent();
        initGoods();
        initPay();
        // A pull to refresh fetches only the coupons again, not the payment options or amounts.
        srlSettlement.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                presenter.getCoupon(mGoodsList);
            }
        });
        presenter.getCoupon(mGoodsList);
    }

    private void initIntent() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mGoodsList = extras.getString("message");
            totalAmount = extras.getString("realmount");
            // Runs a calculation with no coupon and no hb; onResume runs another one, so on first
            // start the calculation is requested twice.
            initAmount();
            tvJs.setText("共" + extras.getFloat("total", 0) + "件");
            llDkxd.setVisibility(View.GONE);
            String msg = extras.getString("msg");
            // An optional "msg" extra is shown once as a toast.
            if (msg != null && !msg.isEmpty()) ShowUtils.showToast(msg);
        }
        // Both helper lists must have at least one entry, because entry 0 gives the default
        // delivery and invoice labels.
        mFpList.addAll(mHelper.getFpDatas());
        mPsList.addAll(mHelper.getPsDatas());
        tvPsfs.setText(((GetConfigReq.DatasBean) mPsList.get(0)).getCategoryName());
        tvFplx.setText(((GetConfigReq.DatasBean) mFpList.get(0)).getCategoryName());
    }

    private void initGoods() {
        mGList = (List) getIntent().getExtras().getSerializable("goods");
        mGAdapter = new OrderGoodsAdapter(this, mGList);
        // A size of 1 shows only the first item, so the list starts collapsed; the ivGoodZS toggle
        // expands it.
        mGAdapter.setSize(mGList.size() > 0 ? 1 : 0);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        rvGoods.setAdapter(mGAdapter);
        rvGoods.setNestedScrollingEnabled(false);
    }

    private void initPay() {
        mPayAdapter = new OrderPayAdapter(this, mPList);
        mPayAdapter.setClickListener(this);
        rvPays.setLayoutManager(new LinearLayoutManager(this));
        rvPays.setAdapter(mPayAdapter);
        rvPays.setNestedScrollingEnabled(false);
    }

    /**
     * Returns the trimmed id of the first selected payment option, or "" when the list is empty or
     * nothing is selected.
     */
    private String getPayId() {
        for (SettlementBean bean : (List<SettlementBean>) mPList) {
            if (bean.isPaySelect()) return bean.getId().trim();
        }
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recalculates on every resume so the totals follow any change made while another screen
        // was in front.
        initAmount();
    }

    @OnClick({R.id.rl_address, R.id.ll_dkxd, R.id.teAddcar, R.id.ll_fplx, R.id.ll_psfs,
            R.id.ivGoodZS, R.id.ll_yhq, R.id.ll_hb})
    public void onViewClicked(View view) {
        CommonPopWindow.Builder builder;
        Intent intent;
        switch (view.getId()) {
            // The address row and the ll_dkxd row both open the address manager for a result.
            case R.id.ll_dkxd:
            case R.id.rl_address:
                intent = new Intent(this, AddressManagerActivity.class);
                startActivityForResult(intent, REQUEST_CODE_ADDRESS);
                break;
            case R.id.teAddcar:
                // Submits with whatever address, coupon and hb are selected at this moment; if no
                // address has been chosen or loaded, name, phone and address are empty strings.
                presenter.save(getPayId(), mName, mTellPhone, mAddress,
                        etRemark.getText().toString(), mCoupomId, "APP",
                        mGoodsList,mHbId);
                break;
            case R.id.ll_fplx:
                // FLAG 2 tells getChildView to fill the wheel from mFpList; the height is 30% of
                // the screen, for example 576 px on a 1920 px screen.
                builder = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this);
                builder.setFLAG(2).build(this).showAsBottom(view);
                break;
            case R.id.ll_psfs:
                builder = CommonPopWindow.newBuilder()
                        .setSize(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(screenHeigh * 0.3f))
                        .setViewOnClickListener(this);
                // FLAG 1 selects the mPsList wheel in getChildView.
                builder.setFLAG(1).build(this).showAsBottom(view);
                break;
            case R.id.ivGoodZS:
                // Toggle: when collapsed (size 1) it shows all items and rotates the arrow from 0
                // to 180 degrees; otherwise it collapses back to one item and rotates it back.
                if (mGList == null || mGList.size() <= 0) return;
                if (mGAdapter.getSize() != 1) {
                    mGAdapter.setSize(1);
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(180, 0f);
                } else {
                    mGAdapter.setSize(mGList.size());
                    mGAdapter.notifyDataSetChanged();
                    AnimUtils.setImageView(ivGoodZS).setAnimation(0, 180f);
                }
                break;
            case R.id.ll_yhq:
                // With no coupons loaded the tap does nothing.
                if (mKyList.size() <= 0) return;
                // When an hb is already chosen, the user must confirm first; confirming clears the
                // hb id and its label before the coupon dialog opens, and the next calculation
                // runs once a coupon is picked.
                if (!mHbId.isEmpty()) {
                    ShowMessageDialog.init(this)
                            .setTitle("提示")
                            .setSubTitle("选择优惠券之后，需要重新选择您要使用的红包，是否继续?")
                            .setBtnStr("继续选择优惠券")
                            .setYesOnclickListener(new ShowMessageDialog.OnYesOnclickListener() {
                                @Override
                                public void onYesClick() {
                                    mHbId = "";
                                    tvHb.setText("请重新选择要使用的红包！");
                                    showYhq();
                                }
                            }).show();
                    break;
                }
                showYhq();
                break;
            case R.id.ll_hb:
                if (!isExistHb) return;
                // The hb picker gets the current total so it can match hb options to the amount;
                // its result comes back under REQUEST_CODE_HB.
                intent = new Intent(this, SelectHbActivity.class).putExtra("money", totalAmount);
                startActivityForResult(intent, REQUEST_CODE_HB);
                break;
        }
    }

    private void initAmount() {
        // Sends the goods, coupon id and hb id; the response arrives in calculation.
        presenter.calculation(mGoodsList, mCoupomId, mHbId);
    }

    @Override
    public void getCredit(JSONObject object) throws JSONException {
        // Writes the debt details as a multi-line remark only on the payment option whose id is
        // "100000"; the other options keep their remark.
        JSONObject debt = object.getJSONObject("debt");
        for (SettlementBean bean : (List<SettlementBean>) mPList) {
            if (bean.getId().equals("100000"))
                bean.setRemark("\n信贷期\u3000\u3000" + debt.getString("Xdq") + "\n" +
                        "信贷额\u3000\u3000" + debt.getString("Xde") + "\n" +
                        "欠款天数\u3000" + debt.getString("DebtDays") + "\n" +
                        "欠款金额\u3000" + debt.getString("DebtMoney")
                );
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPayState(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        // The list is rebuilt from the response in server order with only the first entry
        // selected; an empty array leaves no selection, so getPayId returns "".
        mPList.clear();
        for (int i = 0; i < array.length(); i++) {
            JSONObject data = array.getJSONObject(i);
            SettlementBean bean = new SettlementBean();
            bean.setPayName(data.getString("PayType"));
            bean.setId(data.getString("PayId"));
            bean.setRemark("");
            if (i == 0) bean.setPaySelect(true);
            else bean.setPaySelect(false);
            mPList.add(bean);
        }
        mPayAdapter.notifyDataSetChanged();
        // The hb query is sent only after the payment options arrive, using the total known at
        // that time.
        presenter.getHb(1, 1, totalAmount);
    }

    @Override
    public void getCoupon(JSONObject object) throws JSONException {
        // Ends a pull-refresh as successful before parsing, so the header closes even if parsing
        // then throws.
        srlSettlement.finishRefresh();
        mKyList.clear();
        // The coupon key here is "List" with a capital L, unlike the "list" key read by the other
        // callbacks.
        JSONArray mKy = object.getJSONArray("List");
        for (int i = 0; i < mKy.length(); i++) {
            JSONObject information = mKy.getJSONObject(i);
            mKyList.add(new Coupon(information.getString("UserCouponId"),
                    information.getString("Deduction"),
                    information.getString("TypeName"),
                    information.getString("CouponName")));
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
    public void calculation(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        // Only the first element of "list" is read.
        JSONObject data = array.getJSONObject(0);

        totalAmount = data.getString("RealAmount");
        discountList = data.getString("DiscountAmount");
        oldtotalAmount = data.getString("OrdersAmount");
        // Postage is optional and defaults to 0, which adds the free-postage note instead of a
        // postage amount.
        mPostage = data.has("Postage") ? data.getInt("Postage") : 0;
        mHbDiscount = data.getString("BonusAmount");

        teAllprice.setText(totalAmount);
        StringBuilder builder = new StringBuilder("商品总价：" + oldtotalAmount);
        if (mPostage == 0) builder.append("（包邮）");
        else builder.append("，邮费：" + mPostage);
        // The discount line appears only when the value parses to nonzero, so "0.00" is left out;
        // -65536 is the int value of Color.RED.
        if (Float.parseFloat(discountList) != 0)
            builder.append("<br/><font color= -65536>优惠金额：" + discountList);
        // The hb line and the hb label are updated only while an hb id is set, for example after a
        // result from SelectHbActivity.
        if(!mHbId.isEmpty()){
            tvHb.setText("红包-"+mHbDiscount);
            builder.append("<br/><font color= -65536>使用红包：" + mHbDiscount);
        }
        builder.append("</font>");
        tvAmountList.setText(Html.fromHtml(builder.toString()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers that return no intent or no extras leave the current state unchanged.
        if (data == null) return;
        Bundle extras = data.getExtras();
        if (extras == null) return;
        if (requestCode == REQUEST_CODE_ADDRESS) {
            MeAddressEntity bean = (MeAddressEntity) extras.getSerializable("data");
            if (bean == null) return;
            mName = bean.getName();
            // Joins prefecture, city, province and street address with U+2000 spaces, in that
            // order; getAddress builds the same format.
            mAddress = bean.getPrefecture() + "\u2000" + bean.getCity() + "\u2000"
                    + bean.getProvince() + "\u2000" + bean.getUserAddress();
            mTellPhone = bean.getTelphone();
            // An empty name is replaced by a placeholder so the phone number still has a label
            // before it.
            tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "\u3000" + mTellPhone);
            tvKhaddress.setText(mAddress);
        } else if (requestCode == REQUEST_CODE_HB) {
            WdhbEntity entity = (WdhbEntity) extras.getSerializable("hb");
            if (entity == null) return;
            // Setting the hb id and recalculating makes calculation refresh the hb label and add
            // the hb line to the amount text.
            mHbId = entity.getId();
            initAmount();
        }
    }

    @Override
    public void getAddress(JSONObject object) throws JSONException {
        JSONArray json = object.getJSONArray("list");
        for (int i = 0; i < json.length(); i++) {
            JSONObject information = json.getJSONObject(i);
            // Takes entries whose IsDefault is "1"; if several match, the last one wins, and if
            // none match the address fields stay as they were.
            if (information.getString("IsDefault").trim().equals("1")) {
                mName = information.getString("Accept_Name");
                mAddress = information.getString("Prefecture") + "\u2000" + information.getString("City") + "\u2000"
                        + information.getString("Province") + "\u2000" + information.getString("UserAddress");
                mTellPhone = information.getString("Telphone");
                tvKhname.setText((mName.isEmpty() ? "未命名" : mName) + "\u3000" + mTellPhone);
                tvKhaddress.setText(mAddress);
            }
        }
    }


    @Override
    public void start() {
        // The loading overlay appears only when no pull-refresh is running, so a refresh shows its
        // own header instead.
        if (srlSettlement.getState() == RefreshState.None) Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String msg) {
        ShowUtils.showToast(msg);
        // Marks any running pull-refresh as failed.
        srlSettlement.finishRefresh(false);
    }

    @Override
    public void errorPay(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorAddress(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void errorCoupon(String msg) {
        // A coupon error shows no toast; it ends the refresh as failed and asks the user to
        // refresh through the coupon label.
        srlSettlement.finishRefresh(false);
        tvYhq.setTextColor(Color.GRAY);
        tvYhq.setText("优惠券查询错误，请尝试刷新！");
    }

    @Override
    public void errorCredit(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void getChildView(final PopupWindow popupWindow, View view, int layoutResId, final int FLAG) {
        TextView tvClose = (TextView) view.findViewById(R.id.img_guanbi);
        PickerScrollView pickerScrollView = (PickerScrollView) view.findViewById(R.id.address);
        switch (FLAG) {
            case 1:
                // The wheel starts on the entry matching the current label; scrolling only stores
                // a pending name, and the label changes when the close view is tapped.
                pickerScrollView.setDataAndSelect(mPsList, tvPsfs.getText().toString());
                pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean data) {
                        mPsName = data.getCategoryName();
                    }
                });
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        // An empty pending name means nothing was picked yet, so the label keeps
                        // its value.
                        if (!mPsName.isEmpty()) tvPsfs.setText(mPsName);
                    }
                });
                break;
            case 2:
                pickerScrollView.setDataAndSelect(mFpList, tvFplx.getText().toString());
                pickerScrollView.setOnSelectListener(new PickerScrollView.onSelectListener() {
                    @Override
                    public void onSelect(GetConfigReq.DatasBean data) {
                        mFpName = data.getCategoryName();
                    }
                });
                tvClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        if (!mFpName.isEmpty()) tvFplx.setText(mFpName);
                    }
                });
                break;
        }
    }

    @Override
    public void getHb(JSONObject object) throws JSONException {
        // Any non-empty hb list enables the hb row; the entries themselves are not kept here.
        isExistHb = object.getJSONArray("list").length() > 0;
        if (isExistHb) {
            tvHb.setTextColor(Color.RED);
            tvHb.setText("有红包可以使用！");
        } else {
            tvHb.setTextColor(Color.GRAY);
            tvHb.setText("暂无可用红包");
        }
    }

    @Override
    public void errorHb(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    public void saveResult(JSONObject object) throws JSONException {
        List<MallBean> mList = new ArrayList<>();
        // Coupons granted with the order come in an optional "list"; without it the list stays
        // empty and the count shown is 0.
        if (object.has("list")) {
            JSONArray json = object.getJSONArray("list");
            for (int i = 0; i < json.length(); i++) {
                JSONObject information = json.getJSONObject(i);
                MallBean bean = new MallBean();
                bean.setId(information.getString("UserCouponId"));
                bean.setStartTime(information.getString("StartingTime"));
                bean.setEndTime(information.getString("EndTime"));
                bean.setMeetcount(information.getString("TypeName"));//满足使用金额
                bean.setDiscount(information.getString("Discount"));//优惠金额
                bean.setCouponname(information.getString("CouponName"));
                mList.add(bean);
            }
        }

        // The response "message" is passed on as "djbh" to whichever screen opens next.
        String message = object.getString("message");
        Bundle bundle = new Bundle();
        // Payment ids "100001" and "100009" go to PayActivity with the amount; every other id goes
        // to SaveOrderSateActivity with the granted coupons.
        if (getPayId().equals("100001") || getPayId().equals("100009")) {
            bundle.putString("djbh", message);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            // totalAmount must be a numeric string here, or Float.parseFloat throws
            // NumberFormatException.
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            startActivity(new Intent(this, PayActivity.class).putExtras(bundle));
        } else {
            // HTML text that shows the number of granted coupons, for example 2 becomes a large
            // italic 2 in crimson.
            String msg = "收到<font color='#dc143c'><big><big><i>\u3000" + mList.size() + "\u3000</i></big></font>张优惠券</font>";
            bundle.putString("djbh", message);
            bundle.putString("state", "订单提交成功");
            bundle.putString("cjcs", "");
            bundle.putFloat("amount", Float.parseFloat(totalAmount));
            bundle.putString("msg", msg);
            bundle.putSerializable("yhj", (Serializable) mList);
            startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
            // -1 is Activity.RESULT_OK, set only on this branch before finishing.
            setResult(-1);
        }
        // The checkout screen closes after either branch so back navigation does not return to a
        // submitted order.
        finish();
    }

    private void showYhq() {
        // A new dialog is built on each call, while the coupon adapter is created once and reused,
        // so later calls show the current contents of mKyList.
        yhqDialog = ShowRecycleViewDialog.init(this);
        yhqDialog.getRecyclerView(new GetRecyclerviewListener() {
            @Override
            public void result(RecyclerView recyclerView) {
                if(kyAdapter == null) {
                    kyAdapter = new KyYHQAdapter(SettlementV2Activity.this, mKyList);
                    kyAdapter.setClickListener(SettlementV2Activity.this);
                }
                recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                recyclerView.setAdapter(kyAdapter);
                recyclerView.setNestedScrollingEnabled(false);
                recyclerView.setHasFixedSize(true);
            }
        }).show();
    }

    @Override
    public void click(int type, int position) {
        // Type 10 comes from the payment list: the old row is unflagged and redrawn before the new
        // one is flagged, so exactly one option stays selected.
        if (type == 10) {
            SettlementBean bean = (SettlementBean) mPList.get(position);
            ((SettlementBean) mPList.get(mPayPosition)).setPaySelect(false);
            mPayAdapter.notifyItemChanged(mPayPosition);
            bean.setPaySelect(true);
            mPayAdapter.notifyItemChanged(position);
            mPayPosition = position;
        } else {
            Coupon bean = (Coupon) mKyList.get(position);
            // Any other type comes from the coupon dialog; type 1 clears the coupon, and any other
            // type applies the tapped coupon's code and shows its name.
            if (type == 1) {
                mCoupomId = "";
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText("有优惠券可以使用！");
            } else {
                mCoupomId = bean.getCode();
                tvYhq.setTextColor(Color.RED);
                tvYhq.setText(bean.getCouponname());
            }
            // Recalculates with the new coupon id and closes the coupon dialog.
            initAmount();
            yhqDialog.dismiss();
        }
    }


}
