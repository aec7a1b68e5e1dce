/*
 * Binds LogisticsEntity rows into a vertical tracking timeline and styles each row by its adapter
 * position. Rows 0 and 1 get a 14dp marker with dra_yuan_logistics_qs, and later rows get an 8dp
 * marker with dra_yuan_logistics. Only row 1 shows the title and the ck view. Tapping the ck view
 * reports code 0 and the row position to the AdapterClickListener given through setClickListener.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.LogisticsEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.DensityUtil;

public class LogisticsQueryAdapter extends PerfectAdapter {
    /**
     * Optional: the ck handler checks it for null, so taps made before setClickListener is called
     * are ignored.
     */
    private AdapterClickListener adapterClickListener;

    public LogisticsQueryAdapter(Context context, List list) {
        super(context, R.layout.item_logistics_query, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        LogisticsEntity entity = (LogisticsEntity) object;
        TextView fwView = (TextView) viewholder.getView(R.id.tv_title);
        ImageView ivView = (ImageView) viewholder.getView(R.id.iv_remark);
        TextView ckView = (TextView) viewholder.getView(R.id.tv_order);
        TextView dateView = (TextView) viewholder.getView(R.id.tv_date);
        viewholder.setText(R.id.tv_content, entity.getContent());

        // Styling comes from the position, not the entity: in a list of five entries, positions 0
        // and 1 take the large marker and positions 2 to 4 the small one.
        int position = viewholder.getPosition();
        ConstraintLayout.LayoutParams ivParm = (android.support.constraint.ConstraintLayout.LayoutParams) ivView.getLayoutParams();
        // This is reset before the branches because only row 0 hides the date. Without it, a view
        // recycled from row 0 and reused lower down would keep its date invisible.
        dateView.setVisibility(View.VISIBLE);
        if (position == 0) {
            ivParm.width = DensityUtil.dip2px(mContext, 14);
            ivParm.height = DensityUtil.dip2px(mContext, 14);
            ivView.setLayoutParams(ivParm);
            ivView.setImageResource(R.drawable.dra_yuan_logistics_qs);
            viewholder.setVisible(R.id.v_top_line);
            dateView.setVisibility(View.INVISIBLE);
            fwView.setVisibility(View.GONE);
            ckView.setVisibility(View.GONE);
        } else if (position == 1) {
            ivParm.width = DensityUtil.dip2px(mContext, 14);
            ivParm.height = DensityUtil.dip2px(mContext, 14);
            ivView.setLayoutParams(ivParm);
            ivView.setImageResource(R.drawable.dra_yuan_logistics_qs);
            viewholder.setVisible(R.id.v_top_line, true);
            ckView.setVisibility(View.VISIBLE);
            fwView.setVisibility(View.VISIBLE);
            fwView.setText(entity.getTitle());
            //查看
            ckView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (adapterClickListener != null) {
                        // viewholder.getPosition() is evaluated when the tap happens, not when the
                        // row is bound.
                        adapterClickListener.click(0, viewholder.getPosition());
                    }
                }
            });
        } else {
            ivParm.width = DensityUtil.dip2px(mContext, 8);
            ivParm.height = DensityUtil.dip2px(mContext, 8);
            ivView.setLayoutParams(ivParm);
            ivView.setImageResource(R.drawable.dra_yuan_logistics);
            viewholder.setVisible(R.id.v_top_line, true);
            ckView.setVisibility(View.GONE);
            fwView.setVisibility(View.GONE);
        }
        // Date and time text are filled for every row; on row 0 the date text is set but stays
        // invisible.
        dateView.setText(entity.getDate());
        viewholder.setText(R.id.tv_time, entity.getTime());

    }
}
