/*
 * Binds a list of MeAddressEntity rows to item_address: the name and phone, the joined address
 * parts and a default mark shown only for the default address. Both taps go through a single
 * AdapterClickListener, with the type telling an edit from a choice.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.MeAddressEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

/**
 * 收货地址: consignee, phone, the address and the default mark. 编辑 reports type 0, a tap on the
 * row reports type 1 (choose this address).
 */
public class AddressAdapter extends PerfectAdapter {
    /**
     * Null until setClickListener is called; until then taps do nothing.
     */
    private AdapterClickListener adapterClickListener;

    public AddressAdapter(Context context, List<MeAddressEntity> list) {
        super(context, R.layout.item_address, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        MeAddressEntity entity = (MeAddressEntity) o;
        // Name and phone are separated by an ideographic space (U+3000).
        viewholder.setText(R.id.tv_address_name, entity.getName() + "\u3000" + entity.getTelphone());
        // Parts are joined in the order prefecture, city, province, street, with en quad spaces
        // (U+2000) between them.
        viewholder.setText(R.id.tv_address_detail, entity.getPrefecture() + "\u2000" + entity.getCity() + "\u2000"
                + entity.getProvince() + "\u2000" + entity.getUserAddress());
        viewholder.setVisible(R.id.tv_address_default, entity.getIsdefault());
        viewholder.setOnCLickListener(R.id.tv_address_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the holder at tap time, so it matches the row's
                // current slot.
                if (adapterClickListener != null) adapterClickListener.click(0, viewholder.getPosition());
            }
        });
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapterClickListener != null) adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }
}
