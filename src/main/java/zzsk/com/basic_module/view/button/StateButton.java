/*
 * An AppCompatButton subclass that only provides the layout-inflation constructor and adds no
 * behaviour of its own.
 */
package zzsk.com.basic_module.view.button;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * 按钮（布局中使用）。
 */
public class StateButton extends AppCompatButton {

    public StateButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
