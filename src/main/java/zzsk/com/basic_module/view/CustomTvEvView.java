/*
 * Shows one of two children, a read-only TextView or a decimal-number EditText, which setTEState()
 * swaps. Every change to the EditText's text reaches the listener as a string, which may be empty
 * or a partial number.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 价格显示：平时是文字，setTEState(0) 后换成可改价的输入框。
 */
public class CustomTvEvView extends FrameLayout {

    public interface IReturnStringListener {
        void Result(String info);
    }

    private final TextView textView;
    private final EditText editText;
    private IReturnStringListener listener;

    public CustomTvEvView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setTextColor(0xFFFF3333);
        textView.setTextSize(16);
        addView(textView);
        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // The view starts in text mode.
        editText.setVisibility(GONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires for programmatic setText as well as for typing.
                if (listener != null) {
                    listener.Result(s.toString());
                }
            }
        });
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** 0 为可编辑，其它为只显示文字 */
    public void setTEState(int state) {
        editText.setVisibility(state == 0 ? VISIBLE : GONE);
        textView.setVisibility(state == 0 ? GONE : VISIBLE);
    }

    public void initStartTv(String text, IReturnStringListener listener) {
        // The listener is detached while the start text is set, so that value is not reported as
        // an edit; this call does not change which child is visible.
        this.listener = null;
        editText.setText(text);
        this.listener = listener;
    }

    public void setTeText(String text) {
        // Any setTeText call also leaves edit mode.
        setTEState(1);
        textView.setText(text);
    }
}
