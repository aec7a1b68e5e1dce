/*
 * Custom-drawn button that the caller drives: a click only notifies onClickListener(), and start()
 * plays a 1.5 s animation. In that animation the pill first shrinks to a circle, then an arc
 * spins, and at the end a check mark stays and animationFinish() fires. running and done gate both
 * clicks and drawing, and reset() returns the button to its text state.
 */
package zzsk.com.basic_module.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 点击后收缩成圆形转圈，转完画对勾并回调 animationFinish()。
 */
public class AnimationButton extends View {

    public interface AnimationButtonListener {
        void onClickListener();

        void animationFinish();
    }

    private String text = "";
    private float fraction;
    private boolean running;
    private boolean done;
    private ValueAnimator animator;
    private AnimationButtonListener listener;
    private final Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public AnimationButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(0xFFFF6600);
        fgPaint.setColor(0xFFFFFFFF);
        fgPaint.setTextAlign(Paint.Align.CENTER);
        fgPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
        fgPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored while animating and after the check mark is shown, until
                // reset() is called.
                if (listener != null && !running && !done) {
                    listener.onClickListener();
                }
            }
        });
    }

    public void setAnimationButtonListener(AnimationButtonListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void start() {
        running = true;
        // Values 0 to 1 drive the shrink and values 1 to 2 drive the spinning arc, each taking
        // half of the 1500 ms.
        animator = ValueAnimator.ofFloat(0, 2);
        animator.setDuration(1500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // ValueAnimator.cancel() also calls onAnimationEnd; reset() clears running first,
                // so a cancelled run returns here without marking done or calling
                // animationFinish().
                if (!running) {
                    return;
                }
                running = false;
                done = true;
                invalidate();
                if (listener != null) {
                    listener.animationFinish();
                }
            }
        });
        animator.start();
    }

    public void reset() {
        // Must come before cancel() below so the end listener recognises the cancel.
        running = false;
        done = false;
        fraction = 0;
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // Example: with w 300, h 100 and fraction 0.5, inset is 50 and the pill is 200 wide. From
        // fraction 1 the inset is 100, leaving a 100 by 100 rect whose h/2 corner radius makes it
        // a circle.
        float inset = Math.min(fraction, 1f) * (w - h) / 2f;
        if (done) {
            inset = (w - h) / 2f;
        }
        rect.set(inset, 0, w - inset, h);
        canvas.drawRoundRect(rect, h / 2f, h / 2f, bgPaint);
        if (done) {
            fgPaint.setStyle(Paint.Style.STROKE);
            float cx = w / 2f;
            float cy = h / 2f;
            float r = h / 4f;
            canvas.drawLine(cx - r, cy, cx - r / 4, cy + r * 2 / 3, fgPaint);
            canvas.drawLine(cx - r / 4, cy + r * 2 / 3, cx + r, cy - r / 2, fgPaint);
        } else if (running && fraction > 1f) {
            fgPaint.setStyle(Paint.Style.STROKE);
            float r = h / 4f;
            RectF arc = new RectF(w / 2f - r, h / 2f - r, w / 2f + r, h / 2f + r);
            // The start angle runs from 0 to 720 degrees over the second half, turning the
            // 270-degree arc twice.
            canvas.drawArc(arc, (fraction - 1f) * 720, 270, false, fgPaint);
        } else if (!running) {
            fgPaint.setStyle(Paint.Style.FILL);
            // Subtracting half of descent plus ascent (ascent is negative) centres the text
            // vertically on h/2.
            canvas.drawText(text, w / 2f, h / 2f - (fgPaint.descent() + fgPaint.ascent()) / 2, fgPaint);
        }
    }
}
