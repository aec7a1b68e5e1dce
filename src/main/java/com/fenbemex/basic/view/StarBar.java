/*
 * Draws five stars side by side, each as a grey star with a gold copy clipped to the filled
 * fraction. setStarMark clamps and stores the mark and redraws. When touch is on, the x position
 * of a touch becomes the mark and the listener is told.
 */
package com.fenbemex.basic.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 五星评分条：显示 0-5 分（可显示半颗），setTouch(true) 后可点击/滑动打分。
 */
public class StarBar extends View {
    private static final int COUNT = 5;
    private float starMark = 0;
    private boolean touch = false;
    private boolean integerMark = false;
    private OnStarChangeListener onStarChangeListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setStarMark(float mark) {
        // Clamps to 0..5 before rounding; with integerMark, ceil rounds any partial star up, so
        // 2.1 becomes 3.
        mark = Math.max(0, Math.min(COUNT, mark));
        starMark = integerMark ? (float) Math.ceil(mark) : mark;
        invalidate();
    }

    public float getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for 24 dp per star, five stars wide and one star high, unless the parent's spec
        // dictates otherwise.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * COUNT, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Cell size is the smaller of the height and a fifth of the width, so the stars stay
        // square.
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        for (int i = 0; i < COUNT; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                // The ten points alternate an outer radius of 0.5·size and an inner one of
                // 0.2·size every 36 degrees, starting straight up at −90°.
                double a = Math.PI / 5 * k - Math.PI / 2;
                float r = (k % 2 == 0 ? 0.5f : 0.2f) * size;
                float x = size * i + size / 2 + (float) Math.cos(a) * r, y = size / 2 + (float) Math.sin(a) * r;
                if (k == 0) star.moveTo(x, y);
                else star.lineTo(x, y);
            }
            star.close();
            paint.setColor(0xffdddddd);
            canvas.drawPath(star, paint);
            // Fraction of star i to fill: a mark of 2.5 gives 1 for stars 0 and 1, 0.5 for star 2,
            // and 0 for the rest.
            float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                canvas.save();
                // The clip keeps the gold copy to the left fill fraction of the cell.
                canvas.clipRect(size * i, 0, size * (i + fill), size);
                paint.setColor(0xffffb400);
                canvas.drawPath(star, paint);
                canvas.restore();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touch) {
            return super.onTouchEvent(event);
        }
        float size = Math.min(getHeight(), getWidth() / (float) COUNT);
        if (size > 0) {
            // x over the cell size gives the mark, and Math.max keeps it at least one star: a
            // touch at x 30 with size 60 gives 1, not 0.5.
            setStarMark(Math.max(1, event.getX() / size));
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
        }
        // Consumes every event while touch is on, so the move events keep arriving.
        return true;
    }

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }
}
