/*
 * Shows the result screen after an order is submitted. The caller passes the order number, state
 * text, paid amount, an extra line, an optional HTML message and an optional serialized coupon
 * list in the intent extras. onCreate copies these into fields, fills the header views, then wires
 * a vertical RecyclerView whose adapter reads directly from mZsList and draws each entry as a
 * MallBean coupon card. The back button returns RESULT_OK to the caller and closes the screen.
 */
package com.fenbemex.view.goods;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/***
 * 说明：提交订单后                 状态
 */
public class SaveOrderSateActivity extends BaseActivity {
    @BindView(R.id.iv_order_state)
    ImageView ivOrderState;
    @BindView(R.id.tv_save_state)
    TextView tvSaveState;
    @BindView(R.id.tv_order_message)
    TextView tvOrderMessage;
    @BindView(R.id.tv_order_coupon)
    TextView tvOrderCoupon;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;

    /**
     * State text from the extras, used both as the toolbar title and as the large status label.
     */
    private String mState;//提交结果
    private String mDjbh;//订单编号
    private float mAmount;   //支付金额

    /**
     * The adapter keeps this exact list object, so the list may only be reassigned before the
     * adapter is built and must be changed in place after that.
     */
    private List mZsList = new ArrayList();
    private PerfectAdapter couponAdapter;
    /**
     * HTML shown in the coupon headline; it stays empty when the extras have no msg key.
     */
    private String mMsg = "";
    private String mCjcs;


    private void CheckCouponsData() {
        String value;
        try {
            JSONObject params = new JSONObject();
            params.put("sqlValue", "");
            params.put("login", String.valueOf(SharedPreferencesUtils.init().getStringVlue("id")));
            params.put("type", "GetCouponDD");
            params.put("priceRelation", String.valueOf(mAmount));
            params.put("userType", "");
            params.put("isUse", "");
            params.put("code", String.valueOf(mDjbh));
            params.put("pageIndex", "0");
            params.put("pageSize", "0");
            params.put("jsrq", "");
            params.put("ksrq", "");
            value = params.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        HttpHelper.setValue("http://www.pharmacy.example:9001/jiekou/app_Coupons_admin.ashx", value).setShowToast(false).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String errorStr) {
                dismissLoadingDialog();
            }

            @Override
            public void loadValue(JSONObject response) {
                dismissLoadingDialog();
                try {
                    JSONArray result = response.getJSONArray("Result");
                    for (int i = 0; i < result.length(); i++) {
                        JSONObject jsonObject = result.getJSONObject(i);
                        MallBean mallBean = new MallBean();
                        mallBean.setId(jsonObject.getString("code"));
                        mallBean.setStartTime(jsonObject.getString("startdate").substring(0, 10));
                        mallBean.setEndTime(jsonObject.getString("enddate").substring(0, 10));
                        mallBean.setMeetcount(jsonObject.getString("meetcount"));
                        mallBean.setDiscount(jsonObject.getString("discount"));
                        mallBean.setCouponname(jsonObject.getString("couponname"));
                        mZsList.add(mallBean);
                    }
                    String strFirst = "收到<font color='#dc143c'><big><big><i>　" + mZsList.size() + "　</i></big></font>张优惠券</font>";
                    tvOrderCoupon.setText(Html.fromHtml(strFirst));
                    couponAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_order_sate);
        ButterKnife.bind(this);
        // Every extra is optional. With no extras at all the fields keep their defaults, so the
        // summary below shows null for the order number and 0.0 for the amount.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            mDjbh = extras.getString("djbh");
            mState = extras.getString("state");
            mAmount = extras.getFloat("amount");
            mCjcs = extras.getString("cjcs");
            // containsKey keeps mMsg as an empty string instead of null when the key is absent.
            mMsg = extras.containsKey("msg") ? extras.getString("msg") : "";
            // The passed coupon list replaces the default empty list here, before the adapter is
            // created. If it were assigned after that, the adapter would keep showing the old
            // empty list.
            if (extras.containsKey("yhj")) {
                mZsList = (List) extras.getSerializable("yhj");
            }

        }
        setToolBar(mState);
        GlideUtils.setImage(R.drawable.ic_saveorder_sucess, ivOrderState);
        tvSaveState.setText(mState);
        // Builds a three-line summary. For example, order A1, amount 12.5 and extra text X give
        // 订单编号：A1, 支付金额：12.5 and X on separate lines. A float always prints with a decimal part,
        // so 12 shows as 12.0.
        String orderMsg = "订单编号：" + mDjbh + "\n支付金额：" + mAmount + "\n" + mCjcs;
        tvOrderMessage.setText(orderMsg);
        couponAdapter = new PerfectAdapter(activity, R.layout.item_v2_coupon, mZsList) {
            @Override
            public void setData(PerfectViewholder helper, Object item) {
                MallBean mallBean = (MallBean) item;
                helper.setText(R.id.tv_coupon_title, mallBean.getCouponname());
                helper.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + mallBean.getDiscount());
                helper.setText(R.id.tv_coupon_message, mallBean.getCouponname());
                String strTime = mallBean.getStartTime() + "至\n" + mallBean.getEndTime();
                helper.setText(R.id.tv_coupon_date, strTime);

            }
        };
        rvCoupon.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rvCoupon.setAdapter(couponAdapter);
        rvCoupon.setHasFixedSize(true);
        rvCoupon.setNestedScrollingEnabled(false);


        // The headline comes from the passed HTML message, and the refresh draws any coupons that
        // arrived through the extras.
        tvOrderCoupon.setText(Html.fromHtml(mMsg));
        couponAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_order_back)
    public void onViewClicked(View view) {
        // Only the back button is bound to this method. Setting RESULT_OK before finish lets the
        // starting activity receive a successful result.
        switch (view.getId()) {
            case R.id.btn_order_back:
                setResult(RESULT_OK);
                this.finish();
                break;
        }
    }
}
