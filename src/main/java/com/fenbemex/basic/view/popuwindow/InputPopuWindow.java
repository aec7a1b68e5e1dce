/*
 * Bottom popup with a text field and a button for entering a return reason. Callers use init(),
 * then onBtnClickListener(listener) to open the keyboard and hook up the button, then
 * show(anchor), which resets the text and displays the popup; show returns void, so it comes last
 * in the chain.
 */
package com.fenbemex.basic.view.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.fenbemex.R;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.SoftkeyboardUtils;
import zzsk.com.basic_module.view.button.StateButton;

public class InputPopuWindow extends PopupWindow {
    /**
     * These initializers run at construction and read AppManager.context, so it must be set before
     * an instance is created.
     */
    private View mView = ((LayoutInflater) AppManager.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popu_input, null);
    private EditText editText = mView.findViewById(R.id.edTh);
    private StateButton stateButton = mView.findViewById(R.id.sbtnTh);

    public InputPopuWindow() {
        WindowManager manager = (WindowManager) AppManager.context.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getHeight();
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.Animation);
        setBackgroundDrawable(new ColorDrawable(0X00000000));
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // On dismiss, calls lighton on the current activity through MWindowManager.
                MWindowManager.init(AppManager.activity).lighton();
            }
        });
    }

    public static InputPopuWindow init() {
        return new InputPopuWindow();
    }

    /**
     * 退货点击的事件
     */
    public InputPopuWindow onBtnClickListener(final SingleAuditPopuWindow.OnThClickListener listener) {
        // The keyboard is requested when the listener is attached, before show.
        SoftkeyboardUtils.showJianPan(editText);
        stateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click hands the listener the whole field text, including the prefilled
                // label unless the user removed it.
                listener.onClick(editText.getText().toString());
            }
        });
        return this;
    }

    public void show(View view) {
        // Each show overwrites earlier input with the "Return reason:" label.
        editText.setText("退回原因：");
        showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }
}
