/*
 * Fills the horizontal header list with TopBean columns. Each column shows a name, an optional
 * left image and a divider after it, and the last column is styled differently.
 */
package com.alrabex.table;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHolder> {
    private ArrayList titles;
    private Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        View lineView;
        /**
         * Background from item_top, captured once per holder so a reused holder can restore it
         * after serving as the last column.
         */
        Drawable defaultBackground;
        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleText);
            lineView = itemView.findViewById(R.id.v_line);
            defaultBackground = titleView.getBackground();
        }
    }

    public TopAdapter(ArrayList titles, Context context) {
        this.titles = titles;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TopBean topBean = (TopBean) titles.get(position);
        holder.titleView.setText(topBean.getName());
        // -1 means no image; otherwise the id is loaded as a Drawable and placed at the start of
        // the text.
        if(topBean.getDrawable() != -1){
            //获取取到的相应的图片
            Drawable drawable = context.getResources().getDrawable(topBean.getDrawable());
            holder.titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
        // The last column gets the right_top_bk background and no divider line. Every other
        // position restores the default background and shows the line, which a recycled former
        // last column needs.
        if(position == (titles.size() - 1)){
            holder.titleView.setBackgroundResource(R.drawable.right_top_bk);
            holder.lineView.setVisibility(View.GONE);
        }else {
            holder.titleView.setBackgroundDrawable(holder.defaultBackground);
            holder.lineView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_top, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return titles.size();
    }
}
