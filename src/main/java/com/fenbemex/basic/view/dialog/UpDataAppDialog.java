/*
 * Inflates the layout and wires the button and close icon in the constructor, so the setters work
 * before show. When a listener is set, a tap on the button disables it and passes it to the
 * listener, which can then drive its progress and text. setCurrentText and setBtnEnabled let the
 * caller update the button later.
 */
package com.fenbemex.basic.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenbemex.R;

import zzsk.com.basic_module.view.ButtonProgressBar;

/**
 * Update dialog: the new version's notes and a button whose progress the APK download drives.
 * isNoClose(true) (forced update) hides the close icon and makes it non-cancelable.
 */
public class UpDataAppDialog extends Dialog {
    private TextView tvContent;
    private ButtonProgressBar btnBar;
    private ImageView ivClose;
    private onYesOnclickListener yesOnclickListener;

    public UpDataAppDialog(Context context) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_updata_app);
        tvContent = (TextView) findViewById(R.id.tvUpdataContent);
        btnBar = (ButtonProgressBar) findViewById(R.id.btnUpdata);
        ivClose = (ImageView) findViewById(R.id.ivUpdataClose);
        btnBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (yesOnclickListener != null) {
                    // The button is disabled first so repeated taps cannot start the action twice;
                    // setBtnEnabled(true) enables it again.
                    btnBar.setEnabled(false);
                    yesOnclickListener.onYesClick(btnBar);
                }
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon dismisses without telling the listener.
                dismiss();
            }
        });
    }

    public UpDataAppDialog setMessage(String message) {
        tvContent.setText(message);
        return this;
    }

    public UpDataAppDialog setYesOnclickListener(onYesOnclickListener listener) {
        this.yesOnclickListener = listener;
        return this;
    }

    public void setCurrentText(String text) {
        btnBar.setCurrentText(text);
    }

    public void isNoClose(boolean noClose) {
        // When noClose is true, both the back key and outside taps are blocked; false allows both
        // again.
        setCancelable(!noClose);
        setCanceledOnTouchOutside(!noClose);
        ivClose.setVisibility(noClose ? View.GONE : View.VISIBLE);
    }

    public void setBtnEnabled(boolean enabled) {
        btnBar.setEnabled(enabled);
    }

    public void showWindow() {
        // Guards against showing the dialog twice when called repeatedly.
        if (!isShowing()) show();
    }

    public interface onYesOnclickListener {
        void onYesClick(ButtonProgressBar buttonProgressBar);
    }
}
