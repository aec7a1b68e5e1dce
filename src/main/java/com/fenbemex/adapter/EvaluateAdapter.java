/*
 * Binds EvaluateEntity items to item_evaluate rows: an avatar loaded from the entity's path, then
 * the user, date, text and a star bar set from the entity's level.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.view.StarBar;
import com.fenbemex.bean.EvaluateEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 评价列表：用户、时间、内容与星级。
 */
public class EvaluateAdapter extends PerfectAdapter {

    public EvaluateAdapter(Context context, List list) {
        super(context, R.layout.item_evaluate, list);
    }

    @Override
    public void setData(PerfectViewholder holder, Object o) {
        EvaluateEntity bean = (EvaluateEntity) o;
        // setUserImage is the avatar form of the GlideUtils loader.
        GlideUtils.setUserImage(bean.getPath(), (ImageView) holder.getView(R.id.iv_evaluate_user));
        holder.setText(R.id.tv_evaluate_user, bean.getUser());
        holder.setText(R.id.tv_evaluate_date, bean.getDate());
        holder.setText(R.id.tv_evaluate_content, bean.getContent());
        ((StarBar) holder.getView(R.id.sb_evaluate)).setStarMark(bean.getLevel());
    }
}
