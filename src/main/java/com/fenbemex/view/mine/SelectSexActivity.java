/*
 * Lets the user pick one of three sex options and returns the choice. On start it highlights the
 * option named by the "mSex" extra. Each tap on an option row highlights that row, puts its label
 * under "sex" and finishes with result code 0. Two helpers do the highlighting; each takes the
 * selected view first and the other two after. The first view gets red text and a visible icon,
 * the others black text and hidden icons.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

/**
 * 选择性别
 */

public class SelectSexActivity extends BaseActivity {

    @BindView(R.id.iv_selectsex_ns)
    ImageView ivSelectsexNs;
    @BindView(R.id.tv_selectsex_ns)
    TextView tvSelectsexNs;
    @BindView(R.id.ll_selectsex_ns)
    LinearLayout llSelectsexNs;
    @BindView(R.id.iv_selectsex_nvs)
    ImageView ivSelectsexNvs;
    @BindView(R.id.tv_selectsex_nvs)
    TextView tvSelectsexNvs;
    @BindView(R.id.ll_selectsex_nvs)
    LinearLayout llSelectsexNvs;
    @BindView(R.id.iv_selectsex_bm)
    ImageView ivSelectsexBm;
    @BindView(R.id.tv_selectsex_bm)
    TextView tvSelectsexBm;
    @BindView(R.id.ll_selectsex_bm)
    LinearLayout llSelectsexBm;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_sex);
        ButterKnife.bind(this);

        setToolBar("性别");

        //获取到点击的item上的性别
        String mSex = getIntent().getStringExtra("mSex");
        //判断之前选的性别
        switch (mSex){
            // The "mSex" extra must be present, because switching on a null String throws
            // NullPointerException.
            case "男士":
                setViewColor(tvSelectsexNs, tvSelectsexNvs, tvSelectsexBm);
                setViewVisiable(ivSelectsexNs, ivSelectsexNvs, ivSelectsexBm);
                break;
            case "女士":
                setViewColor(tvSelectsexNvs, tvSelectsexBm, tvSelectsexNs);
                setViewVisiable(ivSelectsexNvs, ivSelectsexNs, ivSelectsexBm);
                break;
            // Any other value, such as 保密, selects the third option.
            default:
                setViewColor(tvSelectsexBm, tvSelectsexNs,tvSelectsexNvs);
                setViewVisiable(ivSelectsexBm, ivSelectsexNvs,ivSelectsexNs);
                break;

        }
    }

    /**
     * 设置字体颜色
     */
    private void setViewColor(TextView tvSelectsexNs ,TextView tvSelectsexNvs,TextView tvSelectsexBm) {
        // The parameter names repeat the field names but the parameters are positional. The first
        // argument is the selected label; for example, setViewColor(tvSelectsexNvs, …) turns the
        // 女士 label red.
        tvSelectsexNs.setTextColor(getResources().getColor(R.color.red));
        tvSelectsexNvs.setTextColor(getResources().getColor(R.color.black));
        tvSelectsexBm.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * 设置选中图标的显示
     */
    private void setViewVisiable(ImageView ivSelectsexNs, ImageView ivSelectsexNvs, ImageView ivSelectsexBm) {
        // Only the first icon is shown, so one check mark is visible after each call.
        ivSelectsexNs.setVisibility(View.VISIBLE);
        ivSelectsexNvs.setVisibility(View.GONE);
        ivSelectsexBm.setVisibility(View.GONE);
    }

    @OnClick({R.id.ll_selectsex_ns, R.id.ll_selectsex_nvs, R.id.ll_selectsex_bm})
    public void onClick(View view) {
        // sex stays null and the bundle stays empty if the id matches none of the cases.
        String sex=null;
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.ll_selectsex_ns:
                setViewColor(tvSelectsexNs, tvSelectsexNvs, tvSelectsexBm);
                setViewVisiable(ivSelectsexNs, ivSelectsexNvs, ivSelectsexBm);
                 sex ="男士";
                bundle.putSerializable("sex",sex);
                break;
            case R.id.ll_selectsex_nvs:
                setViewColor(tvSelectsexNvs, tvSelectsexBm, tvSelectsexNs);
                setViewVisiable(ivSelectsexNvs, ivSelectsexNs, ivSelectsexBm);
                 sex ="女士";
                bundle.putSerializable("sex",sex);
                break;
            case R.id.ll_selectsex_bm:
                setViewColor(tvSelectsexBm, tvSelectsexNs,tvSelectsexNvs);
                setViewVisiable(ivSelectsexBm, ivSelectsexNvs,ivSelectsexNs);
                sex ="保密";
                bundle.putSerializable("sex",sex);
                break;
        }
        // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller must read the
        // "sex" extra without checking for RESULT_OK.
        setResult(0,new Intent(SelectSexActivity.this, PersonalInformation.class).putExtras(bundle));
        finish();
    }
}
