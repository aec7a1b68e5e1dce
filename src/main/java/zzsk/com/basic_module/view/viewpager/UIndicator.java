/*
 * Draws a centred row of dots, one per page, with the current page's dot in a different colour.
 * attachToViewPager reads the page count and current page once, then registers a listener that
 * moves the highlight on each page selection. If the adapter's count changes later,
 * attachToViewPager must be called again.
 */
package zzsk.com.basic_module.view.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个点，当前页高亮，随 ViewPager 切换。
 */
public class UIndicator extends View {

    private int count;
    private int current;
    private final int radius;
    private final int gap;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            current = position;
            invalidate();
        }
    };

    public UIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius of 3 dp and the gap of 6 dp are converted to pixels and truncated; at density
        // 2 they become 6 and 12 px.
        float density = getResources().getDisplayMetrics().density;
        radius = (int) (3 * density);
        gap = (int) (6 * density);
    }

    public void attachToViewPager(ViewPager pager) {
        count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        current = pager.getCurrentItem();
        // Removing the listener first means that attaching twice to the same pager leaves only one
        // registration.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2, four dots need 4×12 + 3×12 = 84 px plus padding. Math.max keeps the gap
        // count at zero when there are no dots.
        int width = count * radius * 2 + Math.max(0, count - 1) * gap + getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = count * radius * 2 + Math.max(0, count - 1) * gap;
        // This is the centre of the first dot, placed so that the whole row is centred in the
        // view's width.
        float x = (getWidth() - total) / 2 + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == current ? 0xFFFF6600 : 0xFFCCCCCC);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + gap;
        }
    }
}
