/*
 * Binds OrderTrackBean rows of returned goods as an image and a price only.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ReturnGoods2Adapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ReturnGoods2Adapter(Context context, List list) {
        super(context, R.layout.item_return_goods2, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        OrderTrackBean bean = (OrderTrackBean) object;
        GlideUtils.setImage(bean.getShimg(), (ImageView) viewholder.getView(R.id.iv_goods));
        // The price is SymbolHelp.rmb, then a U+2000 space character, then getShprice(). No other
        // field of the bean is shown, and no click handling is set here.
        viewholder.setText(R.id.tv_price, SymbolHelp.rmb+"\u2000"+bean.getShprice());
    }
}
