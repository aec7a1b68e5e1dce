/*
 * Shows the outcome of a recharge payment: the boolean extra issucess chooses the success or
 * failure image and text, and the finish button closes the screen.
 */
package com.fenbemex.view.mine.recharge;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 充值结果
 */
public class RechargeStateActivity extends BaseActivity {

    @BindView(R.id.iv_result)
    ImageView ivResult;
    @BindView(R.id.tv_result)
    TextView tvResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_state);
        ButterKnife.bind(this);
        setToolBar("充值");
        // A missing extra defaults to false, so the failure state is shown.
        boolean issucess = getIntent().getBooleanExtra("issucess",false);
        GlideUtils.setImage(issucess?R.drawable.ic_recharge_sucess:R.drawable.ic_recharge_fail,ivResult);
        tvResult.setText(issucess?"支付成功！":"支付失败！");
    }

    /**
     * Closing returns to the screen below, since RechargeActivity finished itself before opening
     * this one.
     */
    @OnClick(R.id.tv_fish)
    public void onViewClicked() {
        finish();
    }
}
