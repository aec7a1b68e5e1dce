/*
 * Lets the user pick a payment method for one order and pay it before a countdown runs out.
 * onCreate reads the order number, amount and optional remaining seconds from the intent, starts
 * the timer and asks PayPresenter for the method list, which arrives in style. The pay button
 * sends the selected pay id to presenter.wxPay or presenter.aliPay, and the presenter answers
 * through wxPay or aliPay, which hand the order data to PayUtils. WeChat success is confirmed by
 * querying the state in onResume with the saved order number, and Alipay success goes through
 * onResultPay and aliPayState; both lead to SaveOrderSateActivity and finish this screen. When the
 * countdown reaches zero the screen closes.
 */
package com.fenbemex.view.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hjyy.alilibrary.OnResultPaySateListener;
import com.fenbemex.R;
import com.fenbemex.adapter.RechargePayAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.PayEntity;
import com.fenbemex.internet.iview.PayView;
import com.fenbemex.internet.presenter.PayPresenter;
import com.fenbemex.view.utils.IPayResultListener;
import com.fenbemex.view.utils.OnTimeResultListener;
import com.fenbemex.view.utils.PayUtils;
import com.fenbemex.view.utils.TimerUtils;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.utils.ShowUtils;

/*
 * 付款 界面
 * */
public class PayActivity extends BaseActivity implements OnResultPaySateListener, AdapterClickListener, PayView, OnTimeResultListener {
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;

    private String mDjbh;
    private String mState;
    private float mAmount;
    private String mCjcs;

    /**
     * Pay id of the checked method. It stays empty until style fills the list, so the pay button
     * sends nothing before then.
     */
    private String mSlectPay = "";
    private RechargePayAdapter mPayAdapter;

    private PayUtils payUtils;//支付宝 微信

    /**
     * Remaining seconds, replaced by the "second" extra when present; onResultTime counts it down.
     */
    private int mSecond = 1800;//半小时的支付时间
    private TimerUtils tUtils;

    private ArrayList mPayList = new ArrayList<PayEntity>();//支付列表
    private PayPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        setToolBar("选择支付方式");

        presenter = new PayPresenter(this);
        payUtils = new PayUtils(this);
        payUtils.setOnChangeListener(this);
        tUtils = new TimerUtils();
        // Timer callbacks arrive through onResultTime, and TimerDestory in onDestroy ends them
        // with the screen.
        tUtils.startTiming(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mDjbh = extras.getString("djbh");
            mState = extras.getString("state");
            mAmount = extras.getFloat("amount");
            mCjcs = extras.getString("cjcs");

            // Without this extra the full 1800 seconds are used.
            if (extras.containsKey("second"))
                mSecond = extras.getInt("second");
        }
        tvAmount.setText(String.valueOf(mAmount));

        tvTime.setText("支付剩余时间　" + tUtils.getCountDown(mSecond));

        //初始化适配器
        mPayAdapter = new RechargePayAdapter(this, mPayList);
        mPayAdapter.setClickListener(this);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setAdapter(mPayAdapter);

