/*
 * Binds BusinessTypeEntity items to item_business_type chips. Each chip shows the type text and
 * reflects the entity's check flag through its selected state and text colour. A tap only reports
 * the position, so the caller changes the check flags and refreshes the list to move the
 * highlight.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.BusinessTypeEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * Single-choice chips of business types or banks; the checked one is highlighted and a tap
 * reports its position.
 */
public class BusinessTypeAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public BusinessTypeAdapter(Context context, List list) {
        super(context, R.layout.item_business_type, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        BusinessTypeEntity entity = (BusinessTypeEntity) o;
        TextView tv = holder.getView(R.id.tv_business_type);
        tv.setText(entity.getClientType());
        // Selected state drives any state-dependent drawables in the layout; the text turns orange
        // when checked and dark grey otherwise.
        tv.setSelected(entity.isCheck());
        tv.setTextColor(entity.isCheck() ? 0xFFFF6600 : 0xFF333333);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Always reports type 0; the adapter itself never changes isCheck.
                    adapterClickListener.click(0, holder.getPosition());
                }
            }
        });
    }
}
