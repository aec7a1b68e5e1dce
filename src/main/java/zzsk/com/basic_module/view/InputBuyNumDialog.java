/*
 * Builds and shows a quantity dialog with minus and plus buttons around a decimal EditText. Call
 * init(), then the setters, then showDialog(). zbz and max are read at each click, the result
 * callback at confirm, and the dismiss listener only when showDialog() builds the dialog. Confirm
 * reports the parsed text as a Float.
 */
package zzsk.com.basic_module.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * 输入购买数量的对话框：加减按钮按中包装（zbz）步进，不超过最大值；确定时回调输入的数量（Float）。
 */
public class InputBuyNumDialog {

    public interface OnResultBuyNum {
        void result(Object obj);
    }

    private final Context context;
    private float zbz = 1;
    private float max = Float.MAX_VALUE;
    private OnResultBuyNum onResultBuyNum;
    private DialogInterface.OnDismissListener onDismissListener;

    private InputBuyNumDialog(Context context) {
        this.context = context;
    }

    public static InputBuyNumDialog init(Context context) {
        return new InputBuyNumDialog(context);
    }

    public void setZbz(float zbz) {
        this.zbz = zbz;
    }

    public void setMax(float max) {
        this.max = max;
    }

    public void addResultBuyNum(OnResultBuyNum onResultBuyNum) {
        this.onResultBuyNum = onResultBuyNum;
    }

    void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    static String format(float value) {
        // Whole values drop the fraction: 3.0 gives "3", while 2.5 gives "2.5".
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    private static float parse(EditText editText) {
        try {
            return Float.parseFloat(editText.getText().toString());
        } catch (NumberFormatException e) {
            // Empty or unparsable text counts as 0.
            return 0;
        }
    }

    public void showDialog(float current) {
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER);
        final Button sub = new Button(context);
        sub.setText("－");
        final EditText editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editText.setGravity(Gravity.CENTER);
        editText.setMinEms(4);
        editText.setText(format(current));
        final Button add = new Button(context);
        add.setText("＋");
        layout.addView(sub);
        layout.addView(editText);
        layout.addView(add);
        View.OnClickListener step = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with zbz 6 and text "4", minus gives -2, which is out of range, so the
                // text stays "4"; plus gives 10, which is shown if max is at least 10.
                float value = parse(editText) + (v == add ? zbz : -zbz);
                // An out-of-range step leaves the text unchanged instead of clamping it to 0 or
                // max.
                if (value >= 0 && value <= max) {
                    editText.setText(format(value));
                }
            }
        };
        sub.setOnClickListener(step);
        add.setOnClickListener(step);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle("购买数量")
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (onResultBuyNum != null) {
                            // The typed text is passed as parsed, so the 0..max limit applies only
                            // to button steps, and unparsable text reports 0.
                            onResultBuyNum.result(parse(editText));
                        }
                    }
                })
                .create();
        // The dismiss listener is read here, so setting it after showDialog() does not affect this
        // dialog.
        dialog.setOnDismissListener(onDismissListener);
        dialog.show();
    }
}
