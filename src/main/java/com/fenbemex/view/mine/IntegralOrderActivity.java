/*
 * Points-order screen that shows no records. After binding, it sets the empty-state image and
 * message on mulState and switches it to state 2; recycleview gets no adapter.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

import zzsk.com.basic_module.view.MultiStateView;

public class IntegralOrderActivity extends BaseActivity {


    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.mulState)
    MultiStateView mulState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order);
        ButterKnife.bind(this);
        setToolBar("积分订单");
        mulState.setImageAndButton(R.drawable.noorder_jf, "", "您还没有进行积分兑换，这里是空的~", null);
        // 2: empty state
        mulState.setViewState(2);

    }
}
