/*
 * Reserves room for dividers between the cells of a RecyclerView and paints them with the theme's
 * list divider drawable. getItemOffsets leaves a gap of the divider's height below every item, and
 * a gap of its width to the right of items not in the last column. onDraw then paints the drawable
 * into those same gaps. Both methods find the column from the adapter position modulo the span
 * count, so they agree on which cells end a row. If the theme has no divider, both do nothing.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Grid dividers drawn with the theme's listDivider: a line under each cell and one to the right
 * of each cell that is not last in its row.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * May be null when the theme defines no listDivider; both callbacks check for that first.
     */
    private Drawable mDivider;

    public DividerGridItemDecoration(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Any layout manager other than a grid counts as one column, so every item is treated as
        // last in its row and gets no vertical line.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int left = child.getLeft() - params.leftMargin;
            // The horizontal line runs one divider width past the cell so it also covers the
            // corner under the vertical line.
            int right = child.getRight() + params.rightMargin + mDivider.getIntrinsicWidth();
            int top = child.getBottom() + params.bottomMargin;
            mDivider.setBounds(left, top, right, top + mDivider.getIntrinsicHeight());
            mDivider.draw(c);
            // With 3 spans, positions 2, 5 and 8 give (p + 1) % 3 == 0 and are last in their row,
            // so they skip the vertical line.
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount(parent) == 0) continue;
            int x = child.getRight() + params.rightMargin;
            mDivider.setBounds(x, child.getTop() - params.topMargin, x + mDivider.getIntrinsicWidth(),
                    child.getBottom() + params.bottomMargin);
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position reports -1, giving 0 % span == 0, so it gets no right
        // gap.
        boolean lastColumn = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : mDivider.getIntrinsicWidth(), mDivider.getIntrinsicHeight());
    }
}
