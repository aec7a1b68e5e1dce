/*
 * Binds GoodsCxEntity items to item_goods_cx rows, each with its mark text and its remark. A tap
 * reports type 0 and the row's position, and a listener set by the caller acts on it.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.GoodsCxEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 商品详情的促销行（标记 + 说明）；点击回调 click(0, 位置)，由页面弹出促销详情。
 */
public class GoodsCxAdapter extends PerfectAdapter {
    /**
     * Null until setClickListener is called, so rows ignore taps before then.
     */
    private AdapterClickListener adapterClickListener;

    public GoodsCxAdapter(Context context, List list) {
        super(context, R.layout.item_goods_cx, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder holder, Object o) {
        GoodsCxEntity bean = (GoodsCxEntity) o;
        holder.setText(R.id.tv_cx_bj, bean.getCxbj());
        holder.setText(R.id.tv_cx_remark, bean.getCxremark());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) {
                    // Takes the adapter position at tap time, not the one captured at bind time.
                    adapterClickListener.click(0, holder.getAdapterPosition());
                }
            }
        });
    }
}
