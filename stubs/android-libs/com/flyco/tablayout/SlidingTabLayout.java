// Stand-in for the unserved FlycoTabLayout library: the same control as
// zzsk.com.basic_module.utils.tablelayout.SlidingTabLayout, under the name its callers import.
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;

public class SlidingTabLayout extends zzsk.com.basic_module.utils.tablelayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
