/*
 * A builder-style message dialog. The set methods only store title, subtitle, message, image,
 * button text, input and listener choices and return this for chaining, and onCreate applies them.
 * onCreate inflates dialog_showmessage, then initView finds the views, initData shows or hides
 * each part from the stored values, and initEvent attaches the clicks, so every setter must run
 * before the dialog is first shown. Showing dims the current activity's window and dismissing
 * restores it. The yes, close and dismiss paths share the isYesCLick and isNoReported flags, so
 * the no callback fires at most once per close.
 */
package com.fenbemex.basic.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenbemex.R;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.MWindowManager;
import zzsk.com.basic_module.utils.image.GlideUtils;

public class ShowMessageDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvSure;
    private TextView tvSubTitle;
    private TextView tvContent;
    private ImageView ivClose;
    private ImageView ivImage;
    private EditText editText;
    private FrameLayout flAll;

    private String messageStr;
    private String titleStr;
    private String btnsureStr;
    private String subtitleStr;
    /**
     * -1 means no resource was set; subtitleIcon and contentImage use the same sentinel.
     */
    private int titleIcon = -1;
    private int subtitleIcon = -1;
    private int contentImage = -1;
    private boolean isShowEdtext = false;

    private RelativeLayout rlInput;

    private OnCloseOnclickListener onCloseOnclickListener;
    private OnYesOnclickListener onYesOnclickListener;
    private OnYesStringOnclickListener onYesStringOnclickListener;
    private OnNoOnclickListener onNoOnclickListener;
    private OnSendOnclickListener onSendOnclickListener;
    private OnImageClickListener onImageClickListener;
    private OnContentClickListener onContentClickListener;
    /**
     * Set when yes is clicked while an OnYesOnclickListener is present; it stops onDismiss from
     * reporting no.
     */
    private boolean isYesCLick = false;
    /**
     * Set when close has already reported no, so onDismiss does not report it twice; reset on
     * every dismissal.
     */
    private boolean isNoReported = false;
    private int mTextLocation = Gravity.CENTER;
    private boolean isChangeWhite = true;

    private int Location = 0;


    public ShowMessageDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    /**
     * Static factory equal to the constructor, used to start a setter chain.
     */
    public static ShowMessageDialog init(Context context) {
        return new ShowMessageDialog(context);
    }


    private void initData() {
        // Without a content image, the content frame is capped at half the display height. On a
        // 1920-pixel display, a frame laid out at 1200 is reset to 960 with the parent's width.
        if (contentImage == -1) {
            flAll.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    Display display = AppManager.activity.getWindowManager().getDefaultDisplay();
                    int realH = flAll.getHeight();
                    int show = display.getHeight() / 2;
                    if (realH > show) {
                        flAll.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, show));
                    }
                }
            });
        }
        // The title is hidden only when neither text nor icon was set; an icon alone appears at
        // the left of empty text.
        if (titleStr == null && titleIcon == -1) {
            tvTitle.setVisibility(View.GONE);
        } else {
            if (titleStr != null)
                tvTitle.setText(titleStr);
            if (titleIcon != -1) {
                Drawable drawable = AppManager.activity.getResources().getDrawable(titleIcon);
                tvTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }
        if (subtitleStr == null && subtitleIcon == -1) {
            tvSubTitle.setVisibility(View.GONE);
        } else {
            if (subtitleStr != null)
                tvSubTitle.setText(subtitleStr);
            if (subtitleIcon != -1) {
                Drawable drawable = AppManager.activity.getResources().getDrawable(subtitleIcon);
                tvSubTitle.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
        }

        // Gravity is applied only when there is a message; without one, the content view is
        // hidden.
        if (messageStr != null) {
            tvContent.setGravity(mTextLocation);
            tvContent.setText(messageStr);
        } else if (tvContent != null)
            tvContent.setVisibility(View.GONE);
        if (contentImage != -1 && ivImage != null) {
            GlideUtils.setImage(contentImage, ivImage);
        }
        // Without button text the sure button is hidden; setOnlyMessage and setBtnStr() supply a
        // default label.
        if (btnsureStr != null) {
            tvSure.setText(btnsureStr);
        } else {
            tvSure.setVisibility(View.GONE);
        }

        // The input row is looked up only when enabled, so editText stays null otherwise.
        if (isShowEdtext) {
            rlInput = (RelativeLayout) findViewById(R.id.rlInput);
            rlInput.setVisibility(View.VISIBLE);
            editText = (EditText) findViewById(R.id.edYM);

            final Button btnSend = (Button) findViewById(R.id.btnFSYZM);
            btnSend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Send does nothing without a listener; with one, it clears the input before
                    // calling back.
                    if (onSendOnclickListener != null) {
                        editText.setText("");
                        onSendOnclickListener.onSendClick(btnSend);
                    }
                }
            });
        }

    }

    private void initEvent() {
        // Close reports no first and marks it reported, then calls the close listener, then
        // dismisses.
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onNoOnclickListener != null) {
                    onNoOnclickListener.onNoClick();
                    isNoReported = true;
                }
                if (onCloseOnclickListener != null)
                    onCloseOnclickListener.onCloseClick();
                dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onYesOnclickListener != null) {
                    isYesCLick = true;
                    onYesOnclickListener.onYesClick();
                }
                // With a string listener, the dialog stays open and gets the input text, so that
                // listener needs setIsInput(true). Without one, yes dismisses.
                if (onYesStringOnclickListener != null)
                    onYesStringOnclickListener.onYesClick(editText.getText().toString());
                else
                    dismiss();
            }
        });
        // Image and content clicks are wired only if their listeners were set before the dialog
        // was created.
        if (onImageClickListener != null)
            ivImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onImageClickListener.onImage();
                }
            });
        if (onContentClickListener != null)
            tvContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onContentClickListener.onContent();
                }
            });
    }

    private void initView() {
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvSubTitle = (TextView) findViewById(R.id.tvSubtitle);
        ivClose = (ImageView) findViewById(R.id.ivClose);
        tvSure = (TextView) findViewById(R.id.tvSure);
        flAll = (FrameLayout) findViewById(R.id.flAll);
        tvContent = (TextView) findViewById(R.id.tvContent);
        ivImage = (ImageView) findViewById(R.id.ivImage);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before initView, because the views come from this layout.
        this.setContentView(R.layout.dialog_showmessage);
        // Outside touches do not close it; back still cancels it, which goes through the dismiss
        // listener.
        setCanceledOnTouchOutside(false);
        initView();
        initData();
        initEvent();
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Undoes the dimming done in onShow unless setChangeWhite(false). "No" is reported
                // only if yes was not clicked and close has not already reported it.
                if (isChangeWhite)
                    MWindowManager.init(AppManager.activity).lighton();
                if (onNoOnclickListener != null && !isYesCLick && !isNoReported)
                    onNoOnclickListener.onNoClick();
                isNoReported = false;
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Dims the current activity each time the dialog shows; onDismiss reverses it.
                MWindowManager.init(AppManager.activity).lightoff();
            }
        });
    }

    /**
     * 设置消息
     */
    // only message
    public ShowMessageDialog setOnlyMessage(String message) {
        // Message plus a default button label, which a later setBtnStr can override.
        messageStr = message;
        btnsureStr = "我知道了";
        return this;
    }

    public ShowMessageDialog setBtnStr() {
        this.btnsureStr = "我知道了";
        return this;
    }

    public ShowMessageDialog setBtnStr(String str) {
        this.btnsureStr = str;
        return this;
    }

    public ShowMessageDialog setMessage(String message) {
        this.messageStr = message;
        return this;
    }

    /**
     * Setting a content image also skips the half-height cap in initData.
     */
    public ShowMessageDialog setMessage(String message, int img) {
        this.messageStr = message;
        this.contentImage = img;
        return this;
    }

    public ShowMessageDialog setMessage(int img) {
        this.contentImage = img;
        return this;
    }

    /**
     * 设置点击事件
     */

    public ShowMessageDialog setIsInput(boolean isShowEdText) {
        this.isShowEdtext = isShowEdText;
        return this;
    }

    public ShowMessageDialog setOnSendOnclickListener(OnSendOnclickListener onSendOnclickListener) {
        this.onSendOnclickListener = onSendOnclickListener;
        return this;
    }

    public ShowMessageDialog setYesOnclickListener(OnYesOnclickListener onYesOnclickListener) {
        this.onYesOnclickListener = onYesOnclickListener;
        return this;
    }

    public ShowMessageDialog setYesStringClickListener(OnYesStringOnclickListener onYesOnclickListener) {
        this.onYesStringOnclickListener = onYesOnclickListener;
        return this;
    }

    public ShowMessageDialog setNoOnclickListener(OnNoOnclickListener onStringYesOnclickListener) {
        this.onNoOnclickListener = onStringYesOnclickListener;
        return this;
    }

    public ShowMessageDialog setCloseOnclickListener(OnCloseOnclickListener onCloseOnclickListener) {
        this.onCloseOnclickListener = onCloseOnclickListener;
        return this;
    }

    /**
     * 设置标题
     */
    public ShowMessageDialog setTitle(String title) {
        // Overloads Dialog.setTitle for String arguments; it only stores the text for initData and
        // does not set the window title.
        this.titleStr = title;
        return this;
    }

    public ShowMessageDialog setTitle(String title, int img) {
        this.titleStr = title;
        this.titleIcon = img;
        return this;
    }

    public ShowMessageDialog setSubTitle(String title) {
        this.subtitleStr = title;
        return this;
    }

    public ShowMessageDialog setSubTitle(int img) {
        this.subtitleIcon = img;
        return this;
    }

    public ShowMessageDialog setSubTitle(String title, int img) {
        this.subtitleStr = title;
        this.subtitleIcon = img;
        return this;
    }

    /**
     * Takes a Gravity value for the message text.
     */
    public ShowMessageDialog setTextLocation(int location) {
        mTextLocation = location;
        return this;
    }

    public ShowMessageDialog setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.onImageClickListener = onImageClickListener;
        return this;
    }

    public ShowMessageDialog setOnContentClickListener(OnContentClickListener onContentClickListener) {
        this.onContentClickListener = onContentClickListener;
        return this;
    }

    /**
     * With false, dismissal skips the brightness restore; showing still dims.
     */
    public ShowMessageDialog setChangeWhite(boolean changeWhite) {
        isChangeWhite = changeWhite;
        return this;
    }

    public interface OnCloseOnclickListener {
        void onCloseClick();
    }

    public interface OnYesOnclickListener {
        void onYesClick();
    }

    public interface OnNoOnclickListener {
        void onNoClick();
    }

    /**
     * Receives the input text when yes is clicked; the dialog stays open, so the receiver must
     * dismiss it.
     */
    public interface OnYesStringOnclickListener {
        void onYesClick(String msg);
    }

    public interface OnSendOnclickListener {
        /**
         * Receives the send button itself, after the input has been cleared.
         */
        void onSendClick(Button btnSend);
    }

    public interface OnImageClickListener {
        void onImage();
    }

    public interface OnContentClickListener {
        void onContent();
    }
}
