/*
 * Builds a filter panel with a three-column grid of goods categories, a text field, a
 * category-tree picker and reset/confirm buttons, and reports the chosen values through a
 * PopuWindowInter. setDate must be called before any button is used, because it fills list and
 * alList and creates the adapter that onClick relies on. The grid shows at most 15 items until the
 * teJX toggle expands it to the full list. A single selection is tracked by lastPosition and
 * mirrored into each bean's iSselct flag, which the adapter reads to draw the cell.
 */
package com.fenbemex.basic.view.popuwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;
import com.fenbemex.bean.goods.GoodsBean;
import com.fenbemex.bean.goods.SectionInfo;

import java.util.List;

import zzsk.com.basic_module.adapter.PerfectAdapter;
import zzsk.com.basic_module.adapter.PerfectViewholder;
import zzsk.com.basic_module.interfaces.PopuWindowInter;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;

public class LeftPopuWindowUtils extends PopupWindow implements View.OnClickListener {

    private Activity activity;
    private View mView;
    private Context context;
    /**
     * alList is either list itself or list.subList(0, 15), a view over the same beans, so a grid
     * position is always also a valid index into list.
     */
    private List list, alList;          //原数据  实际显示数据
    /**
     * Category id taken from the tree popup when it closes; empty means no category, and reset
     * sets it back to empty.
     */
    private String lbId = "";
    /**
     * -1 means nothing is selected; the reset button and the confirm button both read this value.
     */
    private int lastPosition = -1;          //记录上次显示的出商品分类position
    /**
     * false means collapsed (at most 15 shown), so the first teJX click expands the grid.
     */
    private boolean isShow = false;         //记录全部/收起
    /**
     * Created on the first teQBFL click and reused afterwards.
     */
    private TreePopuWindowUtils treePopuWindowUtils;
    private PerfectAdapter adapter;
    private Drawable drawableDown, drawableUp, drawableLeft;
    RecyclerView filterList;
    private TextView teJx, teQBFL;
    private EditText edCJ;
    private Button btnCZ, btnSure;
    private PopuWindowInter popuWindowInter;

    /**
     * Context and activity come from AppManager, so both must be set before this is built; the
     * reset, confirm, teJX and teQBFL views all route their clicks to onClick below.
     */
    public LeftPopuWindowUtils(PopuWindowInter popuWindowInter) {
        this.popuWindowInter = popuWindowInter;
        context = AppManager.context;
        activity = AppManager.activity;
        mView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_screen, null);
        filterList = (RecyclerView) mView.findViewById(R.id.rvSX);
        teJx = (TextView) mView.findViewById(R.id.teJX);
        teQBFL = (TextView) mView.findViewById(R.id.teQBFL);
        edCJ = (EditText) mView.findViewById(R.id.teCJ);
        btnCZ = (Button) mView.findViewById(R.id.btnCZ);
        btnSure = (Button) mView.findViewById(R.id.btnSure);
        btnCZ.setOnClickListener(this);
        btnSure.setOnClickListener(this);
        teJx.setOnClickListener(this);
        teQBFL.setOnClickListener(this);

