/*
 * Shows an anomaly report table of twenty customers with random order counts, amounts and
 * percentage changes, and lets the user pick date ranges on a separate screen. Three check boxes
 * choose rising rows, falling rows or a mix, and each choice rebuilds cList and leList before
 * handing them to the table. The chosen ranges arrive in a Bundle: first from
 * ReportHelper.responseDates with the stored setting in onCreate, later from ErrorSelectActivity's
 * result. resetDate copies them into the four date fields and the selector label.
 */
package com.fenbemex.view.mine.report_admin;

import android.content.Intent;
import android.os.Bundle;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.view.mine.report_admin.help.ReportHelper;
import com.alrabex.table.ContentBean;
import com.alrabex.table.TableView;
import com.alrabex.table.TopBean;

import java.util.ArrayList;
import java.util.Random;

import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 异常报表
 */
public class ErrorReportActivity extends BaseActivity {

    @BindView(R.id.tbv)
    TableView tbv;
    @BindView(R.id.msv)
    MultiStateView msv;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    /**
     * Rows for the table, one ContentBean each; every fill method rebuilds them in step with
     * leList.
     */
    private ArrayList cList = new ArrayList();
    private ArrayList leList = new ArrayList();
    /**
     * Column headers, filled once in onCreate.
     */
    private ArrayList toList = new ArrayList();

    private void getAllDatas() {
        leList.clear();
        cList.clear();
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            leList.add("客户" + i);
            ContentBean bean = new ContentBean();
            bean.setT0("" + random.nextInt(100));
            // Amounts fall in [5000, 105000) because nextFloat stays below 1.
            bean.setT1("" + (random.nextFloat() * 100000+5000));
            bean.setT2("" + DecimalUtil.multiplyWithScale(random.nextDouble(), 100.0));

            // In the mixed view, even rows (i = 0, 2, 4 …) show green with the up icon, and odd
            // rows show red with the down icon.
            if (i % 2 == 0) {
                bean.setColor2(R.color.report_green);
                bean.setDrawable_left2(R.mipmap.up);
            } else {
                bean.setColor2(R.color.report_red);
                bean.setDrawable_left2(R.mipmap.down);
            }
            cList.add(bean);
        }
    }

    private void getDownDatas() {
        leList.clear();
        cList.clear();
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            leList.add("客户" + i);
            ContentBean bean = new ContentBean();
            bean.setT0("" + random.nextInt(100));
            bean.setT1("" + (random.nextFloat() * 100000+5000));
            bean.setT2("" + DecimalUtil.multiplyWithScale(random.nextDouble(), 100.0));

            // Every row here is red with the down icon.
            bean.setColor2(R.color.report_red);
            bean.setDrawable_left2(R.mipmap.down);
            cList.add(bean);
        }
    }

    private void getTopData() {
        toList.add(new TopBean("订单数量(个)"));
        toList.add(new TopBean("总金额(" + SymbolHelp.rmb + ")"));
        toList.add(new TopBean("变化(%)"));
    }

    private void getUpDatas() {
        leList.clear();
        cList.clear();
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            leList.add("客户" + i);
            ContentBean bean = new ContentBean();
            bean.setT0("" + random.nextInt(100));
            bean.setT1("" + (random.nextFloat() * 100000+5000));
            bean.setT2("" + DecimalUtil.multiplyWithScale(random.nextDouble(), 100.0));

            // Every row here is green with the up icon; this set is shown first.
            bean.setColor2(R.color.report_green);
            bean.setDrawable_left2(R.mipmap.up);
            cList.add(bean);
        }
    }

    @OnClick(R.id.tv_select)
    public void onViewClicked() {
        // request_code tags the request so that onActivityResult accepts only this screen's reply.
        startActivityForResult(new Intent(ErrorReportActivity.this, ErrorSelectActivity.class), request_code);
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3})
    public void onViewClicked(CheckBox box) {
        // Exactly one box ends up checked, and the matching fill method runs before the table is
        // updated.
        switch (box.getId()) {
            case R.id.radio1:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                getUpDatas();
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                getDownDatas();
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                getAllDatas();
                break;
        }
        tbv.setContents(cList);
        tbv.setLefts(leList);
    }

    /**
     * Request code sent with the selector screen and compared when its result returns.
     */
    private int request_code = 0x101;
    /**
     * mNStartT/mNEndT and mOStartT/mOEndT hold the two date ranges read from the bundle keys
     * nstart, nend, ostart and oend.
     */
    private String mNStartT;
    private String mNEndT;
    private String mOStartT;
    private String mOEndT;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_report);
        ButterKnife.bind(this);
        setToolBar("异常报表");
        getTopData();
        tbv.setTops(toList);

        getUpDatas();
        tbv.setContents(cList);
        tbv.setLefts(leList);

        // The row label column gets an 83 dp width, converted to pixels.
        tbv.setTitleWidth("客户", DensityUtil.dip2px(this, (float) 83));

        // Matches the rising rows loaded just above.
        radio1.setChecked(true);

        resetDate(ReportHelper.responseDates(SharedPreferencesUtils.init().getErrorReportMoudle()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a reply to this request that carries an Intent updates the ranges.
        if (requestCode == request_code && data != null) {
            resetDate(data.getExtras());
        }
    }

    private void resetDate(Bundle bundle) {
        // A missing key leaves its field null, and the log line then prints it as null.
        mNStartT = bundle.getString("nstart");
        mNEndT = bundle.getString("nend");
        mOStartT = bundle.getString("ostart");
        mOEndT = bundle.getString("oend");

        tvSelect.setText(bundle.getString("title"));

        ShowUtils.showLog(mNStartT + "至" + mNEndT + "-" + mOStartT + "至" + mOEndT);
    }
}
