/*
 * Shows a bottom-anchored dialog built in code: a grey title row when one is set, one dark row per
 * item and a red 取消 row. It is set up only through Builder, whose setters write straight into one
 * fragment instance, and show() then displays it. A tap on an item closes the sheet, then passes
 * the item's index to the listener. 取消 only closes it.
 */
package com.fenbemex.basic.adapter.actionSheet;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom action sheet: a title, one row per item and 取消. A tap on an item reports its index
 * and closes the sheet.
 */
public class AndroidActionSheetFragment extends DialogFragment {
    private String title;
    /**
     * An empty default, so a sheet with no items shows only the title and 取消.
     */
    private String[] items = new String[0];
    private OnItemClickListener onItemClickListener;

    public static Builder build(FragmentManager fragmentManager) {
        return new Builder(fragmentManager);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The content is rebuilt from the fields every time the dialog is created.
        Dialog dialog = new Dialog(getActivity());
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        // The title row has no click handler, so tapping it does nothing.
        if (title != null) layout.addView(row(title, 0xFF999999));
        for (int i = 0; i < items.length; i++) {
            final int position = i;
            TextView tv = row(items[i], 0xFF333333);
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the sheet before reporting, so the listener runs after the dismiss
                    // call.
                    dismiss();
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            layout.addView(tv);
        }
        TextView cancel = row("取消", 0xFFFF3333);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        // Anchors the window to the bottom of the screen and stretches it to full width, with
        // height following the rows.
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView row(String text, int color) {
        TextView tv = new TextView(getActivity());
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        // Padding is in raw pixels, 30 above and below, so rows look shorter on dense screens.
        tv.setPadding(0, 30, 0, 30);
        return tv;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public static class Builder {
        /**
         * Has a single value; setChoice returns the builder without reading its argument.
         */
        public enum CHOICE {ITEM}

        private FragmentManager fragmentManager;
        /**
         * One fragment per builder; every setter writes into it and show() displays that same
         * instance under a fixed tag.
         */
        private AndroidActionSheetFragment fragment = new AndroidActionSheetFragment();

        Builder(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder setChoice(CHOICE choice) {
            return this;
        }

        public Builder setItems(String[] items) {
            fragment.items = items;
            return this;
        }

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setOnItemClickListener(OnItemClickListener listener) {
            fragment.onItemClickListener = listener;
            return this;
        }

        /**
         * Returns the shown fragment, so the caller can dismiss it later.
         */
        public AndroidActionSheetFragment show() {
            fragment.show(fragmentManager, "AndroidActionSheetFragment");
            return fragment;
        }
    }
}
