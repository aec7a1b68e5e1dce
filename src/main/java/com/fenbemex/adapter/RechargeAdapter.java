/*
 * Binds RechargeEntity amount tiles: a fixed fee shown in a TextView or, when the fee is 0, an
 * EditText for a custom amount. The checked state picks backgrounds, text colours and focus. A
 * TextWatcher writes the typed amount back into the bound entity. Taps on either view report code
 * 0 with the row position to the listener from setClickListener.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.basic.AdapterClickListener;
import com.fenbemex.bean.RechargeEntity;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;

public class RechargeAdapter extends PerfectAdapter {
    private AdapterClickListener adapterClickListener;

    public RechargeAdapter(Context context, List list) {
        super(context, R.layout.item_recharge, list);
    }

    public void setClickListener(AdapterClickListener adapterClickListener) {
        this.adapterClickListener = adapterClickListener;
    }

    @Override
    public void setData(final PerfectViewholder viewholder, Object object) {
        final RechargeEntity entity = (RechargeEntity) object;
        final EditText chargeEdit = (EditText) viewholder.getView(R.id.et_charge);
        TextView chargeView = (TextView) viewholder.getView(R.id.tv_charge);
        TextView discountView = (TextView) viewholder.getView(R.id.tv_discount);
        viewholder.setText(R.id.tv_discount, entity.getDiscount());


        // A fee of 0 marks the custom tile: its title becomes the hint, and only the EditText is
        // visible.
        if (entity.getFee() == 0) {
            chargeView.setVisibility(View.GONE);
            chargeEdit.setVisibility(View.VISIBLE);
            chargeEdit.setHint(entity.getTitle());
            if (entity.isCheck()) {
                chargeEdit.setBackgroundResource(R.drawable.dra_recharge_select);
                chargeEdit.setTextColor(mContext.getResources().getColor(R.color.titlecolor));
                // Only the checked custom tile takes focus and shows a cursor. The unchecked one
                // clears focus so a recycled view does not keep it.
                chargeEdit.requestFocus();
                chargeEdit.setFocusableInTouchMode(true);
                chargeEdit.setFocusable(true);
                chargeEdit.setCursorVisible(true);
            } else {
                chargeEdit.setBackgroundResource(R.drawable.dra_recharge_no_select);
                chargeEdit.setTextColor(mContext.getResources().getColor(R.color.heise));
                chargeEdit.clearFocus();
                chargeEdit.setCursorVisible(false);
            }

        } else {
            chargeView.setVisibility(View.VISIBLE);
            chargeEdit.setVisibility(View.GONE);
            // Appending "" turns the int fee into text; a fee of 100 shows as 100.
            chargeView.setText(entity.getFee() + "");
            chargeView.setBackgroundResource(entity.isCheck() ? R.drawable.dra_recharge_select : R.drawable.dra_recharge_no_select);
        }
        discountView.setTextColor(mContext.getResources().getColor(entity.isCheck() ? R.color.titlecolor : R.color.recharge_discount_unselect));

        // The watcher from the previous bind is kept in the view's tag under R.id.et_charge.
        // Removing it first stops a recycled EditText from still writing into the entity it showed
        // before.
        Object oldWatcher = chargeEdit.getTag(R.id.et_charge);
        if (oldWatcher instanceof TextWatcher) {
            chargeEdit.removeTextChangedListener((TextWatcher) oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    // Only whole numbers are stored: "50" stores 50, while "", "5.5" or a value
                    // beyond int range throws and stores 0.
                    entity.setRechargeAmount(Integer.parseInt(charSequence.toString()));
                }catch (NumberFormatException exp){
                    entity.setRechargeAmount(0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        };
        chargeEdit.addTextChangedListener(watcher);
        // The watcher is stored right after it is added so the next bind of this view can find and
        // remove it.
        chargeEdit.setTag(R.id.et_charge, watcher);
        chargeEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0, viewholder.getPosition());

            }
        });
        chargeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adapterClickListener.click(0, viewholder.getPosition());

            }
        });
    }
}
