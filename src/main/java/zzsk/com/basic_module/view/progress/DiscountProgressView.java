/*
 * A rounded progress bar filled by current / total, with a centred percentage label.
 * setTotalAndCurrentCount stores both counts and redraws. The default size is 100 by 14 dp.
 */
package zzsk.com.basic_module.view.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 抢购进度条：按 已抢 / 总数 填充，并显示“已抢xx%”。
 */
public class DiscountProgressView extends View {

    private int total;
    private int current;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public DiscountProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTotalAndCurrentCount(int total, int current) {
        this.total = total;
        this.current = current;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (100 * getResources().getDisplayMetrics().density), widthMeasureSpec),
                resolveSize((int) (14 * getResources().getDisplayMetrics().density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The ratio is clamped to 1 and is 0 when total is zero or negative. For example, total
        // 200 and current 50 give 0.25, while current 250 gives 1.
        float ratio = total > 0 ? Math.min(1f, (float) current / total) : 0;
        rect.set(0, 0, w, h);
        paint.setColor(0xFFFFD8CC);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // The fill width is w * ratio, for example 25 px of a 100 px bar at 0.25.
        rect.set(0, 0, w * ratio, h);
        paint.setColor(0xFFFF5500);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(0xFFFFFFFF);
        // The percentage is truncated, so 0.999 shows 99. Subtracting half of ascent plus descent
        // centres the text vertically on h / 2.
        canvas.drawText("已抢" + (int) (ratio * 100) + "%", w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
