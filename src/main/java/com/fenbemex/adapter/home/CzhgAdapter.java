/*
 * Fills item_main_hg_mz rows from MallBean items: the image from getImage_url, a title built from
 * the name and getGg, and a description that depends on the login flag given at construction. A
 * tap on any row opens GoodsDetailActivity with the bean's id under the key articleid.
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
import zzsk.com.basic_module.utils.image.GlideUtils;

public class CzhgAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;
    private boolean isLogin;
    public CzhgAdapter(Context mContext, List mDatas, boolean isLogin) {
        super(mContext, R.layout.item_main_hg_mz,mDatas);
        // This flag is read on every bind but set only here, so a change in login state shows only
        // after a new adapter is built.
        this.isLogin = isLogin;
    }public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        final  MallBean bean = (MallBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.adapter_main_everyweekselect);

        GlideUtils.setImage(bean.getImage_url(),imageView);

        // The name and getGg are joined by a newline, so the text view shows them on separate
        // lines.
        holder.setText(R.id.tv_goods_name,bean.getName()+"\n"+bean.getGg());
        holder.setText(R.id.tv_goods_desribe,
                isLogin?bean.getCx_desribe():"会员可见");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });

    }
}
