/*
 * A minus/count/plus stepper that keeps a float count in steps of minValue, capped at maxValue.
 * The three cells are built in code and share one click handler: plus and minus step by minValue,
 * and tapping the count opens InputBuyNumDialog and rounds what it returns. Every change goes
 * through setCountValue, whether it comes from a tap or from outside, and setCountValue updates
 * the text and notifies the callback. The dismiss listener is told true before the input dialog
 * opens and false once it closes.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import zzsk.com.basic_module.interfaces.IChangeCoutCallback;
import zzsk.com.basic_module.interfaces.IDialogDissMissListener;

/**
 * 数量加减控件（－ 数量 ＋）：按最小值（中包装）步进，不超过最大值（库存）；点数量可直接输入。
 */
public class NumberAddSubView extends LinearLayout implements View.OnClickListener {

    private final TextView tvSub;
    private final TextView tvCount;
    private final TextView tvAdd;
    private float value;
    /**
     * Acts as both the step size and the lower bound. With minValue 12 the count moves 12, 24, 36,
     * and neither minus nor the input dialog goes below 12.
     */
    private float minValue = 1;
    private float maxValue = Float.MAX_VALUE;
    private IChangeCoutCallback callback;
    private IDialogDissMissListener dissMissListener;

    public NumberAddSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = cell("－");
        tvCount = cell("0");
        tvAdd = cell("＋");
        tvCount.setMinEms(3);
        setChangeWhite(true);
    }

    private TextView cell(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        // The padding is 8 dp converted to pixels, halved vertically.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad / 2, pad, pad / 2);
        tv.setOnClickListener(this);
        addView(tv);
        return tv;
    }

    public void setChangeWhite(boolean white) {
        for (TextView tv : new TextView[]{tvSub, tvCount, tvAdd}) {
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(white ? 0xFFFFFFFF : 0xFFF5F5F5);
            bg.setStroke(1, 0xFFDDDDDD);
            tv.setBackgroundDrawable(bg);
            tv.setTextColor(0xFF333333);
        }
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setCallback(IChangeCoutCallback callback) {
        this.callback = callback;
    }

    public void setDissMissListener(IDialogDissMissListener dissMissListener) {
        this.dissMissListener = dissMissListener;
    }

    /**
     * The callback also fires when this is called from outside, so setting the initial count
     * notifies the listener too.
     */
    public void setCountValue(float value) {
        this.value = value;
        tvCount.setText(InputBuyNumDialog.format(value));
        if (callback != null) {
            callback.change(value);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == tvAdd) {
            // Example: value 36, minValue 12 and maxValue 40 give 48 > 40, so a toast is shown and
            // the count stays 36.
            if (value + minValue > maxValue) {
                Toast.makeText(getContext(), "超出库存数量", Toast.LENGTH_SHORT).show();
            } else {
                setCountValue(value + minValue);
            }
        } else if (v == tvSub) {
            // Refuses any step that would go below one minValue: value 24 with minValue 12 steps
            // to 12, but value 12 stays at 12.
            if (value - minValue >= minValue) {
                setCountValue(value - minValue);
            }
        } else {
            showInput();
        }
    }

    private void showInput() {
        if (dissMissListener != null) {
            dissMissListener.dismissState(true);
        }
        InputBuyNumDialog dialog = InputBuyNumDialog.init(getContext());
        dialog.setZbz(minValue);
        dialog.setMax(maxValue);
        dialog.addResultBuyNum(new InputBuyNumDialog.OnResultBuyNum() {
            @Override
            public void result(Object obj) {
                // The dialog's result is unboxed as a Float, so any other result type fails the
                // cast.
                float num = (float) obj;
                // 按中包装向上取整，超过最大值时取不超过最大值的整包数
                if (minValue > 0 && num % minValue != 0) {
                    // Rounds up to the next multiple: num 25 with minValue 12 gives 25 - 1 + 12 =
                    // 36.
                    num = num - num % minValue + minValue;
                }
                if (num < minValue) {
                    num = minValue;
                }
                if (num > maxValue) {
                    // Falls back to the largest whole multiple within the cap. For example, num 50
                    // with minValue 12 and maxValue 40 rounds to 60, then becomes 40 - 4 = 36.
                    num = minValue > 0 ? maxValue - maxValue % minValue : maxValue;
                }
                setCountValue(num);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (dissMissListener != null) {
                    dissMissListener.dismissState(false);
                }
            }
        });
        dialog.showDialog(value);
    }
}
