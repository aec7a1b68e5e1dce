/*
 * Full-width popup at the top of the screen with a translucent dark backdrop, a close icon and a
 * three-column grid of MineBean entries. setData binds the list and highlights the entry whose
 * name matches the given one. Tapping an entry highlights it, dismisses the popup and passes the
 * bean to the supplied listener. lasTv and lasV remember the highlighted row so its highlight can
 * be cleared when another row is picked or when its view is reused for a different entry.
 */
package com.fenbemex.basic.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.main.MineBean;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 顶部弹窗
 */
public class TopPopuWindow extends PopupWindow {
    private Context context;
    private View mView;
    /**
     * lasTv and lasV are always set and cleared together, so checking lasTv for null also guards
     * lasV.
     */
    private TextView lasTv;
    private View lasV;

    public TopPopuWindow() {
        context = AppManager.context;
        mView = ((LayoutInflater) (context.getSystemService(context.LAYOUT_INFLATER_SERVICE))).inflate(R.layout.popu_top_fl, null);

        //设置弹出窗体的View
        this.setContentView(mView);
        //设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.Animation_Top);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Together with focusable and a background, this lets a tap outside the popup close it.
        setOutsideTouchable(true);
    }

    /**
     * The listener must not be null, because every entry tap calls it. name selects the entry that
     * starts highlighted.
     */
    public void setData(List list, String name, OnPopuWindowDisMissListener onPopuWindowDisMissListener) {
        ImageView ivClose = (ImageView) mView.findViewById(R.id.ivClose);
        RecyclerView recyclerView = (RecyclerView) mView.findViewById(R.id.recycleview);

        //关闭
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Entries are laid out three per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        recyclerView.setAdapter(new PerfectAdapter(AppManager.activity, R.layout.item_fl_top, list) {

            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                MineBean mineBean = (MineBean) o;
                TextView textView = (TextView) viewholder.getView(R.id.tvFl);
                textView.setText(mineBean.getName());
                ImageView imageView = (ImageView) viewholder.getView(R.id.imageView);
                GlideUtils.setImage(mineBean.getIcon(), imageView);
                viewholder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (lasTv != null) {
                            // Returns the previously picked row to no background and gray text
                            // before the new row is highlighted.
                            lasV.setBackgroundResource(0);
                            lasTv.setTextColor(context.getResources().getColor(R.color.gray));
                        }
                        viewholder.itemView.setBackgroundResource(R.drawable.bk_kongxin_red);
                        textView.setTextColor(context.getResources().getColor(R.color.red));
                        lasTv = textView;
                        lasV = viewholder.itemView;
                        // The popup is dismissed before the listener runs, so the listener sees it
                        // already closing.
                        dismiss();
                        onPopuWindowDisMissListener.OnListener(mineBean);
                    }
                });
                // Binding restores the highlight for the entry matching name, so the chosen entry
                // stays marked when rows are rebound during scrolling.
                if (mineBean.getName().equals(name)) {
                    if (lasTv != null) {
                        lasV.setBackgroundResource(0);
                        lasTv.setTextColor(context.getResources().getColor(R.color.gray));
                    }
                    viewholder.itemView.setBackgroundResource(R.drawable.bk_kongxin_red);
                    textView.setTextColor(context.getResources().getColor(R.color.red));
                    lasTv = textView;
                    lasV = viewholder.itemView;
                } else {
                    viewholder.itemView.setBackgroundResource(0);
                    textView.setTextColor(context.getResources().getColor(R.color.gray));
                    // When the highlighted view is reused for a different entry, the stored
                    // references are dropped so that a later tap does not reset a row now showing
                    // other content.
                    if (lasV == viewholder.itemView) {
                        lasTv = null;
                        lasV = null;
                    }
                }
            }
        });
    }
}
