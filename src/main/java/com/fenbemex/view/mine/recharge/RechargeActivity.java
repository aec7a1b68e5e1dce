/*
 * Lets the user pick a payment method and a recharge package, then starts payment.
 * RechargePresenter delivers the two lists through type and recharge, and each of these checks and
 * selects its first entry. Item clicks keep one checked entry per list and store it in mSelectPe
 * or mSelectRe. The recharge button sends the chosen package to presenter.pay, and its reply
 * reaches pay(), which hands the order string to PayUtils. On the PayUtils callback it reports the
 * result, opens RechargeStateActivity and closes this screen.
 */
package com.fenbemex.view.mine.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.adapter.RechargeAdapter;
import com.fenbemex.adapter.RechargePayAdapter;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.bean.PayEntity;
import com.fenbemex.bean.RechargeEntity;
import com.fenbemex.internet.iview.RechargeView;
import com.fenbemex.internet.presenter.RechargePresenter;
import com.fenbemex.view.utils.IPayResultListener;
import com.fenbemex.view.utils.PayUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

/**
 * 充值
 */
public class RechargeActivity extends BaseActivity implements AdapterClickListener,RechargeView {

    @BindView(R.id.tvTlRight)
    TextView tvTlRight;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    @BindView(R.id.tv_title2)
    TextView tvTitle2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_pay)
    RecyclerView rvPay;
    @BindView(R.id.rv_recharge)
    RecyclerView rvRecharge;

    /**
     * Payment methods (PayEntity) and recharge packages (RechargeEntity), stored as raw lists and
     * cast when read.
     */
    private ArrayList mPayList = new ArrayList();
    private ArrayList mRechargeList = new ArrayList();

    private RechargeAdapter mReAdapter;
    private RechargePayAdapter mPayAdapter;

    private RechargePresenter presenter;

    /**
     * Current choices; they stay null until a list arrives or an item is clicked, and the recharge
     * button does nothing while either is null.
     */
    private PayEntity mSelectPe;
    private RechargeEntity mSelectRe;

    private PayUtils payUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        ButterKnife.bind(this);

        payUtils = new PayUtils(this);

        setToolBar("充值");
        tvTlRight.setVisibility(View.VISIBLE);
        tvTlRight.setText("充值明细");

        mPayAdapter = new RechargePayAdapter(this,mPayList);
        // Payment-method clicks are handled by the activity's own click(row, position).
        mPayAdapter.setClickListener(this);
        rvPay.setLayoutManager(new LinearLayoutManager(this));
        rvPay.setAdapter(mPayAdapter);

        mReAdapter = new RechargeAdapter(this,mRechargeList);
        mReAdapter.setClickListener(new AdapterClickListener() {
            @Override
            public void click(int row, int position) {
                // Unchecks every package before checking the tapped one, so only the tapped
                // package stays checked and becomes mSelectRe.
                for (RechargeEntity mRech:
                        (ArrayList<RechargeEntity>)mRechargeList) {
                    mRech.setCheck(false);
                }
                mSelectRe = (RechargeEntity) mRechargeList.get(position);
                mSelectRe.setCheck(true);
                mReAdapter.notifyDataSetChanged();
            }
        });
        // Packages are laid out three per row.
        rvRecharge.setLayoutManager(new GridLayoutManager(this,3));
        rvRecharge.setAdapter(mReAdapter);

        presenter = new RechargePresenter(this);
        // Starts the request whose results come back through the RechargeView callbacks below.
        presenter.recharge();
    }

    @Override
    public void click(int row, int position) {
        // Same single-choice rule as the package list: clear all, then check and remember the
        // tapped method. The row argument is not used.
        for (PayEntity mPay:(ArrayList<PayEntity>)mPayList) {
            mPay.setCheck(false);
        }
        mSelectPe = (PayEntity) mPayList.get(position);
        mSelectPe.setCheck(true);
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void start() {
        // start and stop show and close the Loading indicator when the presenter calls them.
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void error(String message) {
        ShowUtils.showToast(message);
    }

    @OnClick({R.id.tvTlRight, R.id.tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvTlRight:
                startActivity(new Intent(this,RechargeHistoryActivity.class));
                break;
            case R.id.tv_recharge:
                String toast = "";
                // Nothing happens unless both a method and a package are chosen.
                if(mSelectPe == null || mSelectRe == null){
                    break;
                }
                // Only the method whose name equals the Alipay label is paid. Any other method
                // shows a not-supported toast, and a package with an amount of 0 or less shows a
                // toast instead of paying.
                if(mSelectPe.getPayName().equals("支付宝")){
                    if(mSelectRe.getRechargeAmount()>0) {
                        presenter.pay(mSelectRe.getRechargeAmount(), mSelectRe.getRuleId(), mSelectRe.getProductId(),mSelectRe.getRechargeType());
                        // Returns so the toast below is skipped on the paying path.
                        return;
                    }
                    toast = "充值金额不能为0";
                }else{
                    toast = "暂不支持" + mSelectPe.getPayName()+ "支付";
                }
                ShowUtils.showToast(toast);
                break;
        }
    }

    @Override
    public void recharge(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        for (int i = 0;i<array.length();i++){
            JSONObject js = array.getJSONObject(i);
            RechargeEntity mRecharge = new RechargeEntity();
            // Checks the first package so that the checked item and mSelectRe agree on first load.
            mRecharge.setCheck(i==0);
            mRecharge.setTitle(js.getString("Title"));
            mRecharge.setFee(js.getInt("Fee"));
            mRecharge.setBonusAmount(js.getLong("BonusAmount"));
            mRecharge.setBonusNum(js.getInt("BonusNum"));
            // The amount charged is the Fee value itself, the same number passed to setFee.
            mRecharge.setRechargeAmount(js.getInt("Fee"));
            // A null RuleId becomes an empty string.
            mRecharge.setRuleId(js.isNull("RuleId")?"":js.getString("RuleId"));
            mRecharge.setProductId(js.getString("ProductId"));
            mRecharge.setRechargeType(js.getString("Type"));
            // Builds the bonus note only when BonusNum is positive. For example, BonusNum 2 and
            // BonusAmount 5 give 送2个5元红包 (two red packets of 5 yuan each).
            mRecharge.setDiscount(mRecharge.getBonusNum()>0?"送"+mRecharge.getBonusNum()+"个"+mRecharge.getBonusAmount()+"元红包":"");
            // Appends without clearing, so each call adds to any packages already listed.
            mRechargeList.add(mRecharge);
        }
        if(mRechargeList.size()>0){
            mSelectRe = (RechargeEntity) mRechargeList.get(0);
        }
        mReAdapter.notifyDataSetChanged();
    }

    @Override
    public void type(JSONObject object) throws JSONException {
        JSONArray array = object.getJSONArray("list");
        for (int i = 0;i<array.length();i++){
            JSONObject js = array.getJSONObject(i);
            PayEntity payl = new PayEntity();
            // Every method gets the same fixed explanation text, and the first one is checked and
            // selected below.
            payl.setCheck(i==0);
            payl.setExplain("支付方式说明");
            payl.setPayId(js.getString("PayId"));
            payl.setPayName(js.getString("PayType"));
            payl.setPayImageUrl(js.getString("LogoUrl"));
            mPayList.add(payl);
        }
        if(mPayList.size()>0){
            mSelectPe = (PayEntity) mPayList.get(0);
        }
        mPayAdapter.notifyDataSetChanged();
    }

    @Override
    public void history(JSONObject object) {

    }

    @Override
    public void pay(JSONObject object) throws JSONException {
        // The reply's data string is the order info, passed unchanged to PayUtils.aliPay.
        String payinfo = object.getString("data");
        payUtils.aliPay(payinfo, new IPayResultListener() {
            @Override
            public void result(boolean success, String msg) {
                // Passes the payment message to presenter.payResult, then opens the result screen.
                // The extra key must match the one RechargeStateActivity reads.
                presenter.payResult(msg);
                startActivity(new Intent(RechargeActivity.this,RechargeStateActivity.class).putExtra("issucess",success));
                // Finishing here means back navigation from the result screen skips the payment
                // form.
                finish();
            }
        });
    }
}
