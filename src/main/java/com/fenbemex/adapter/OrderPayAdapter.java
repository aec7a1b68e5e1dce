/*
 * Binds SettlementBean payment options, showing the name, a remark and a select icon. The row and
 * the icon both report code 10 with the row position. The adapter never changes isPaySelect
 * itself, so a new selection only shows once the beans are updated and the rows are bound again.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.SettlementBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class OrderPayAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public OrderPayAdapter(Context context, List list) {
        super(context, R.layout.item_pay_v2, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        SettlementBean bean = (SettlementBean) object;
        viewholder.setText(R.id.tv_pay_name, bean.getPayName());
        TextView remarkView = (TextView) viewholder.getView(R.id.tv_pay_remark);
        // The remark shows only for the selected option and only when it is not empty; an
        // unselected option hides its remark even if one is set.
        if (bean.isPaySelect() && !bean.getRemark().isEmpty()) {
            remarkView.setText(bean.getRemark());
            remarkView.setVisibility(View.VISIBLE);
        }else {
            remarkView.setVisibility(View.GONE);
        }

        ImageView ivSelect = (ImageView) viewholder.getView(R.id.iv_pay_select);
        // Visibility alone marks the chosen option; unselected rows show no icon at all.
        ivSelect.setVisibility(bean.isPaySelect() ? View.VISIBLE : View.GONE);

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(10, viewholder.getPosition());
            }
        });

        ivSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(10, viewholder.getPosition());
            }
        });
    }
}
