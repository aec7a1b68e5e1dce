/*
 * Builds a popup with an eight-column letter grid (A to Z plus "~") above a vertical list of
 * manufacturer rows. Tapping a letter refills the manufacturer list with 20 generated names tagged
 * with that letter. Tapping a manufacturer checks it, stores its name in SectionInfo.LAST_CJ_VALUE
 * and closes the popup. setDate must run before the popup is shown, since it creates both lists
 * and both adapters. LASTVIEW and LASTVIEW2 hold the last highlighted view of each list, so only
 * one view per list stays highlighted.
 */
package com.fenbemex.basic.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.bean.goods.SectionInfo;

import java.util.ArrayList;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

public class LetterPopuWindowUtils extends PopupWindow {
    private Activity activity;
    private View mView;
    /**
     * cjList is the same instance cjAdapter holds, so initcj changes it in place.
     */
    private ArrayList leList, cjList;   //字母  厂家
    private PerfectAdapter leAdapter, cjAdapter;        //字母  厂家
    RecyclerView letterList, manufacturerView;
    private TextView LASTVIEW, LASTVIEW2;   //上次点击的View
    private Drawable drawableLeft;

    /**
     * The activity comes from AppManager; tapping the teTitle view closes the popup.
     */
    public LetterPopuWindowUtils() {
        activity = AppManager.activity;
        mView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_letter, null);

        letterList = (RecyclerView) mView.findViewById(R.id.rvLetter);
        manufacturerView = (RecyclerView) mView.findViewById(R.id.rvCJ);

        mView.findViewById(R.id.teTitle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Nine tenths of the screen width, e.g. 1080 gives 972.
        int width = ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //设置边框和高宽
        this.setContentView(mView);
        this.setWidth(width * 9 / 10);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationX);
        this.setBackgroundDrawable(new ColorDrawable(0));

        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager manager = new MWindowManager(activity);
                manager.lighton();
            }
        });

    }

    /**
     * Builds 27 letter entries and 20 placeholder manufacturers named "厂家0" to "厂家19"; each
     * setDate call starts from new lists.
     */
    private void initList() {
        leList = new ArrayList();
        cjList = new ArrayList();
        leList.add(new GoodsBean("A"));
        leList.add(new GoodsBean("B"));
        leList.add(new GoodsBean("C"));
        leList.add(new GoodsBean("D"));
        leList.add(new GoodsBean("E"));
        leList.add(new GoodsBean("F"));
        leList.add(new GoodsBean("G"));
        leList.add(new GoodsBean("H"));
        leList.add(new GoodsBean("I"));
        leList.add(new GoodsBean("J"));
        leList.add(new GoodsBean("K"));
        leList.add(new GoodsBean("L"));
        leList.add(new GoodsBean("M"));
        leList.add(new GoodsBean("N"));
        leList.add(new GoodsBean("O"));
        leList.add(new GoodsBean("P"));
        leList.add(new GoodsBean("Q"));
        leList.add(new GoodsBean("R"));
        leList.add(new GoodsBean("S"));
        leList.add(new GoodsBean("T"));
        leList.add(new GoodsBean("U"));
        leList.add(new GoodsBean("V"));
        leList.add(new GoodsBean("W"));
        leList.add(new GoodsBean("X"));
        leList.add(new GoodsBean("Y"));
        leList.add(new GoodsBean("Z"));
        leList.add(new GoodsBean("~"));
        for (int i = 0; i < 20; i++) {
            cjList.add(new GoodsBean("厂家" + i));
        }
    }

    /**
     * Refills the existing list instead of replacing it, so cjAdapter keeps a valid reference; for
     * letter "B" the first row is "(refresh)B+厂家0".
     */
    private void initcj(String bestr) {
        cjList.clear();
        for (int i = 0; i < 20; i++) {
            cjList.add(new GoodsBean("(refresh)" + bestr + "+厂家" + i));
        }
    }

    public void setDate() {
        initList();
        leAdapter = new PerfectAdapter(activity, R.layout.item_letter, leList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final GoodsBean bean = (GoodsBean) o;
                final TextView textView = (TextView) viewholder.getView(R.id.teItem);
                textView.setText(bean.getName());
                textView.setBackgroundResource(R.drawable.bk_kongxin_gray_zj);
                // Copies the layout width into the height, so a fixed width gives a square cell.
                ViewGroup.LayoutParams linearParams = (ViewGroup.LayoutParams) textView.getLayoutParams();
                linearParams.height = linearParams.width;
                textView.setLayoutParams(linearParams);
                // The first letter is drawn red as the default; LASTVIEW is set only while it is
                // null, so later rebinds do not override a letter the user tapped.
                if (viewholder.getPosition() == 0) {
                    textView.setBackgroundResource(R.drawable.bk_kongxin_red_zj);
                    textView.setTextColor(activity.getResources().getColor(R.color.red));
                    if (LASTVIEW == null) {
                        LASTVIEW = textView;
                    }
                } else {
                    textView.setBackgroundResource(R.drawable.bk_kongxin_gray_zj);
                }

                // Moves the red highlight from the last tapped letter to this one, then reloads
                // the manufacturers for it.
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (LASTVIEW != null) {
                            LASTVIEW.setBackgroundResource(R.drawable.bk_kongxin_gray_zj);
                            LASTVIEW.setTextColor(activity.getResources().getColor(R.color.gray));
                        }
                        textView.setBackgroundResource(R.drawable.bk_kongxin_red_zj);
                        textView.setTextColor(activity.getResources().getColor(R.color.red));
                        LASTVIEW = textView;
                        initcj(bean.getName());
                        // The row count stays at 20, so notifying that range refreshes every row.
                        cjAdapter.notifyItemRangeChanged(0, cjList.size());


                    }
                });
            }
        };
        // 27 letters in 8 columns give four rows, the last holding three cells.
        letterList.setLayoutManager(new GridLayoutManager(activity, 8));
        letterList.setAdapter(leAdapter);

        cjAdapter = new PerfectAdapter(activity, R.layout.item_letter, cjList) {
            @Override
            public void setData(PerfectViewholder viewholder, Object o) {
                final GoodsBean bean = (GoodsBean) o;
                final TextView textView = (TextView) viewholder.getView(R.id.teItem);
                textView.setText(bean.getName());
                textView.setGravity(Gravity.CENTER_VERTICAL);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Restores the previously checked manufacturer row to its plain, enabled
                        // and gray look.
                        if (LASTVIEW2 != null) {
                            LASTVIEW2.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                            LASTVIEW2.setEnabled(true);
                            LASTVIEW2.setTextColor(activity.getResources().getColor(R.color.gray));
                        }

                        if (drawableLeft == null) {
                            drawableLeft = activity.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
                        }
                        textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                        // Disabled so that tapping the checked row again does not fire its click
                        // listener.
                        textView.setEnabled(false);
                        textView.setTextColor(activity.getResources().getColor(R.color.red));
                        LASTVIEW2 = textView;
                        // The choice is handed on only through this static field; the popup then
                        // closes.
                        SectionInfo.LAST_CJ_VALUE = bean.getName();
                        dismiss();
                    }
                });
            }
        };

        manufacturerView.setLayoutManager(new LinearLayoutManager(activity));
        manufacturerView.setAdapter(cjAdapter);


    }
}
