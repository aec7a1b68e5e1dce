/*
 * A bottom popup holding a "完成" text row and a PickerScrollView, configured through Builder. The
 * constructor builds the content in code and creates a focusable PopupWindow with the builder's
 * size. It then immediately hands the popup and the content root to the listener, so the caller
 * can find the two views by id and wire them. showAsBottom then pins the window to the bottom of
 * the anchor's window.
 */
package zzsk.com.basic_module.view.scroll_picker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenbemex.R;

/**
 * 底部弹出的选择器窗口：顶部“完成”（id img_guanbi），下面是滚轮（PickerScrollView，id address）。
 * 内容交给 ViewClickListener.getChildView 由调用方接线。
 */
public class CommonPopWindow {

    public interface ViewClickListener {
        void getChildView(PopupWindow popupWindow, View view, int layoutResId, int FLAG);
    }

    private final PopupWindow popupWindow;

    private CommonPopWindow(Context context, Builder builder) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView close = new TextView(context);
        close.setId(R.id.img_guanbi);
        close.setText("完成");
        close.setTextColor(0xFFFF6600);
        close.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        close.setPadding(pad, pad, pad, pad);
        content.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        PickerScrollView picker = new PickerScrollView(context);
        picker.setId(R.id.address);
        // A height of 0 with weight 1 lets the picker take whatever height remains below the close
        // row.
        content.addView(picker, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        // The final true makes the popup focusable; together with the background drawable and
        // outside touch, a touch outside dismisses it.
        popupWindow = new PopupWindow(content, builder.width, builder.height, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
        popupWindow.setOutsideTouchable(true);
        if (builder.listener != null) {
            // The layout resource argument is always 0 because the content is built in code; only
            // the flag comes from the builder.
            builder.listener.getChildView(popupWindow, content, 0, builder.flag);
        }
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public CommonPopWindow showAsBottom(View anchor) {
        // Gravity.BOTTOM with zero offsets places the popup against the bottom edge of the
        // anchor's window, whatever the anchor's own position.
        popupWindow.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
        return this;
    }

    public static class Builder {
        /**
         * The defaults are full width, content height, flag 0 and no listener.
         */
        private int width = ViewGroup.LayoutParams.MATCH_PARENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int flag;
        private ViewClickListener listener;

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFLAG(int flag) {
            this.flag = flag;
            return this;
        }

        public Builder setViewOnClickListener(ViewClickListener listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopWindow build(Context context) {
            return new CommonPopWindow(context, this);
        }
    }
}
