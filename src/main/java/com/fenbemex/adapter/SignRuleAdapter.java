/*
 * Displays a list of sign-in rules as one text row per item, where an item can be any object.
 */
package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class SignRuleAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public SignRuleAdapter(Context context, List list) {
        super(context, R.layout.item_sign_rule, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        // The row text is the item's toString(), so a list of strings shows them unchanged. A null
        // item throws here.
        viewholder.setText(R.id.tv_name, o.toString());
    }
}
