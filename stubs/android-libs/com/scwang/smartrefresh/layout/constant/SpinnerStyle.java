// Stand-in for the unserved SmartRefreshLayout library: how a header/footer follows the drag.
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** moves with the content */
    Translate,
    /** stays in place behind the content, uncovered as the content moves */
    FixedBehind,
    /** stretches with the drag distance */
    Scale
}
