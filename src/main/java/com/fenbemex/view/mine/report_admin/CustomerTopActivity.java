/*
 * Shows a customer ranking table of twenty rows filled with random order counts and amounts.
 * onCreate sets the three column headers once, then fills the row labels 1 to 20 and the cells.
 * Four check boxes act as a single-choice group, and choosing any of them re-rolls every row.
 * cList and leList are cleared and refilled together, so rows and labels stay the same length.
 */
package com.fenbemex.view.mine.report_admin;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.alrabex.table.ContentBean;
import com.alrabex.table.TableView;
import com.alrabex.table.TopBean;

import java.util.ArrayList;
import java.util.Random;

import zzsk.com.basic_module.utils.DecimalUtil;
import zzsk.com.basic_module.utils.DensityUtil;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 客户top30
 */
public class CustomerTopActivity extends BaseActivity {

    @BindView(R.id.radio1)
    CheckBox radio1;
    @BindView(R.id.radio2)
    CheckBox radio2;
    @BindView(R.id.radio3)
    CheckBox radio3;
    @BindView(R.id.radio4)
    CheckBox radio4;
    @BindView(R.id.tbv)
    TableView tbv;
    /**
     * Cell rows, one ContentBean per ranked row, kept in step with leList.
     */
    private ArrayList cList = new ArrayList();
    private ArrayList leList = new ArrayList();
    /**
     * Column headers; getTopData appends to this list without clearing it, so it is filled only
     * once.
     */
    private ArrayList toList = new ArrayList();
    @BindView(R.id.msv)
    MultiStateView msv;

    private void getAllDatas() {
        leList.clear();
        cList.clear();
        Random random = new Random();
        for (int i = 0; i < 20; i++) {
            // Labels count from 1, so row i shows rank i + 1.
            leList.add("" + (i+1));
            ContentBean bean = new ContentBean();
            bean.setT0("口服液" + i);
            bean.setT1("" + random.nextFloat() * 1000);
            // The amount is a random fraction in [0,1) scaled by 100000 through DecimalUtil.
            bean.setT2("" + DecimalUtil.multiplyWithScale(random.nextDouble(), 100000.0));

            bean.setColor2(R.color.report_red);
            cList.add(bean);
        }
    }

    private void getTopData() {
        toList.add(new TopBean("客户名"));
        toList.add(new TopBean("订单数(个)"));
        toList.add(new TopBean("总金额(" + SymbolHelp.rmb + ")"));
    }

    @OnClick({R.id.radio1, R.id.radio2, R.id.radio3,R.id.radio4})
    public void onViewClicked(View view) {
        // Checks only the tapped box and unchecks the other three, so the boxes behave like radio
        // buttons.
        switch (view.getId()) {
            case R.id.radio1:
                radio1.setChecked(true);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
            case R.id.radio2:
                radio1.setChecked(false);
                radio2.setChecked(true);
                radio3.setChecked(false);
                radio4.setChecked(false);
                break;
            case R.id.radio3:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(true);
                radio4.setChecked(false);
                break;
            case R.id.radio4:
                radio1.setChecked(false);
                radio2.setChecked(false);
                radio3.setChecked(false);
                radio4.setChecked(true);
                break;
        }
        // The same random fill runs whichever box was picked.
        getAllDatas();
        tbv.setContents(cList);
        tbv.setLefts(leList);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_customer_top);
        ButterKnife.bind(this);
        setToolBar("客户TOP30");
        getTopData();
        tbv.setTops(toList);

        getAllDatas();
        tbv.setContents(cList);
        tbv.setLefts(leList);

        // The left header column is 83 dp wide, converted to pixels for the current screen
        // density.
        tbv.setTitleWidth("排名", DensityUtil.dip2px(this, (float) 83));

        radio1.setChecked(true);
    }
}
