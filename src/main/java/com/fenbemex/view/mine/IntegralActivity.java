/*
 * Points-management screen. onCreate loads fixed sample MineBean records into recycleview, and
 * sets up mulState's empty state only when that list is empty. It also prepares rvMX as a
 * drop-down of three filter labels. Clicking reSZ toggles rvMX's visibility. Choosing a label
 * stores it in SLECT_SZMX, shows it in teSZMX, moves the check mark and hides the drop-down.
 */
package com.fenbemex.view.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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
 * 积分管理
 */

public class IntegralActivity extends BaseActivity {
    @BindView(R.id.teKYYE)
    TextView teKYYE;
    @BindView(R.id.teXFJF)
    TextView teXFJF;
    @BindView(R.id.teSZMX)
    TextView teSZMX;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    @BindView(R.id.rvMX)
    RecyclerView rvMX;
    /**
     * Labels for the filter drop-down; they are added only while mxApdapter is null, so only once.
     */
    private ArrayList mxList = new ArrayList();
    /**
     * The selected filter label, compared with each row to decide which one gets the red check
     * mark; it starts as the first label.
     */
    private String SLECT_SZMX = "全部明细";
    private ArrayList list = new ArrayList();
    private PerfectAdapter mxApdapter;
    /**
     * Check-mark icon, loaded on first use and reused for every selected row.
     */
    private Drawable drawableLeft;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        ButterKnife.bind(this);
        setToolBar("积分管理");
        initRecycle();
        initSelectMX();
    }

    private void initRecycle() {
        // Each record is (time, amount, change), shown in the left, centre and right columns.
        list.add(new MineBean("2018-04-27", "180", "+1"));
        list.add(new MineBean("2018-04-27", "181", "+1"));
        list.add(new MineBean("2018-04-27", "182", "+1"));
        list.add(new MineBean("2018-04-27", "183", "+1"));
        list.add(new MineBean("2018-04-27", "184", "+1"));
        list.add(new MineBean("2018-04-27", "185", "+1"));
        // With the six entries added above, this branch always runs, and the return skips the
        // empty-state setup.
        if (list.size() > 0) {
            recycleview.setLayoutManager(new LinearLayoutManager(context));
            recycleview.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recycleview.setAdapter(new PerfectAdapter(activity, R.layout.item_amount, list) {
                @Override
                public void setData(PerfectViewholder holder, Object obj) {
                    MineBean bean = (MineBean) obj;
                    holder.setText(R.id.tvLeft, bean.getTime());
                    holder.setText(R.id.tvCenter, bean.getAmountCg());
                    holder.setText(R.id.tvRight, bean.getChange());
                }
            });
            return;
        }
        // The empty state has an image and a message but no button text or listener;
        // setViewState(2) then switches mulState to that view.
        mulState.setImageAndButton(R.drawable.noorder_jf, "", "您还没有积分收支记录，这里是空的~", null);
        // 2: empty state
        mulState.setViewState(2);
    }


    @OnClick(R.id.reSZ)
    public void onViewClicked() {
        // Toggles between GONE and VISIBLE; an INVISIBLE list counts as not GONE, so it is hidden.
        if (rvMX.getVisibility() == View.GONE) {
            rvMX.setVisibility(View.VISIBLE);
        } else {
            rvMX.setVisibility(View.GONE);
        }
    }

    private void initSelectMX() {
        // The guard keeps repeated calls from appending the three labels again.
        if (mxApdapter == null) {
            mxList.add("全部明细");
            mxList.add("仅显示增加项");
            mxList.add("仅显示支出项");
            mxApdapter = new PerfectAdapter(activity, R.layout.item_textview, mxList) {
                @Override
                public void setData(PerfectViewholder holder, Object obj) {
                    TextView tv = (TextView) holder.getView(R.id.teItem);
                    tv.setText((String) obj);
                    // Every row resets its background, icon and colour, because recycled views
                    // keep whatever a previous row set.
                    tv.setBackgroundResource(R.color.white);
                    if (SLECT_SZMX.equals(obj)) {
                        if (drawableLeft == null) {
                            drawableLeft = IntegralActivity.this.context.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
                        }
                        tv.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        tv.setTextColor(IntegralActivity.this.context.getResources().getColor(R.color.red));
                    } else {
                        tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        tv.setTextColor(IntegralActivity.this.context.getResources().getColor(R.color.gray));
                    }
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Storing the label and calling notifyDataSetChanged rebinds all rows
                            // so the check mark moves; for example, picking the second label
                            // clears the first. The drop-down then closes.
                            SLECT_SZMX = (String) obj;
                            teSZMX.setText(SLECT_SZMX);
                            notifyDataSetChanged();
                            rvMX.setVisibility(View.GONE);
                        }
                    });
                }
            };

        }
        // Vertical list with dividers for the filter labels.
        rvMX.setLayoutManager(new LinearLayoutManager(context));
        rvMX.addItemDecoration(new DividerItemDecoration(activity, DividerItemDecoration.VERTICAL));
        rvMX.setAdapter(mxApdapter);
    }

}
