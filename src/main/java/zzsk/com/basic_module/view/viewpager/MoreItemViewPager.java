/*
 * A ViewPager whose height is that of the tallest of its current child pages. Each page is
 * measured at the pager's exact width with unbounded height, and the pager is then measured again
 * with that height fixed.
 */
package zzsk.com.basic_module.view.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 高度随页面内容（取最高的一页）变化的 ViewPager，可放在滚动布局中。
 */
public class MoreItemViewPager extends ViewPager {

    public MoreItemViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 先让 ViewPager 生成页面，再按最高的一页定高
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // An unspecified height lets each page report its full content height. Pages of 200
            // and 350 px give 350, and no pages give 0.
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
