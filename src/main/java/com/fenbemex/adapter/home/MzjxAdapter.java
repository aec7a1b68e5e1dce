/*
 * Fills item_main_everyweekselect rows from MallBean items with the image from getImage_url, the
 * name and a price. Tapping a row opens GoodsDetailActivity with the item's id under articleid.
 * Which price text appears depends on the login flag passed to the constructor.
 */
package com.fenbemex.adapter.home;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.goods.MallBean;
import com.fenbemex.view.goods.GoodsDetailActivity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 每周精选适配器
 */

public class MzjxAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;
    private boolean isLogin;
    public MzjxAdapter(Context mContext, List mDatas,boolean isLogin) {
        super(mContext, R.layout.item_main_everyweekselect,mDatas);
        // The flag is kept for the adapter's life with no setter, so a login change requires
        // building a new adapter.
        this.isLogin =isLogin;
    }public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        final  MallBean bean = (MallBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.adapter_main_everyweekselect);

        GlideUtils.setImage(bean.getImage_url(),imageView);

        holder.setText(R.id.tv_goods_name,bean.getName());
        holder.setText(R.id.tv_goods_price,
                isLogin?SymbolHelp.rmb+bean.getPrice():"会员可见");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });

    }
}
