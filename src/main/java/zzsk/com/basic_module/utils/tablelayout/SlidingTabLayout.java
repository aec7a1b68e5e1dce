/*
 * Text tab bar built on BaseTabStrip. Each tab is a single-line TextView whose title comes from
 * the array given to setViewPager(vp, titles), or else from the base class, and whose colour
 * follows the selection. A click switches the pager page, or on the current page reports a
 * reselect to the listener.
 */
package zzsk.com.basic_module.utils.tablelayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import zzsk.com.basic_module.utils.tablelayout.listener.OnTabSelectListener;
import zzsk.com.basic_module.view.tab.BaseTabStrip;

/**
 * 文字滑动标签栏：标题取自 ViewPager 适配器（或 setViewPager 传入的标题），点击切页。
 */
public class SlidingTabLayout extends BaseTabStrip {

    private String[] titles;
    private OnTabSelectListener listener;
    private int textSelectColor = 0xFFFF6600;
    private int textUnselectColor = 0xFF333333;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager vp, String[] titles) {
        // Stored before setViewPager(vp) so getTitle already sees these titles while that call
        // runs.
        this.titles = titles;
        setViewPager(vp);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected CharSequence getTitle(int position) {
        // With titles set, position indexes the array directly, so the array needs at least as
        // many entries as there are tabs.
        return titles != null ? titles[position] : super.getTitle(position);
    }

    @Override
    protected View createTab(int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tab.setPadding(dp(10), 0, dp(10), 0);
        tab.setSingleLine();
        tab.setText(getTitle(position));
        return tab;
    }

    @Override
    protected void updateTab(View tab, int position, boolean selected) {
        ((TextView) tab).setTextColor(selected ? textSelectColor : textUnselectColor);
    }

    @Override
    protected void onTabClick(int position) {
        // Tapping the current page does not call setCurrentItem; only onTabReselect fires.
        if (pager.getCurrentItem() == position) {
            if (listener != null) {
                listener.onTabReselect(position);
            }
        } else {
            pager.setCurrentItem(position);
            if (listener != null) {
                listener.onTabSelect(position);
            }
        }
    }
}