        presenter.style();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        tUtils.TimerDestory();
    }

    @Override
    public void onResultPay(int way, boolean isSuccess, String msg) {
        if (isSuccess) {
            presenter.update(way == 0 ? "支付宝支付" : "微信支付", mAmount, mDjbh, "", "");
            setResult(17);
        }
    }

    @Override
    public void onResultTime() {
        if (mSecond > 0) {
            mSecond--;
            tvTime.setText("支付剩余时间　" + tUtils.getCountDown(mSecond));
        } else {
            ShowUtils.showToast("支付超时！订单已取消，请前往【我的>我的订单】中查看");
            finish();
        }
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
    public void error(String msg) {
        ShowUtils.showToast(msg);
    }

    @Override
    protected void onResume() {
        // mWxOrderNo stays empty until wxPay runs, so the state query only starts once the WeChat
        // flow has begun, and it repeats on each later resume.
        super.onResume();
        if (mWxOrderNo != null && !mWxOrderNo.isEmpty()) {
            presenter.getWxPayState(mWxOrderNo);
        }
    }

    private String mWxOrderNo = "";

    /**
     * 微信支付状态码
     * 1   提示返回的消息
     * 2   支付成功
     * 其他 不处理
     */
    @Override
    public void wxPayState(JSONObject json) throws JSONException {
        switch (json.getInt("code")) {
            case 1:
                ShowUtils.showToast(json.getString("message"));
                break;
            case 2: {
                //支付成功
                Bundle bundle = new Bundle();
                bundle.putString("djbh", mDjbh);
                bundle.putString("state", "支付成功！");
                bundle.putString("cjcs", mCjcs);
                bundle.putFloat("amount", mAmount);
                startActivity(new Intent(this, SaveOrderSateActivity.class).putExtras(bundle));
                finish();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void wxPay(JSONObject json) throws JSONException {
        try {
            // The order number is stored before the WeChat client opens, so onResume can query its
            // state when the user comes back.
            mWxOrderNo = json.getString("orderNo");
            payUtils.wxPay(json);
        } catch (XmlPullParserException |
                IOException e) {
            // XML or I/O errors from PayUtils end in a "支付失败" toast and leave the user on this
            // screen.
            e.printStackTrace();
            ShowUtils.showToast("支付失败");
        }
    }

    @Override
    public void aliPay(JSONObject json) throws JSONException {
        // Only the "data" string of the reply is passed on to the Alipay call.
        payUtils.aliPay(json.getString("data"), new IPayResultListener() {

            @Override
            public void result(boolean isSuccess, String msg) {
                // On success onResultPay saves the payment state, and aliPayState opens the result.
                if (!isSuccess) {
                    ShowUtils.showToast("支付失败！");
                }
            }
        });
    }

    @Override
    public void aliPayState(JSONObject json) {
        // The reply content is not read; reaching this callback is enough to open the success
        // screen.
        Bundle bundle = new Bundle();
        bundle.putString("djbh", mDjbh);
        bundle.putString("state", "支付成功！");
        bundle.putString("cjcs", mCjcs);
        bundle.putFloat("amount", mAmount);
        startActivity(new Intent(PayActivity.this, SaveOrderSateActivity.class).putExtras(bundle));
        finish();
    }

    @Override
    public void style(JSONObject json) throws JSONException {
        // Each entry of "list" becomes a PayEntity appended to mPayList. The first entry is
        // pre-checked and its id becomes mSlectPay, which matches mLastPosition's start value of
        // 0. Example: a list of two methods yields row 0 checked and mSlectPay set to its PayId.
        JSONArray result = json.getJSONArray("list");
        if (result == null) {
            return;
        }
        for (int i = 0; i < result.length(); i++) {
            JSONObject jsonobj = result.getJSONObject(i);
            PayEntity entity = new PayEntity();
            entity.setCheck(i == 0);
            entity.setExplain("支付方式说明");
            entity.setPayId(jsonobj.getString("PayId"));
            entity.setPayName(jsonobj.getString("PayType"));
            entity.setPayImageUrl(jsonobj.getString("LogoUrl"));
            mPayList.add(entity);
        }
        if (mPayList.size() > 0) {
            mSlectPay = ((PayEntity) mPayList.get(0)).getPayId();
        }
        mPayAdapter.notifyDataSetChanged();
    }

    /**
     * Row that is currently checked; it starts at 0 because style checks the first row.
     */
    private int mLastPosition = 0;

    @Override
    public void click(int viewNo, int position) {
        // Keeps one row checked. Example: with row 0 checked, tapping row 2 unchecks 0, checks 2,
        // sets mSlectPay to row 2's id, refreshes rows 0 and 2 and records 2. Tapping the row that
        // is already checked changes nothing but still refreshes it.
        if (mLastPosition != position) {
            ((PayEntity) mPayList.get(mLastPosition)).setCheck(false);
            ((PayEntity) mPayList.get(position)).setCheck(true);

            mSlectPay = ((PayEntity) mPayList.get(position)).getPayId();
        }

        mPayAdapter.notifyItemChanged(mLastPosition);
        mPayAdapter.notifyItemChanged(position);

        mLastPosition = position;
    }

    @OnClick(R.id.tv_pay)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                //跳转支付
                if (mSlectPay.equals("100002"))
                    presenter.wxPay(mDjbh);

                if (mSlectPay.equals("100001"))
                    presenter.aliPay(mDjbh);
                break;
        }
    }
}
