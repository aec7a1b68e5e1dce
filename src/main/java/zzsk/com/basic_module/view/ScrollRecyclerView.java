/*
 * A RecyclerView subclass with no added behaviour; both constructors only pass their arguments to
 * RecyclerView.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 嵌在滚动布局里的 RecyclerView。
 */
public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
