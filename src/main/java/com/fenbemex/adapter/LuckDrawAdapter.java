/*
 * Feeds a RecyclerView of prize rows that looks endless: the item count is Integer.MAX_VALUE, and
 * each position wraps onto the data list by modulo.
 */
package com.fenbemex.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.PrizeEntity;

import java.util.List;

public class LuckDrawAdapter extends RecyclerView.Adapter {
    private final Context mContext;
    private final List mData;

    public LuckDrawAdapter(Context context, List data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast makes this call resolve to the BaseViewHolder overload below instead of
        // recursing into this method.
        onBindViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;
    }

    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // With an empty list nothing is bound, so the row keeps the texts from its layout or from
        // a previous bind.
        if (mData.size() > 0) {
            // Modulo maps any position into range: with three prizes, position 7 shows index 1 and
            // position 9 shows index 0.
            PrizeEntity entity = (PrizeEntity) mData.get(position % mData.size());
            holder.nameView.setText(entity.getName());
            holder.prizeView.setText(entity.getPrize());

        }
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_luck_draw, parent, false);
        return new BaseViewHolder(view);
    }

    class BaseViewHolder extends RecyclerView.ViewHolder {
        TextView nameView;
        TextView prizeView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            prizeView = itemView.findViewById(R.id.tv_prize);
        }
    }
}
