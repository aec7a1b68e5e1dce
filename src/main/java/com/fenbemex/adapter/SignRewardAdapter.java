/*
 * Lists reward entries in the item_sign_reward layout, with each row showing an entry's name as
 * its title and its value beside it.
 */
package com.fenbemex.adapter;

import android.content.Context;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.RewardBean;
import com.fenbemex.bean.SignBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class SignRewardAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public SignRewardAdapter(Context context, List list) {
        super(context, R.layout.item_sign_reward, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(PerfectViewholder viewholder, Object o) {
        SignBean data = (SignBean) o;
        RewardBean rewardBean = (RewardBean) o;
        // Name and value go to the text views exactly as the bean returns them; this method does
        // no formatting or null handling.
        viewholder.setText(R.id.tv_reward_title, rewardBean.getName());
        viewholder.setText(R.id.tv_reward_value, rewardBean.getValue());
    }
}
