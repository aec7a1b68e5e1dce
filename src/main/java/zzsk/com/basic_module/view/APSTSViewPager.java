/*
 * ViewPager subclass that adds no behaviour; both constructors only pass their arguments on to
 * ViewPager.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 与标签栏（AdvancedPagerSlidingTabStrip 等）配合使用的 ViewPager。
 */
public class APSTSViewPager extends ViewPager {

    public APSTSViewPager(Context context) {
        super(context);
    }

    public APSTSViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
