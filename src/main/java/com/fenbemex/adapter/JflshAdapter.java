/*
 * Binds JflshEntity items to the item_recharge_history layout: the note, the date and time joined
 * by an en quad space, and the points change.
 */
package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.bean.JflshEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 积分流水：备注、日期时间、积分变动（收入带 +）
 */
public class JflshAdapter extends PerfectAdapter {

    public JflshAdapter(Context context, List list) {
        super(context, R.layout.item_recharge_history, list);
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object object) {
        JflshEntity entity = (JflshEntity) object;
        viewholder.setText(R.id.tv_name, entity.getName());
        viewholder.setText(R.id.tv_date, entity.getDate() + "\u2000" + entity.getTime());
        // A plus sign is added only to gains: 50 shows "+50", -20 shows "-20" and 0 shows "0".
        viewholder.setText(R.id.tv_amount, (entity.getJf() > 0 ? "+" : "") + entity.getJf());
    }
}
