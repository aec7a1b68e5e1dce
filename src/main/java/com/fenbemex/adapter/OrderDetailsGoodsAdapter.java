/*
 * Binds OrderTrackBean goods rows on an order detail screen: image, name, spec, quantity, unit
 * price and total amount. A tv_comment button appears only after setShowPl(true) has been called
 * and only for items not yet evaluated. A tap on the row reports code 0 and a tap on tv_comment
 * reports code 1, each with the row position, to the listener given by setClickListener.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.mine.OrderTrackBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class OrderDetailsGoodsAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    /**
     * This is read at bind time, so a change made through setShowPl only reaches rows bound after
     * the call.
     */
    private boolean isShowPl = false;

    public OrderDetailsGoodsAdapter(Context context, List list) {
        super(context, R.layout.item_mine_order_detail, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        OrderTrackBean mallBean = (OrderTrackBean) object;
        ImageView mImgoods = (ImageView) viewholder.getView(R.id.mine_myorderdetail_goodimg);
        GlideUtils.setImage(mallBean.getShimg(), mImgoods, true);
        viewholder.setText(R.id.mine_myorderdetail_goodname, mallBean.getShname());
        viewholder.setText(R.id.mine_myorderdetail_gg, mallBean.getShgg());
        viewholder.setText(R.id.mine_myorderdetail_num, ("数量：") + mallBean.getShnum());
        viewholder.setText(R.id.mine_myorderdetail_price, SymbolHelp.rmb + mallBean.getShprice());
        // The total is the bean's own amount value; it is not worked out here from quantity and
        // price.
        viewholder.setText(R.id.tv_amount, "总价" + SymbolHelp.rmb + mallBean.getAmount());

        // With isShowPl true, an evaluated item hides the button and an unevaluated one shows it;
        // with isShowPl false the button is hidden for every item.
        viewholder.getView(R.id.tv_comment).setVisibility(isShowPl && !(mallBean.isEvalute()) ? View.VISIBLE : View.GONE);

        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0, viewholder.getPosition());
            }
        });

        viewholder.getView(R.id.tv_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapterClickListener.click(1, viewholder.getPosition());
            }
        });
    }

    public void setShowPl(boolean showPl) {
        isShowPl = showPl;
    }
}
