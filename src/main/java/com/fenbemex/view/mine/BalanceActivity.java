/*
 * A balance screen with three tabs, teZHYE, teYCZYE and teCZYE, and a list of six fixed MineBean
 * rows. selectBtn marks the chosen tab by disabling it, and that disabled state is how the filter
 * dropdown later tells which tab is active. Each tab remembers its own filter choice in SZMX_1,
 * SZMX_2 or SZMX_3. The remembered choice is copied into SLECT_SZMX whenever the tab or the choice
 * changes, and the dropdown rvSZMX highlights the entry equal to SLECT_SZMX. Clicking reSZ shows
 * or hides the dropdown.
 */
package com.fenbemex.view.mine;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.main.MineBean;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 我的余额
 */
public class BalanceActivity extends BaseActivity {
    @BindView(R.id.teZHYE)
    TextView teZHYE;
    @BindView(R.id.teYCZYE)
    TextView teYCZYE;
    @BindView(R.id.teCZYE)
    TextView teCZYE;
    @BindView(R.id.reYE)
    RelativeLayout reYE;
    @BindView(R.id.teKYYE)
    TextView teKYYE;
    @BindView(R.id.teSQTX)
    TextView teSQTX;
    @BindView(R.id.teSZMX)
    TextView teSZMX;
    @BindView(R.id.reSZ)
    RelativeLayout reSZ;
    @BindView(R.id.rvSZMX)
    RecyclerView rvSZMX;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    private Drawable drawableLeft;
    private PerfectAdapter mxApdapter;
    private ArrayList mxList = new ArrayList();
    /**
     * SLECT_SZMX is the choice shown now, and SZMX_1 to SZMX_3 hold one remembered choice per tab;
     * all four start at the first option, 全部明细.
     */
    private String SLECT_SZMX = "全部明细";
    private String SZMX_1 = "全部明细";
    private String SZMX_2 = "全部明细";
    private String SZMX_3 = "全部明细";

