/*
 * Binds member records into rows of the item_member layout, with each member's name as the title
 * and nick name as the content. Row taps go to whatever listener the caller passed to
 * setClickListener.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.MemberBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class SearchHyAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public SearchHyAdapter(Context context, List list) {
        super(context, R.layout.item_member, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        // Every list item must be a MemberBean, because the cast throws for any other type.
        MemberBean data = (MemberBean) o;
        holder.setText(R.id.tvTitle, data.getName());
        holder.setText(R.id.tvContent, data.getNick_name());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Code 2 marks a member-row tap. The position is read when the tap happens,
                    // not at bind time, so it follows the row if the list shifts after binding.
                    adapterClickListener.click(2, holder.getAdapterPosition());
                }
            }
        });
    }
}
