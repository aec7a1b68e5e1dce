/*
 * Fills item_main_tuijian rows from MallBean items with the image from getImgname, the module name
 * and a price line. Tapping a row opens GoodsDetailActivity with the item's id. The price line
 * depends on the login flag captured at construction.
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

public class JyBjAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;
    private boolean isLogin;
    public JyBjAdapter(Context mContext, List mDatas, boolean isLogin) {
        super(mContext, R.layout.item_main_tuijian,mDatas);
        this.isLogin = isLogin;
    }public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        // The list must hold only MallBean objects, or this cast throws ClassCastException.
        final MallBean bean = (MallBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.adapter_main_img_tuijian);

        GlideUtils.setImage(bean.getImgname(),imageView);

        holder.setText(R.id.adapter_main_img_goodname,bean.getModulename());
        holder.setText(R.id.adapter_main_img_goodprice,
                isLogin?SymbolHelp.rmb+bean.getStatus():"会员可见");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each bind installs a fresh listener, so a recycled row always opens its current
                // item.
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });
    }
}
