/*
 * Fills item_gridview cells from MallBean items with an icon from getImgname, loaded through
 * GlideUtils.setMoudleImage, and the module name. Tapping a cell does not open a screen directly;
 * instead it hands the context and the item's getStatus value to MessageIntentUtils.setIntent.
 */
package com.fenbemex.adapter.home;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.view.utils.MessageIntentUtils;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 首页按钮
 */
public class MoudleAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;

    public MoudleAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_gridview,mDatas);
    }public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        // A non-MallBean entry in the list throws ClassCastException here.
        final MallBean bean = (MallBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.adapter_mokuai_image);
        GlideUtils.setMoudleImage(bean.getImgname(),imageView);
        holder.setText(R.id.adapter_mokuai_name,bean.getModulename());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the goods adapters, no id is passed here; getStatus is the only item
                // value the click forwards.
                MessageIntentUtils.setIntent(mContext, bean.getStatus());
            }
        });
    }
}
