/*
 * Shows the single delivery address kept in shared preferences as a one-row list, with a fixed
 * notice underneath. onCreate reads the stored receiver, mobile and address values, wraps them in
 * one MineBean and hands that one-element list to a PerfectAdapter, whose setData copies the
 * bean's three getters into the row's text views.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.bean.main.MineBean;

import java.util.ArrayList;
import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.view.MultiStateView;

/**
 * 地址管理
 */
public class AddressActivity extends BaseActivity {

    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.teZhushi)
    TextView teZhushi;
    @BindView(R.id.mulState)
    MultiStateView mulState;
    private List list = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        // Binding has to follow setContentView, because the annotated views are looked up in the
        // layout inflated there.
        ButterKnife.bind(this);
        setToolBar("地址管理");
        SharedPreferencesUtils sp=SharedPreferencesUtils.init();
        // Only this one entry is ever added, so the list always shows exactly one address row.
        list.add(new MineBean(sp.getStringVlue("shouhr"),sp.getStringVlue("mobile"),sp.getStringVlue("shouhdz")));
        teZhushi.setText("*注：按国家GSP规定，收货地址需和药品经营许可证上地址一致，如需要更改请联系客服人员！");
        PerfectAdapter adapter = new PerfectAdapter(activity, R.layout.item_mine_address, list) {
            @Override
            public void setData(PerfectViewholder viewHolder, Object o) {
                // The cast holds only because list contains nothing but MineBean objects.
                MineBean bean = (MineBean) o;
                viewHolder.setText(R.id.teSHR, bean.getTime());
                viewHolder.setText(R.id.tePhone, bean.getAmountCg());
                viewHolder.setText(R.id.teAddress, bean.getChange());
            }
        };
        // The RecyclerView draws no rows until it has a layout manager, so this is set along with
        // the adapter.
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        recycleview.setAdapter(adapter);
    }

}