    private ArrayList list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
        setToolBar("我的余额");
        initRecycle();
        initSelectMX();
    }

    private void initRecycle() {
        list.add(new MineBean("2018-04-27", "180", "+1"));
        list.add(new MineBean("2018-04-27", "181", "+1"));
        list.add(new MineBean("2018-04-27", "182", "+1"));
        list.add(new MineBean("2018-04-27", "183", "+1"));
        list.add(new MineBean("2018-04-27", "184", "+1"));
        list.add(new MineBean("2018-04-27", "185", "+1"));
        if (list.size() > 0) {
            recycleview.setLayoutManager(new LinearLayoutManager(context));
            recycleview.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
            // Each row shows getTime, getAmountCg and getChange in its left, center and right
            // columns.
            PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_amount, list) {
                @Override
                public void setData(PerfectViewholder viewHolder, Object o) {
                    MineBean bean = (MineBean) o;
                    viewHolder.setText(R.id.tvLeft, bean.getTime());
                    viewHolder.setText(R.id.tvCenter, bean.getAmountCg());
                    viewHolder.setText(R.id.tvRight, bean.getChange());
                }
            };
            recycleview.setAdapter(adapter);

        } else {
            // With no rows, mulState is switched to an image and a "no income or expense records"
            // message in place of the list.
            mulState.setImageAndButton(R.drawable.noorder_jf, "", "您还没有收支记录，这里是空的~", null);
            mulState.setViewState(2);
        }
    }

    private void initSelectMX() {
        // The three options and the adapter are created only on the first call; the RecyclerView
        // setup below runs on every call.
        if (mxApdapter == null) {
            mxList.add("全部明细");
            mxList.add("仅显示增加项");
            mxList.add("仅显示支出项");
            mxApdapter = new PerfectAdapter(activity, R.layout.item_textview, mxList) {
                @Override
                public void setData(PerfectViewholder viewHolder, Object o) {
                    TextView textView = (TextView) viewHolder.getView(R.id.teItem);
                    textView.setText((String) o);
                    textView.setBackgroundResource(R.color.white);
                    // Both branches set the drawable and the color because rows are recycled; the
                    // row equal to SLECT_SZMX gets the red check and red text, and every other row
                    // is reset to gray with no drawable.
                    if (SLECT_SZMX.equals(o)) {
                        setTextLeft(textView);
                    } else {
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        textView.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                    // The listener is set again on every bind, so it always holds the option that
                    // this row currently shows.
                    viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The active tab is the one that selectBtn disabled. For example, with
                            // teYCZYE active, picking 仅显示支出项 stores it in SZMX_2 and SLECT_SZMX.
                            // If no tab is disabled, a pick changes nothing except closing the
                            // list.
                            if (!teZHYE.isEnabled()) {
                                SZMX_1 = (String) o;
                                SLECT_SZMX = SZMX_1;
                            }
                            if (!teYCZYE.isEnabled()) {
                                SZMX_2 = (String) o;
                                SLECT_SZMX = SZMX_2;
                            }
                            if (!teCZYE.isEnabled()) {
                                SZMX_3 = (String) o;
                                SLECT_SZMX = SZMX_3;
                            }
                            teSZMX.setText(SLECT_SZMX);
                            // Rebinding every row moves the check mark to the new choice.
                            notifyDataSetChanged();
                            rvSZMX.setVisibility(View.GONE);
                        }
                    });
                }
            };
        }
        rvSZMX.setLayoutManager(new LinearLayoutManager(activity));
        rvSZMX.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvSZMX.setAdapter(mxApdapter);
    }

    /**
     * 设置按钮为选中状态
     */
    @SuppressLint("NewApi")
    private void selectBtn(TextView btn) {
        // All three tabs are first reset to enabled, no background and gray text, so that only btn
        // ends up marked.
        teZHYE.setEnabled(true);
        teYCZYE.setEnabled(true);
        teCZYE.setEnabled(true);
        teZHYE.setBackground(null);
        teYCZYE.setBackground(null);
        teCZYE.setBackground(null);
        teZHYE.setTextColor(getResources().getColor(R.color.gray));
        teYCZYE.setTextColor(getResources().getColor(R.color.gray));
        teCZYE.setTextColor(getResources().getColor(R.color.gray));
        btn.setBackgroundResource(R.drawable.bk_kongxin_white_select);
        // A disabled view receives no clicks, so the active tab ignores taps until another tab is
        // chosen.
        btn.setEnabled(false);
        btn.setTextColor(getResources().getColor(R.color.lvse));
    }

    @OnClick({R.id.teSQTX, R.id.teZHYE, R.id.teYCZYE, R.id.reSZ, R.id.teCZYE})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.teSQTX:
                startActivity(new Intent(activity, TiXianActivity.class));
                // Opens the withdrawal screen and closes this one.
                finish();
                break;
            case R.id.teZHYE:
                // Only the first tab shows teSQTX, and each tab gives reYE its own background.
                teSQTX.setVisibility(View.VISIBLE);
                reYE.setBackgroundResource(R.drawable.bk_jb_red);
                selectBtn(teZHYE);
                // Restores this tab's remembered filter into the label and the dropdown highlight,
                // and closes the dropdown.
                SLECT_SZMX = SZMX_1;
                teSZMX.setText(SLECT_SZMX);
                rvSZMX.setVisibility(View.GONE);
                mxApdapter.notifyDataSetChanged();
                break;
            case R.id.teYCZYE:
                teSQTX.setVisibility(View.GONE);
                reYE.setBackgroundResource(R.drawable.bk_jb_blue);
                selectBtn(teYCZYE);
                SLECT_SZMX = SZMX_2;
                teSZMX.setText(SLECT_SZMX);
                rvSZMX.setVisibility(View.GONE);
                mxApdapter.notifyDataSetChanged();
                break;
            case R.id.teCZYE:
                teSQTX.setVisibility(View.GONE);
                reYE.setBackgroundResource(R.drawable.bk_jb_zise);
                selectBtn(teCZYE);
                SLECT_SZMX = SZMX_3;
                teSZMX.setText(SLECT_SZMX);
                rvSZMX.setVisibility(View.GONE);
                mxApdapter.notifyDataSetChanged();
                break;
            case R.id.reSZ:
                // Clicking reSZ toggles the dropdown between shown and hidden.
                if (rvSZMX.getVisibility() == View.GONE) {
                    rvSZMX.setVisibility(View.VISIBLE);
                } else {
                    rvSZMX.setVisibility(View.GONE);
                }
                break;
        }
    }

    private void setTextLeft(TextView texView) {
        // The check drawable is loaded once and reused for whichever row is selected.
        if (drawableLeft == null) {
            drawableLeft = context.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
        }
        texView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        texView.setTextColor(context.getResources().getColor(R.color.red));
    }
}
