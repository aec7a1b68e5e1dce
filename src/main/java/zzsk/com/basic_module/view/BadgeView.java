/*
 * Small count label on a rounded background, laid out in the top-end corner of a FrameLayout.
 * setTargetView() places it over a view and wraps that view in a new FrameLayout when its parent
 * is not one. setBadgeCount() sets the text and the visibility.
 */
package zzsk.com.basic_module.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 角标：盖在目标 View 右上角显示数量，数量为 0 时隐藏。
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTextColor(0xFFFFFFFF);
        setGravity(Gravity.CENTER);
        setMinWidth((int) (16 * density));
        setPadding((int) (4 * density), 0, (int) (4 * density), 0);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF3333);
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) (16 * density), Gravity.TOP | Gravity.END));
    }

    public void setBadgeCount(int count) {
        // Counts above 99 read "99+", and only exactly 0 hides the badge, so a negative count is
        // shown as written.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count == 0 ? GONE : VISIBLE);
    }

    public void setTargetView(View target) {
        // target must already have a parent ViewGroup.
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent instanceof FrameLayout) {
            // 复用的列表项里已挂过角标时先换掉旧的
            for (int i = parent.getChildCount() - 1; i >= 0; i--) {
                // Iterating backwards keeps each removeViewAt from shifting the indices still to
                // be checked.
                if (parent.getChildAt(i) instanceof BadgeView) {
                    parent.removeViewAt(i);
                }
            }
            parent.addView(this);
            return;
        }
        // The new container takes the target's index and layout params, so it sits where the
        // target was; the target then fills the container and the badge is drawn above it.
        int index = parent.indexOfChild(target);
        ViewGroup.LayoutParams params = target.getLayoutParams();
        parent.removeView(target);
        FrameLayout container = new FrameLayout(getContext());
        parent.addView(container, index, params);
        container.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(this);
    }
}
