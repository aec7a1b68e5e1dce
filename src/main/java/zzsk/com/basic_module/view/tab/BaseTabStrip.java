/*
 * Shared tab strip logic. setViewPager registers the strip as the pager's page listener and builds
 * one equal-width tab per adapter page through createTab. Clicks switch pages, and page events
 * update selectedPosition, the indicator position and offset, and the scroll position. updateTab
 * restyles each tab, and onDraw paints an underline plus an indicator that slides between tabs as
 * the pager scrolls. setViewPager must come before notifyDataSetChanged, getTitle or any tab
 * click, since they read pager.
 */
package zzsk.com.basic_module.view.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import zzsk.com.basic_module.utils.DensityUtil;

/**
 * 标签栏的公共部分：按 ViewPager 的页面生成一排标签，点击切页，选中标签下画指示条。
 */
public abstract class BaseTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int selectedPosition;
    private int indicatorPosition;
    private float indicatorOffset;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected int indicatorColor = 0xFFFF6600;
    protected int indicatorHeight;
    protected int underlineColor = 0x1A000000;
    protected int underlineHeight;

    public BaseTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // Needed so the framework calls onDraw on this container, which paints the underline and
        // indicator.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = dp(2);
        underlineHeight = 1;
    }

    protected int dp(float value) {
        return DensityUtil.dip2px(getContext(), value);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing the listener first keeps the strip registered only once when the same pager is
        // set again.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        // Requires an adapter on the pager. The tabs are rebuilt from scratch, each with weight 1
        // so they share the width equally.
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabClick(position);
                }
            });
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // The selection and the indicator both snap to the pager's current page, with no offset.
        selectedPosition = indicatorPosition = pager.getCurrentItem();
        indicatorOffset = 0;
        updateTabs();
    }

    protected void onTabClick(int position) {
        pager.setCurrentItem(position);
    }

    protected CharSequence getTitle(int position) {
        CharSequence title = pager.getAdapter().getPageTitle(position);
        // A null page title shows as empty text.
        return title == null ? "" : title;
    }

    protected void updateTabs() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            updateTab(tabsContainer.getChildAt(i), i, i == selectedPosition);
        }
        invalidate();
    }

    protected abstract View createTab(int position);

    protected abstract void updateTab(View tab, int position, boolean selected);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        indicatorPosition = position;
        indicatorOffset = positionOffset;
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            int x = tab.getLeft() + (int) (positionOffset * tab.getWidth());
            // Centres the tab in the scroll. Tab left 200, width 100 and offset 0.5 give x 250,
            // and in a 400 px strip that is scrollTo(250 - 150) = 100.
            scrollTo(x - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        selectedPosition = position;
        // Mid-swipe, onPageScrolled keeps moving the indicator, so the indicator only snaps here
        // when no offset is pending.
        if (indicatorOffset == 0) {
            indicatorPosition = position;
        }
        updateTabs();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int h = getHeight();
        if (underlineHeight > 0) {
            paint.setColor(underlineColor);
            // The underline spans the whole tab container, not just the visible width.
            canvas.drawRect(0, h - underlineHeight, tabsContainer.getWidth(), h, paint);
        }
        View tab = tabsContainer.getChildAt(indicatorPosition);
        if (tab == null || indicatorHeight <= 0) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(indicatorPosition + 1);
        if (next != null && indicatorOffset > 0) {
            // Slides toward the next tab. With the current tab at 0..100, the next at 100..200 and
            // offset 0.25, the indicator runs from 25 to 125.
            left += (next.getLeft() - left) * indicatorOffset;
            right += (next.getRight() - right) * indicatorOffset;
        }
        paint.setColor(indicatorColor);
        canvas.drawRect(left, h - indicatorHeight, right, h, paint);
    }
}
