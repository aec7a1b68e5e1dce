/*
 * Item decoration that reserves gaps between grid cells and fills them with one colour.
 * getItemOffsets() sizes each item's gaps from its position and the span count. onDraw()
 * recomputes those offsets for each visible child and paints them. The Builder resolves dimension
 * and colour resources into pixels and a colour.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分割线：列间留 horizontalSpan，行间留 verticalSpan，并用颜色填充。
 */
public class GridManagerDivider extends RecyclerView.ItemDecoration {

    private final int horizontalSpan;
    private final int verticalSpan;
    private final boolean showLastLine;
    private final Paint paint = new Paint();

    private GridManagerDivider(Builder builder) {
        horizontalSpan = builder.horizontalSpan;
        verticalSpan = builder.verticalSpan;
        showLastLine = builder.showLastLine;
        paint.setColor(builder.color);
    }

    private static int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager that is not a grid counts as a single column.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int span = spanCount(parent);
        int count = state.getItemCount();
        // The column comes from the position alone, which matches the layout only while each item
        // fills one span. With span 3 and horizontalSpan 30, the left/right insets are 0/20, 10/10
        // and 20/0, so each column loses 20 px and every gap totals 30.
        int column = position % span;
        // With 7 items in 3 columns, only position 6 is in the last row, since 6/3 and (7-1)/3 are
        // both 2.
        boolean lastRow = position / span == (count - 1) / span;
        // 列间距平分到相邻两列，各列宽度保持一致
        outRect.set(column * horizontalSpan / span, 0, horizontalSpan - (column + 1) * horizontalSpan / span,
                lastRow && !showLastLine ? 0 : verticalSpan);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Offsets are recomputed here because the decoration keeps no per-item state.
            Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            int left = child.getLeft();
            int top = child.getTop();
            int right = child.getRight();
            int bottom = child.getBottom();
            // The left and right strips reach down through the bottom gap, so the corners where
            // gaps meet are painted too.
            c.drawRect(left - offsets.left, top, left, bottom + offsets.bottom, paint);
            c.drawRect(right, top, right + offsets.right, bottom + offsets.bottom, paint);
            c.drawRect(left, bottom, right, bottom + offsets.bottom, paint);
        }
    }

    /**
     * Both spans default to 0, which leaves no gap, and showLastLine defaults to false, which
     * drops the last row's bottom gap.
     */
    public static class Builder {
        private final Context context;
        private int horizontalSpan;
        private int verticalSpan;
        private int color = 0xFFEEEEEE;
        private boolean showLastLine;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setHorizontalSpan(int dimenRes) {
            horizontalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setVerticalSpan(int dimenRes) {
            verticalSpan = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        public Builder setColorResource(int colorRes) {
            color = context.getResources().getColor(colorRes);
            return this;
        }

        public Builder setShowLastLine(boolean showLastLine) {
            this.showLastLine = showLastLine;
            return this;
        }

        public GridManagerDivider build() {
            return new GridManagerDivider(this);
        }
    }
}
