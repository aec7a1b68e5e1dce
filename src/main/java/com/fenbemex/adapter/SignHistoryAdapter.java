/*
 * Shows sign-in history rows, each with a date, a time, and one line that combines where the
 * points came from with the reward.
 */
package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.SignBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class SignHistoryAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public SignHistoryAdapter(Context context, List list) {
        super(context, R.layout.item_sign_history, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        SignBean data = (SignBean) o;
        viewholder.setText(R.id.tv_history_date, data.getDate());
        viewholder.setText(R.id.tv_history_time, data.getTime());
        // Source and reward are joined by an ideographic space (U+3000), a full-width gap. For
        // example, source A and reward 10 become A, that wide space, then 10.
        viewholder.setText(R.id.tv_history_jf, data.getFrom() + "\u3000" + data.getReward());
    }
}
