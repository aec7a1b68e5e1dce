// Stand-in for the unserved SmartRefreshLayout library: shared body of the stock header and footer,
// an arrow, a progress image and a status line in one centred row.
package com.scwang.smartrefresh.layout.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

@SuppressWarnings("unchecked")
public abstract class InternalClassics<T extends InternalClassics> extends LinearLayout {
    protected final TextView mArrowView;
    protected final ImageView mProgressView;
    protected final TextView mTitleText;
    protected SpinnerStyle mSpinnerStyle = SpinnerStyle.Translate;
    protected int mFinishDuration = 500;

    public InternalClassics(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mArrowView = new TextView(context);
        mProgressView = new ImageView(context);
        mProgressView.setVisibility(GONE);
        mTitleText = new TextView(context);
        mTitleText.setTextSize(16);
        mTitleText.setTextColor(0xff666666);
        addView(mArrowView);
        addView(mProgressView, new LayoutParams(dp(20), dp(20)));
        addView(mTitleText);
        setDrawableMarginRight(20);
    }

    protected int dp(float dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    public View getView() {
        return this;
    }

    public SpinnerStyle getSpinnerStyle() {
        return mSpinnerStyle;
    }

    /** Sets the arrow and status text for a state; busy states swap the arrow for the progress image. */
    protected void show(String title, String arrow, boolean busy) {
        mTitleText.setText(title);
        mArrowView.setText(arrow);
        mArrowView.setVisibility(busy || arrow == null ? GONE : VISIBLE);
        // The progress image shows only if setProgressDrawable supplied a drawable, and nothing
        // animates it; the library supplies and spins a default one.
        mProgressView.setVisibility(busy && mProgressView.getDrawable() != null ? VISIBLE : GONE);
    }

    public abstract void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState);

    public T setSpinnerStyle(SpinnerStyle style) {
        mSpinnerStyle = style;
        return (T) this;
    }

    public T setProgressDrawable(Drawable drawable) {
        mProgressView.setImageDrawable(drawable);
        return (T) this;
    }

    public T setDrawableMarginRight(float dp) {
        ((LayoutParams) mArrowView.getLayoutParams()).rightMargin = dp(dp);
        ((LayoutParams) mProgressView.getLayoutParams()).rightMargin = dp(dp);
        requestLayout();
        return (T) this;
    }

    /**
     * In this stub the size becomes the arrow glyph's text size in sp; the library sets the arrow
     * image's width and height in dp.
     */
    public T setDrawableArrowSize(float dp) {
        mArrowView.setTextSize(dp);
        return (T) this;
    }

    public T setDrawableProgressSize(float dp) {
        LayoutParams lp = (LayoutParams) mProgressView.getLayoutParams();
        lp.width = lp.height = dp(dp);
        mProgressView.setLayoutParams(lp);
        return (T) this;
    }

    public T setFinishDuration(int ms) {
        mFinishDuration = ms;
        return (T) this;
    }

    public T setPrimaryColorId(int colorId) {
        setBackgroundColor(getResources().getColor(colorId));
        return (T) this;
    }

    public T setAccentColorId(int colorId) {
        int color = getResources().getColor(colorId);
        mTitleText.setTextColor(color);
        mArrowView.setTextColor(color);
        return (T) this;
    }
}
