/*
 * Binds a list of ContentBean rows to the item_content row layout for a RecyclerView.
 * onCreateViewHolder inflates each row, and MyViewHolder looks up its five text views and five
 * layouts once. onBindViewHolder casts the element at the position to ContentBean, fills three
 * main columns, shows or hides two optional sub-columns, and applies colour and left-drawable
 * resource ids unless they are -1. The list is kept by reference, so its owner refills it in place
 * and then notifies the adapter.
 */
package com.alrabex.table;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class ContentAdapter extends RecyclerView.Adapter<ContentAdapter.MyViewHolder> {
    /**
     * Raw list; every element must be a ContentBean or onBindViewHolder throws ClassCastException.
     */
    private List contentBeanList;
    private Context context;

    /**
     * Caches the row's views so binding does no findViewById; t0..t4 and l0..l4 in item_content
     * map in order to these fields.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView textOne, textTwo, textThree, subTextThree, subTextFour;
        LinearLayout layoutOne, layoutTwo, layoutThree, layoutSubThree, layoutSubFour;

        public MyViewHolder(View itemView) {
            super(itemView);
            textOne = (TextView) itemView.findViewById(R.id.t0);
            textTwo = (TextView) itemView.findViewById(R.id.t1);
            textThree = (TextView) itemView.findViewById(R.id.t2);
            subTextThree = (TextView) itemView.findViewById(R.id.t3);
            subTextFour = (TextView) itemView.findViewById(R.id.t4);

            layoutOne = (LinearLayout) itemView.findViewById(R.id.l0);
            layoutTwo = (LinearLayout) itemView.findViewById(R.id.l1);
            layoutThree = (LinearLayout) itemView.findViewById(R.id.l2);
            layoutSubThree = (LinearLayout) itemView.findViewById(R.id.l3);
            layoutSubFour = (LinearLayout) itemView.findViewById(R.id.l4);

        }
    }

    /**
     * 数据加载
     *
     * @param contentBeanList
     */
    ContentAdapter(List contentBeanList, Context context) {
        this.contentBeanList = contentBeanList;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        //显示数据
        ContentBean contentBean = (ContentBean) contentBeanList.get(position);
        holder.textOne.setText(contentBean.getT0());
        holder.textTwo.setText(contentBean.getT1());
        holder.textThree.setText(contentBean.getT2());
        // A null sub-text hides its whole layout with GONE, so it takes no space. The else branch
        // matters because holders are reused, and a recycled row may still show the previous
        // item's sub-column.
        if(contentBean.getT3()!=null){
            holder.layoutSubThree.setVisibility(View.VISIBLE);
            holder.subTextThree.setText(contentBean.getT3());
        }else {
            holder.layoutSubThree.setVisibility(View.GONE);
        }

        if(contentBean.getT4()!=null){
            holder.layoutSubFour.setVisibility(View.VISIBLE);
            holder.subTextFour.setText(contentBean.getT4());
        }else {
            holder.layoutSubFour.setVisibility(View.GONE);
        }

        // -1 means keep the layout's text colour; any other value is a colour resource id resolved
        // through Resources.getColor.
        if (contentBean.getColor0() != -1) {
            holder.textOne.setTextColor(context.getResources().getColor(contentBean.getColor0()));
        }

        if (contentBean.getColor1() != -1) {
            holder.textTwo.setTextColor(context.getResources().getColor(contentBean.getColor1()));
        }

        if (contentBean.getColor2() != -1) {
            holder.textThree.setTextColor(context.getResources().getColor(contentBean.getColor2()));
        }

        if(contentBean.getColor3() != -1){
            holder.subTextThree.setTextColor(context.getResources().getColor(contentBean.getColor3()));
        }

        // A drawable id other than -1 left-aligns the third column with 20-pixel side margins and
        // puts that image at its start.
        if (contentBean.getDrawable_left2() != -1) {
            //textThree靠左显示
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.textThree.getLayoutParams();
            layoutParams.gravity = Gravity.LEFT;
            layoutParams.setMargins(20, 0, 20, 0);
            holder.textThree.setLayoutParams(layoutParams);

            //获取取到的相应的图片
            Drawable drawable = context.getResources().getDrawable(contentBean.getDrawable_left2());

            holder.textThree.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }


    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_content, parent, false);
        return new MyViewHolder(root);
    }

    @Override
    public int getItemCount() {
        return contentBeanList.size();
    }
}
