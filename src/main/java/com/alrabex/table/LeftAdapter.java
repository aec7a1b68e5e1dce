/*
 * Shows the row titles of the left column, one text per list element, in item_left rows, and can
 * force every title to a fixed width.
 */
package com.alrabex.table;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class LeftAdapter extends RecyclerView.Adapter<LeftAdapter.MyViewHolder> {

    private Context context;
    private ArrayList list;
    /**
     * 0 leaves the width from item_left; TableView.setTitleWidth sets it to the title cell's width
     * so the column lines up under it.
     */
    private int width = 0;

    LeftAdapter(ArrayList list, Context context) {
        this.list = list;
        this.context = context;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;

        public MyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.titleText);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Elements must be CharSequence, such as String, or the cast throws.
        holder.titleView.setText((CharSequence) list.get(position));
        if(width!= 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.titleView.getLayoutParams();
            layoutParams.width = width;
            holder.titleView.setLayoutParams(layoutParams);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_left, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes effect only on rows bound afterwards, hence the notifyDataSetChanged call in
     * TableView.setTitleWidth.
     */
    public void setWidth(int width){
        this.width = width;
    }

}