        // The panel takes nine tenths of the screen width in integer math, e.g. 1080 gives 972.
        int width = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        //设置边框和高宽
        this.setContentView(mView);
        this.setWidth(width * 9 / 10);
        this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        this.setAnimationStyle(R.style.AnimationX);
        // ColorDrawable(0) is a fully transparent background.
        this.setBackgroundDrawable(new ColorDrawable(0));
        this.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                MWindowManager manager = new MWindowManager(activity);
                manager.lighton();
            }
        });

        drawableLeft = context.getResources().getDrawable(R.drawable.ic_check_red_400_18dp);
    }

    /**
     * Builds an adapter over the current alList reference; a selected bean gets the red check
     * mark, red text and a disabled cell, so tapping it again does nothing.
     */
    private PerfectAdapter initAdapter() {
        return new PerfectAdapter(activity, R.layout.item_screen, alList) {
            @Override
            public void setData(final PerfectViewholder viewholder, Object o) {
                final GoodsBean b = (GoodsBean) o;
                TextView textView = (TextView) viewholder.getView(R.id.teItem);
                if (b.isiSselct()) {
                    textView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
                    textView.setEnabled(false);
                    textView.setTextColor(LeftPopuWindowUtils.this.context.getResources().getColor(R.color.red));
                } else {
                    textView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    textView.setEnabled(true);
                    textView.setTextColor(LeftPopuWindowUtils.this.context.getResources().getColor(R.color.gray));
                }
                textView.setText(b.getName());

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears the previous pick in both lists. The size check covers a pick
                        // made while expanded and then collapsed: with lastPosition 20 and only 15
                        // shown, only the bean in list is cleared.
                        if (lastPosition != -1) {
                            ((GoodsBean) LeftPopuWindowUtils.this.list.get(lastPosition)).setiSselct(false);
                            if (lastPosition < alList.size()) {
                                ((GoodsBean) alList.get(lastPosition)).setiSselct(false);
                            }

                            notifyItemChanged(lastPosition);
                        }
                        ((GoodsBean) alList.get(viewholder.getPosition())).setiSselct(true);
                        ((GoodsBean) LeftPopuWindowUtils.this.list.get(viewholder.getPosition())).setiSselct(true);
                        notifyItemChanged(viewholder.getPosition());
                        // Remembered so the next tap, reset and confirm can find the current pick.
                        lastPosition = viewholder.getPosition();

                    }
                });
            }

        };
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Reset clears the selected cell, the text field, the category label and lbId.
            case R.id.btnCZ:
                if (lastPosition != -1) {
                    ((GoodsBean) list.get(lastPosition)).setiSselct(false);
                    if (lastPosition < alList.size()) {
                        ((GoodsBean) alList.get(lastPosition)).setiSselct(false);
                    }

                    adapter.notifyItemChanged(lastPosition);
                    lastPosition = -1;
                }

                edCJ.setText("");
                teQBFL.setText("全部分类");
                lbId = "";
                break;
            // The window is dismissed before the result is built, so the dismiss listener runs
            // before the callback; name stays empty when nothing is picked.
            case R.id.btnSure:
                dismiss();
                String name = "";
                if (lastPosition != -1) {
                    // Read from list rather than alList because lastPosition can lie beyond the 15
                    // items shown while collapsed.
                    name = ((GoodsBean) list.get(lastPosition)).getName();
                    adapter.notifyDataSetChanged();
                }
                popuWindowInter.result(name, lbId,edCJ.getText().toString());
                break;
            // Toggles between 15 items and all of them; an empty list ignores the tap and leaves
            // isShow unchanged.
            case R.id.teJX:
                if (list.size() > 0) {
                    if (isShow) {
                        // A list of 15 or fewer items is never cut, e.g. 10 items stay as they
                        // are.
                        if (alList.size() > 15) {
                            alList = list.subList(0, 15);
                        }
                        teJx.setText("全部");
                        if (drawableDown == null) {
                            drawableDown = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_grey_400_24dp);

                        }
                        teJx.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableDown, null);
                    } else {
                        teJx.setText("收起");
                        if (drawableUp == null) {
                            drawableUp = context.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_grey_400_24dp);
                        }
                        teJx.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableUp, null);
                        alList = list;
                    }

                    // A new adapter is needed because alList now points to a different list object
                    // than the old adapter holds.
                    adapter = initAdapter();

                    GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);

                    filterList.setLayoutManager(gridLayoutManager);

                    filterList.setNestedScrollingEnabled(false);
                    filterList.setAdapter(adapter);
                    isShow = !isShow;
                }
                break;
            case R.id.teQBFL:
                // The tree popup's dismiss listener copies SectionInfo.LAST_FL_VALUE into the
                // label in a colored span and LAST_FL_ID into lbId, so the id changes only when
                // that popup closes.
                if (treePopuWindowUtils == null) {
                    treePopuWindowUtils = new TreePopuWindowUtils();
                    treePopuWindowUtils.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            teQBFL.setText(Html.fromHtml("全部分类" + "\u3000" + "<html><font color='#87ceeb'>" + SectionInfo.LAST_FL_VALUE + "</html>"));
                            lbId = SectionInfo.LAST_FL_ID;
                        }
                    });

                    treePopuWindowUtils.setDate();

                }
                // Needs a view with id linear in the current activity's layout to anchor to.
                treePopuWindowUtils.showAtLocation((View) activity.findViewById(R.id.linear), Gravity.RIGHT, 0, 0);
                break;
        }
    }

    /**
     * Keeps the full list and shows at most its first 15 items, e.g. 40 items show 15 until
     * expanded; isShow and lastPosition are left as they were.
     */
    public void setDate(List list1) {
        alList = list1;
        list = list1;
        if (alList.size() > 15) {
            alList = list1.subList(0, 15);
        }


        adapter = initAdapter();

        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        filterList.setLayoutManager(gridLayoutManager);
        filterList.setNestedScrollingEnabled(false);
        filterList.setAdapter(adapter);
    }
}
