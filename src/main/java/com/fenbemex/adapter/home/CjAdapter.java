/*
 * Binds each ManufacturerRecommendBean in the list to an item_cjtj row. The logo view gets the
 * image from getSccjimg, and tapping the row opens BrandlistActivity carrying getSccj.
 * PerfectAdapter supplies the holder and the context, and calls setData once per item.
 */
package com.fenbemex.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.main.ManufacturerRecommendBean;
import com.fenbemex.view.goods.BrandlistActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CjAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;
    public CjAdapter(Context mContext, List mDatas) {
        super(mContext, R.layout.item_cjtj, mDatas);
    }
    public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        // The list must hold only ManufacturerRecommendBean objects, or this cast throws
        // ClassCastException.
        final ManufacturerRecommendBean bean = (ManufacturerRecommendBean) o;

        ImageView ivPplogo = (ImageView) holder.getView(R.id.iv_pplogo);
        GlideUtils.setImage(bean.getSccjimg(), ivPplogo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind sets a new listener, so a recycled row opens the brand list for the
                // bean it currently shows, passed under the key billno.
                mContext.startActivity(new Intent(mContext, BrandlistActivity.class).putExtra("billno",bean.getSccj()));
            }
        });

    }
}
