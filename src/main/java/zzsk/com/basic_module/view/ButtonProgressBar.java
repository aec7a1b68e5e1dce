/*
 * Text button that paints a pill background under its text. In state 1 a second pill, clipped to
 * progress percent of the width, fills from the left. setProgressText() stores that percent and
 * shows it after the given text.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * 带下载进度的按钮。状态：0 普通，1 下载中，2 失败 / 重试，3 完成（安装中）。
 */
public class ButtonProgressBar extends AppCompatTextView {

    private int state;
    private int progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public ButtonProgressBar(Context context) {
        this(context, null);
    }

    public ButtonProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public void setCurrentText(String text) {
        setText(text);
    }

    public void setProgressText(String text, int percent) {
        progress = percent;
        // Example: ("Loading ", 45) shows "Loading 45%".
        setText(text + percent + "%");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        rect.set(0, 0, getWidth(), getHeight());
        paint.setColor(0xFFFF9966);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (state == 1) {
            paint.setColor(0xFFFF6600);
            canvas.save();
            // Clipping instead of shrinking the rect keeps the fill's left end rounded; a progress
            // of 45 on a 200 px width clips at 90 px.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(rect, radius, radius, paint);
            canvas.restore();
        }
        // The text is drawn last, over both fills.
        super.onDraw(canvas);
    }
}
