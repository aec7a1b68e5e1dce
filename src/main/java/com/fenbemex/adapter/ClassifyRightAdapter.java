/*
 * Binds ClassifyEntity items to item_classify_right grid cells, each with an image loaded from the
 * entity's URL and its name. Taps are reported only as a position, with type 0.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.ClassifyEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 二级分类网格（图片 + 名称）；点击回调 click(0, 位置)。
 */
public class ClassifyRightAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ClassifyRightAdapter(Context context, List list) {
        super(context, R.layout.item_classify_right, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        ClassifyEntity bean = (ClassifyEntity) o;
        // GlideUtils loads the URL into the cell's image view.
        GlideUtils.setImage(bean.getImageUrl(), (ImageView) holder.getView(R.id.iv_classify_right));
        holder.setText(R.id.tv_classify_right, bean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Uses the adapter position at tap time, so it stays correct after the list
                    // shifts.
                    adapterClickListener.click(0, holder.getAdapterPosition());
                }
            }
        });
    }
}
