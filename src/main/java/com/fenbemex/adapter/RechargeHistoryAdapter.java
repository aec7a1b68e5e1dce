/*
 * Binds RechargeHistoryEntity rows by writing name, date and amount into three TextViews.
 */
package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.RechargeHistoryEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class RechargeHistoryAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public RechargeHistoryAdapter(Context context, List list) {
        super(context, R.layout.item_recharge_history, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    /**
     * Each bind overwrites all three texts, so a recycled row never keeps a previous entry's
     * values. No view here gets a click listener.
     */
    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        RechargeHistoryEntity entity = (RechargeHistoryEntity) object;
        viewholder.setText(R.id.tv_name, entity.getName());
        viewholder.setText(R.id.tv_date, entity.getDate());
        viewholder.setText(R.id.tv_amount, entity.getAmount());
    }
}
