/*
 * Renders search-history entries, each showing its text, with two tap targets per row: a clear
 * button and the row itself. Both report to the same listener with a different code, so the caller
 * decides whether to remove the entry or reuse it.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.main.HistoryBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class SearchHyHistoryAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public SearchHyHistoryAdapter(Context context, List list) {
        super(context, R.layout.item_main_selectgood_history, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        HistoryBean t = (HistoryBean) o;
        holder.setText(R.id.history_goodname, t.getContent());

        // Code 0 is sent for the clear button, along with the holder's position at the moment of
        // the tap.
        holder.setOnCLickListener(R.id.history_clear, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    adapterClickListener.click(0, holder.getPosition());
                }
            }
        });

        // Code 1 is sent for a tap anywhere else on the row. With no listener set, both kinds of
        // tap are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    adapterClickListener.click(1, holder.getPosition());
                }
            }
        });
    }
}
