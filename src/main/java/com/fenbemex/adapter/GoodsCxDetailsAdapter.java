package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.bean.GoodsCxEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 促销详情弹窗的列表（标记 + 完整说明）。
 */
public class GoodsCxDetailsAdapter extends PerfectAdapter {

    public GoodsCxDetailsAdapter(Context context, List list) {
        super(context, R.layout.item_goods_cx, list);
    }

    @Override
    public void setData(PerfectViewholder holder, Object o) {
        GoodsCxEntity bean = (GoodsCxEntity) o;
        holder.setText(R.id.tv_cx_bj, bean.getCxbj());
        holder.setText(R.id.tv_cx_remark, bean.getCxremark());
    }
}
