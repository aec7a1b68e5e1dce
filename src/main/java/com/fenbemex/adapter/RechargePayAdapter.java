/*
 * Binds PayEntity payment methods for recharging: name, explanation, an image loaded through
 * GlideUtils, and a CheckBox that mirrors isCheck(). Taps on the row and on the box both report
 * code 0 with the row position to the listener from setClickListener.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.PayEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class RechargePayAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public RechargePayAdapter(Context context, List list) {
        super(context, R.layout.item_recharge_pay, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        PayEntity entity = (PayEntity) object;
        viewholder.setText(R.id.tv_name, entity.getPayName());
        viewholder.setText(R.id.tv_explain, entity.getExplain());
        GlideUtils.setImage(entity.getPayImageUrl(), (ImageView) viewholder.getView(R.id.iv_pay));

        CheckBox checkBox = (CheckBox) viewholder.getView(R.id.cb_select);
        // The box is set from the entity on every bind, so a recycled row shows this entity's
        // choice rather than the previous one's.
        checkBox.setChecked(entity.isCheck());

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0, viewholder.getPosition());
            }
        });

        // The adapter does not write the box state back to the entity; the shown check follows
        // isCheck() again at the next bind.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0, viewholder.getPosition());

            }
        });
    }
}
