/*
 * FrameLayout that overlays its own loading spinner and empty panel on the children declared in
 * XML and shows one of them according to viewState. Every setter stores its state and calls
 * applyState(), which sets the visibility of all children. The two built-in views are told apart
 * from the content only by reference.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 多状态容器：0 显示内容（XML 中声明的子 View），1 加载中，2 空数据 / 错误提示（图片、文字、可选按钮）。
 */
public class MultiStateView extends FrameLayout {

    private final ProgressBar loadingView;
    private final LinearLayout emptyView;
    private final ImageView emptyImage;
    private final TextView emptyText;
    private final Button emptyButton;
    private boolean hasButton;
    private int viewState = 0;

    public MultiStateView(Context context) {
        this(context, null);
    }

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadingView = new ProgressBar(context);
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new LinearLayout(context);
        emptyView.setOrientation(LinearLayout.VERTICAL);
        emptyView.setGravity(Gravity.CENTER);
        emptyImage = new ImageView(context);
        emptyView.addView(emptyImage);
        emptyText = new TextView(context);
        emptyText.setGravity(Gravity.CENTER);
        emptyText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        emptyText.setTextColor(0xFF999999);
        emptyText.setText("暂无数据");
        emptyView.addView(emptyText);
        emptyButton = new Button(context);
        emptyView.addView(emptyButton, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(emptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Only the two built-in views exist at this point.
        applyState();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // XML children are added after the constructor, so applyState() runs again to hide or show
        // them for the current state.
        applyState();
    }

    private void applyState() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Content children are shown only in state 0, so any value other than 0, 1 or 2 hides
            // every child.
            if (child != loadingView && child != emptyView) {
                child.setVisibility(viewState == 0 ? VISIBLE : GONE);
            }
        }
        loadingView.setVisibility(viewState == 1 ? VISIBLE : GONE);
        emptyView.setVisibility(viewState == 2 ? VISIBLE : GONE);
        // The button's visibility is set in every state, but the button only shows while the empty
        // panel does.
        emptyButton.setVisibility(hasButton ? VISIBLE : GONE);
    }

    public void setViewState(int state) {
        viewState = state;
        applyState();
    }

    public void setNoButtonViewState(int state) {
        // Clears the button flag so that a button from an earlier setImageAndButton() call is
        // hidden.
        hasButton = false;
        setViewState(state);
    }

    public void showContent() {
        setViewState(0);
    }

    public void setImageAndButton(int imageRes, String msg) {
        setImageAndButton(imageRes, "", msg, null);
    }

    public void setImageAndButton(int imageRes, String btnText, String msg, OnClickListener listener) {
        // An image id of 0 hides the image.
        if (imageRes != 0) {
            emptyImage.setImageResource(imageRes);
            emptyImage.setVisibility(VISIBLE);
        } else {
            emptyImage.setVisibility(GONE);
        }
        emptyText.setText(TextUtils.isEmpty(msg) ? "暂无数据" : msg);
        // The button appears only with non-empty text and a non-null listener, and the listener is
        // set on the button either way.
        hasButton = !TextUtils.isEmpty(btnText) && listener != null;
        emptyButton.setText(btnText);
        emptyButton.setOnClickListener(listener);
        // This refreshes the panel's content without changing viewState; showEmpaty() is the path
        // that also switches to state 2.
        applyState();
    }

    public void setEmpty(int imageRes, String msg) {
        showEmpaty(imageRes, msg);
    }

    public void showEmpaty(String msg) {
        showEmpaty(0, msg);
    }

    public void showEmpaty(int imageRes, String msg) {
        showEmpaty(imageRes, "", msg, null);
    }

    public void showEmpaty(int imageRes, String btnText, String msg, OnClickListener listener) {
        setImageAndButton(imageRes, btnText, msg, listener);
        setViewState(2);
    }

    public void showError(String msg) {
        // An empty message gets the failure text here instead of the panel's default, and the
        // image is hidden.
        showEmpaty(0, TextUtils.isEmpty(msg) ? "加载失败" : msg);
    }
}
