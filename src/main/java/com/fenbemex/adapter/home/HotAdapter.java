/*
 * Fills item_main_hot rows from MallBean items: the image from getImgname, loaded through the
 * three-argument GlideUtils.setImage, the module name, getGg and a status line. The status line is
 * gated by the login flag fixed at construction. Tapping a row opens GoodsDetailActivity with the
 * item's id under the key articleid.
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

public class HotAdapter extends PerfectAdapter{


    private AdapterClickListener adapterClickListener;
    private boolean isLogin;
    public HotAdapter(Context mContext, List mDatas, boolean isLogin) {
        super(mContext, R.layout.item_main_hot,mDatas);
        // This flag is fixed for the adapter's life, so a login change only shows after a new
        // adapter is built.
        this.isLogin = isLogin;
    }public void setClickListener (AdapterClickListener adapterClickListener){
        this.adapterClickListener = adapterClickListener;
    }
    @Override
    public void setData(PerfectViewholder holder, Object o) {
        final MallBean bean = (MallBean) o;
        ImageView imageView = (ImageView) holder.getView(R.id.adapter_main_img_hot);
        GlideUtils.setImage(bean.getImgname(),imageView,true);
        holder.setText(R.id.adapter_main_img_hot_name,bean.getModulename());
        holder.setText(R.id.adapter_main_img_hot_guige,bean.getGg());
        holder.setText(R.id.adapter_main_img_hot_status,
                isLogin?SymbolHelp.rmb+bean.getStatus():"会员可见");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mContext.startActivity(new Intent(mContext, GoodsDetailActivity.class).putExtra("articleid",bean.getId()));
            }
        });
    }
}
