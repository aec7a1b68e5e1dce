/*
 * Shows the outcome of the registration review, chosen by the "status" extra, with a matching
 * button label. Status 0 means rejected and its button goes back to Register2Activity, while 1
 * means submitted and 2 means approved. The button always finishes this screen.
 */
package com.fenbemex.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

public class Register4Activity extends BaseActivity{

    @BindView(R.id.tv_register_result)
    TextView tvRegisterResult;
    @BindView(R.id.tv_register_explain)
    TextView tvRegisterExplain;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    /**
     * 状态
     */
    private int status = 0 ;
    private String mPhone = "" ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register4);
        ButterKnife.bind(this);
        setToolBar("资质审核");
        // Defaults to 1, the submitted state, when the extra is absent; values other than 0, 1 or
        // 2 leave the layout's own texts.
        status = getIntent().getIntExtra("status",1);
        mPhone = getIntent().getStringExtra("phone");
        switch (status){
            case 0:
                btnRegisterNext.setText("返回检查");
                tvRegisterResult.setText("审核未通过,请检查注册资料");
                break;
            case 1:
                btnRegisterNext.setText("返回登录");
                tvRegisterResult.setText("资料已提交,等待审核");
                break;
            case 2:
                btnRegisterNext.setText("返回登录");
                tvRegisterResult.setText("审核通过！");
                break;
        }

    }

    @OnClick(R.id.btn_register_next)
    public void onViewClicked() {
        if (status == 0){
            // Only a rejection sends the user back to the earlier step, with an empty phone extra;
            // every status then finishes this screen.
            startActivity(new Intent(this,Register2Activity.class).putExtra("phone",""));
        }
        finish();
    }
}
