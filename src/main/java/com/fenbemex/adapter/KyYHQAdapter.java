/*
 * Binds Coupon items to item_dialog_v2_coupon and keeps the code of the one chosen coupon. Each
 * tap toggles that choice, then redraws every row so only the chosen one is dimmed. The listener
 * gets type 1 when the chosen coupon is tapped again and type 0 when another one is picked.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.view.View;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.Coupon;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.utils.SymbolHelp;

/**
 * 可用优惠券: usable coupons at checkout. The chosen coupon is dimmed; tapping it again reports
 * type 1 (drop it), tapping another reports type 0 (use it).
 */
public class KyYHQAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;
    /**
     * Code of the chosen coupon; empty when none is chosen. Matched with equals against each
     * coupon's code.
     */
    private String mChosenCode = "";

    public KyYHQAdapter(Context context, List<Coupon> list) {
        super(context, R.layout.item_dialog_v2_coupon, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object o) {
        final Coupon coupon = (Coupon) o;
        // The chosen row is drawn at 30% opacity and the rest fully opaque.
        viewholder.itemView.setAlpha(mChosenCode.equals(coupon.getCode()) ? 0.3f : 1f);
        viewholder.setText(R.id.tv_coupon_title, coupon.getCouponname());
        viewholder.setText(R.id.tv_coupon_discount, SymbolHelp.rmb + coupon.getDiscount());
        viewholder.setText(R.id.tv_coupon_message, coupon.getType());
        // The date row of the shared layout is always hidden here.
        viewholder.getView(R.id.ll_coupon_date).setVisibility(View.GONE);
        viewholder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggle: tapping the chosen coupon clears the choice and reports 1; tapping
                // coupon B while A is chosen makes B the choice and reports 0.
                boolean isChosen = mChosenCode.equals(coupon.getCode());
                mChosenCode = isChosen ? "" : coupon.getCode();
                // Redraws all rows, so the coupon chosen before returns to full opacity.
                notifyDataSetChanged();
                if (adapterClickListener != null) {
                    adapterClickListener.click(isChosen ? 1 : 0, viewholder.getPosition());
                }
            }
        });
    }
}
