/*
 * Binds ClassifyEntity items to item_classify_left rows, styling each row from the entity's select
 * flag. A tap reports only the position, so the caller updates the select flags and refreshes the
 * list for the highlight to move.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.ClassifyEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 一级分类列表，选中项高亮；点击回调 click(0, 位置)。
 */
public class ClassifyLeftAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ClassifyLeftAdapter(Context context, List list) {
        super(context, R.layout.item_classify_left, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        ClassifyEntity bean = (ClassifyEntity) o;
        TextView name = holder.getView(R.id.tv_classify_left);
        name.setText(bean.getName());
        // Selected rows are white on a light grey column; other rows take the grey.
        name.setBackgroundColor(bean.isSelect() ? 0xffffffff : 0xfff5f5f5);
        // Text colour comes from resources: the primary colour for the selected row, black
        // otherwise.
        name.setTextColor(mContext.getResources().getColor(bean.isSelect() ? R.color.colorPrimary : R.color.black));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Uses the adapter position at tap time rather than the one captured at bind
                    // time.
                    adapterClickListener.click(0, holder.getAdapterPosition());
                }
            }
        });
    }
}
