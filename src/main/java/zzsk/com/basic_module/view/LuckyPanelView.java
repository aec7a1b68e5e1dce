/*
 * Three-by-three prize panel built in code: the eight outer cells form a clockwise ring of slots
 * and the centre cell is the start button. startGame() posts a Runnable that moves the highlight
 * one slot per tick. After tryToStop(), each tick is slower, and the run ends on the requested
 * slot with onAnimationEnd(). The start button only notifies its listener, so the caller decides
 * when to call startGame().
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.ui_ilbrary.entity.ItemDataBean;

import java.util.ArrayList;

/**
 * 九宫格抽奖盘：外圈 8 个奖品格按顺时针轮流高亮，中间是开始按钮。
 * tryToStop(position) 后减速，停在该格时回调 onAnimationEnd()。
 */
public class LuckyPanelView extends LinearLayout {

    public interface OnStartClickListener {
        void onStartClick();
    }

    public interface LuckyMonkeyAnimationListener {
        void onAnimationEnd();
    }

    /** 顺时针方向上第 i 个奖品格在 3x3 格子中的下标 */
    private static final int[] CELL_OF_SLOT = {0, 1, 2, 5, 8, 7, 6, 3};
    /** 第 i 个奖品格显示的奖品在列表中的下标（与 LuckHelper 的位置映射一致） */
    private static final int[] ITEM_OF_SLOT = {0, 1, 2, 7, 3, 6, 5, 4};
    /**
     * Tick delay in ms before slowing starts.
     */
    private static final int FAST = 80;

    private final TextView[] slots = new TextView[8];
    private int current;
    private boolean running;
    private int stopPosition = -1;
    private int stepsLeft;
    private int delay = FAST;
    private OnStartClickListener onStartClickListener;
    private LuckyMonkeyAnimationListener gameListener;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            current = (current + 1) % 8;
            highlight();
            // Slowing starts only after tryToStop(); until then stopPosition is -1.
            if (stopPosition >= 0) {
                stepsLeft--;
                delay += 25;
                // Example: after tryToStop() the wheel makes at least 16 ticks, by which point the
                // delay has grown to 80 + 16*25 = 480 ms. It then makes up to 7 more ticks until
                // current equals the slot. A position outside 0..7 never matches, so the wheel
                // keeps turning.
                if (stepsLeft <= 0 && current == stopPosition) {
                    running = false;
                    if (gameListener != null) {
                        gameListener.onAnimationEnd();
                    }
                    return;
                }
            }
            postDelayed(this, delay);
        }
    };

    public LuckyPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int pad = (int) (4 * getResources().getDisplayMetrics().density);
        TextView[] cells = new TextView[9];
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int col = 0; col < 3; col++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                // pad is 4 dp, so each cell is at least about 80 dp tall; weight 1 with zero width
                // gives the three cells of a row equal widths.
                cell.setMinHeight(pad * 20);
                LayoutParams lp = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
                lp.setMargins(pad, pad, pad, pad);
                line.addView(cell, lp);
                cells[row * 3 + col] = cell;
            }
            addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        for (int i = 0; i < 8; i++) {
            // slots follows CELL_OF_SLOT, so slot 3 is the middle-right cell 5, and current counts
            // in ring order.
            slots[i] = cells[CELL_OF_SLOT[i]];
        }
        TextView start = cells[4];
        start.setText("开始\n抽奖");
        start.setTextColor(0xFFFFFFFF);
        start.setBackgroundDrawable(background(0xFFFF5500));
        start.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onStartClickListener != null) {
                    onStartClickListener.onStartClick();
                }
            }
        });
        // Shows slot 0 highlighted before any run.
        highlight();
    }

    private GradientDrawable background(int color) {
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(color);
        bg.setCornerRadius(8 * getResources().getDisplayMetrics().density);
        return bg;
    }

    private void highlight() {
        for (int i = 0; i < 8; i++) {
            slots[i].setBackgroundDrawable(background(i == current ? 0xFFFFD54F : 0xFFFFF3E0));
        }
    }

    public void setItemData(ArrayList<ItemDataBean> list) {
        for (int i = 0; i < 8; i++) {
            // The list must hold at least 8 items; slot 3, for instance, shows item 7.
            slots[i].setText(list.get(ITEM_OF_SLOT[i]).getName());
        }
    }

    public void setOnStartClickListener(OnStartClickListener listener) {
        onStartClickListener = listener;
    }

    public void setGameListener(LuckyMonkeyAnimationListener listener) {
        gameListener = listener;
    }

    public boolean isGameRunning() {
        return running;
    }

    public void startGame() {
        running = true;
        stopPosition = -1;
        delay = FAST;
        // Removing a queued tick first keeps a single chain running. current is not reset, so a
        // new run starts from the last highlighted slot.
        removeCallbacks(step);
        postDelayed(step, delay);
    }

    /**
     * position is a slot index in ring order, compared with current.
     */
    public void tryToStop(int position) {
        stopPosition = position;
        stepsLeft = 16;
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(step);
        super.onDetachedFromWindow();
    }
}
