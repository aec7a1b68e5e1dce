/*
 * Binds OrderTrackBean rows of goods to pick for return: image, name, spec, price, quantity and a
 * CheckBox. Tapping the row flips the box and copies the new state into the bean, so the selection
 * lives in the beans rather than in the recycled views.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.TextViewUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ReturnGoodsAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public ReturnGoodsAdapter(Context context, List list) {
        super(context, R.layout.item_return_goods, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        final OrderTrackBean bean = (OrderTrackBean) object;
        GlideUtils.setImage(bean.getShimg(), (ImageView) viewholder.getView(R.id.iv_goods),true);
        viewholder.setText(R.id.tv_name, bean.getShname());
        viewholder.setText(R.id.tv_gg, bean.getShgg());
        viewholder.setText(R.id.tv_price, TextViewUtils.changLastsize(SymbolHelp.rmb+bean.getShprice()));
        viewholder.setText(R.id.tv_num, SymbolHelp.cheng+bean.getShnum());
        final CheckBox checkBox=(CheckBox)viewholder.getView(R.id.cb_goods);
        // The check is restored from the bean on each bind; without this, a recycled view would
        // show the previous item's check.
        checkBox.setChecked(bean.isCheck());

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bean is the final local of this bind, so the listener set here updates the
                // item this view currently shows. The AdapterClickListener is not called.
                checkBox.setChecked(!checkBox.isChecked());
                bean.setCheck(checkBox.isChecked());
            }
        });
    }
}
