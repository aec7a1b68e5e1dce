/*
 * Binds WdhbEntity records into rows that show the fee after a fixed label, a remark, and the date
 * with its time. A row tap is reported to the listener with code 0.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.WdhbEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class WdhbAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public WdhbAdapter(Context context, List list) {
        super(context, R.layout.item_wdhb, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        WdhbEntity data = (WdhbEntity) o;
        TextView tv_name = (TextView) holder.getView(R.id.tv_name);
        // The label prefix is fixed text, and the fee is appended exactly as returned, so any
        // formatting such as decimals comes from the entity.
        tv_name.setText("红包金额："+data.getFee());
        holder.setText(R.id.tv_remark, data.getRemark());
        // Date and time are separated by an en quad space (U+2000), which leaves a wide gap
        // between them on one line.
        holder.setText(R.id.tv_date, data.getDate()+"\u2000"+data.getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are dropped until setClickListener has been called. The position is read at
                // the moment of the tap.
                if (adapterClickListener != null){
                    adapterClickListener.click(0, holder.getPosition());
                }
            }
        });
    }
}
