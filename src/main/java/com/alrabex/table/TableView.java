/*
 * Builds a scrollable table from the activity_main layout: a title cell, a horizontal header list,
 * a left list of row titles and a vertical content list. Each setter copies new data into a list
 * that an adapter holds by reference and then notifies that adapter. The left and content lists
 * mirror each other's vertical scrolling through scroll listeners. dispatchTouchEvent stops both
 * lists when a touch lands on one while the other is moving, and correctDeviation realigns them
 * from their summed offsets.
 */
package com.alrabex.table;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class TableView extends LinearLayout {
    private RecyclerView topRecyclerView, contentRecyclerView, leftRecyclerView;
    /**
     * Backing lists for the left, top and content adapters; they are only cleared and refilled,
     * never replaced, because the adapters keep these same references.
     */
    private ArrayList ciList = new ArrayList();
    private ArrayList toList = new ArrayList();
    private ArrayList coList = new ArrayList();

    private RecyclerView.Adapter contentAdapter;
    private RecyclerView.Adapter topAdapter;
    private LeftAdapter leftAdapter;
    private TextView tvTitle;
    private int mTitleWidth = 0;
    /**
     * Running sums of the dy each list has reported, used as their vertical offsets by
     * correctDeviation.
     */
    private int mContentY = 0;
    private int mLeftY = 0;



    public TableView(Context context) {
        super(context);
        initView(context);
    }

    public TableView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initData(ArrayList data){
        coList.clear();
        coList.addAll(data);
        contentAdapter.notifyDataSetChanged();
    }
    private void initView(Context context) {
        // Inflated without attaching so it can be added below with its own layout params.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_main, this, false);

        tvTitle = (TextView)root.findViewById(R.id.titleTextView);

        topRecyclerView = (RecyclerView) root.findViewById(R.id.topRecyclerView);
        LinearLayoutManager topLayoutManager = new LinearLayoutManager(context);
        topLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        topRecyclerView.setLayoutManager(topLayoutManager);
        topAdapter = new TopAdapter(toList, context);
        topRecyclerView.setAdapter(topAdapter);

        leftRecyclerView = (RecyclerView) root.findViewById(R.id.leftRecyclerView);
        LinearLayoutManager leftLayoutManager = new LinearLayoutManager(context);
        leftAdapter = new LeftAdapter(ciList, context);
        leftRecyclerView.setLayoutManager(leftLayoutManager);
        leftRecyclerView.setAdapter(leftAdapter);
        leftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mLeftY += dy;
                // Only a list moving by touch or fling forwards its scroll. The other list, moved
                // by scrollBy, stays idle, so its listener does not send the move back and start a
                // loop.
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    contentRecyclerView.scrollBy(dx, dy);
            }
        });

        contentRecyclerView = (RecyclerView) root.findViewById(R.id.contentRecyclerView);
        LinearLayoutManager contentLayoutManager = new LinearLayoutManager(context);
        contentLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        contentAdapter = new ContentAdapter(coList, context);
        contentRecyclerView.setLayoutManager(contentLayoutManager);
        contentRecyclerView.setAdapter(contentAdapter);
        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mContentY += dy;
                // 滚动时同步左侧列表
                if (recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE)
                    leftRecyclerView.scrollBy(dx, dy);

            }
        });

        contentRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });


        leftRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        addView(root, root.getLayoutParams());
    }


    /**
     * Compares raw screen coordinates with the view's on-screen bounds from getLocationOnScreen
     * and its measured size, edges included. For a view at (0, 200) that is 300 by 500, a touch at
     * (150, 700) counts as inside.
     */
    private boolean touchEventInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + view.getMeasuredWidth();
        int bottom = top + view.getMeasuredHeight();
        if (y >= top && y <= bottom && x >= left && x <= right) {
            return true;
        }
        return false;
    }

    /**
     * Scrolls the left list by the gap between the two offsets. With content at 300 and left at
     * 280 it scrolls by 20, and the left listener's own count then brings mLeftY to 300 if the
     * list can move that far.
     */
    public void correctDeviation(){

        if(mContentY != mLeftY){
            leftRecyclerView.scrollBy(0,mContentY - mLeftY);
        }
    }

    /**
     * Returning true consumes the event so no child sees it. Multi-touch is dropped, and a touch
     * on one list while the other is still scrolling stops both instead of starting a second,
     * unsynchronised drag.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getPointerCount() >= 2) {    //多点触控时直接拦截
            return true;
        } else if (leftRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                && touchEventInView(contentRecyclerView, ev.getRawX(), ev.getRawY())) {
            leftRecyclerView.stopScroll();
            contentRecyclerView.stopScroll();
            return true;
        } else if (contentRecyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE
                && touchEventInView(leftRecyclerView, ev.getRawX(), ev.getRawY())) {
            contentRecyclerView.stopScroll();
            leftRecyclerView.stopScroll();
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setTitleWidth(String title, int width){
        this.mTitleWidth = width;
        tvTitle.setText(title);
        // The cast assumes the title view's parent in activity_main is a RelativeLayout. The same
        // width goes to the left adapter so the row-title column matches the title cell.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tvTitle.getLayoutParams();
        layoutParams.width = mTitleWidth;
        tvTitle.setLayoutParams(layoutParams);
        leftAdapter.setWidth(mTitleWidth);
        leftAdapter.notifyDataSetChanged();
    }

    /**
     * Elements must be ContentBean here, CharSequence for setLefts and TopBean for setTops, to
     * match the casts in each adapter.
     */
    public void setContents(ArrayList contentData){
        initData(contentData);
    }

    public void setLefts(ArrayList leftData){
        ciList.clear();
        ciList.addAll(leftData);
        leftAdapter.notifyDataSetChanged();
    }

    public void setTops(ArrayList topData){
        toList.clear();
        toList.addAll(topData);
        topAdapter.notifyDataSetChanged();
    }


}
