/*
 * A top-anchored search dialog whose layout is built in code: an EditText plus a "搜索" label. Both
 * the keyboard action and the label call search, which passes the trimmed text to the listener and
 * then dismisses the dialog. onStart stretches the dialog window to full width at the top of the
 * screen.
 */
package zzsk.com.basic_module.view.search;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import zzsk.com.basic_module.view.search.custom.IOnSearchClickListener;

/**
 * 顶部搜索框对话框：输入关键字，点“搜索”或键盘搜索键回调 OnSearchClick 并关闭。
 */
public class SearchFragment extends DialogFragment {

    private IOnSearchClickListener onSearchClickListener;
    /**
     * Kept as a field because search reads it after the view is built.
     */
    private EditText etSearch;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    public void setOnSearchClickListener(IOnSearchClickListener onSearchClickListener) {
        this.onSearchClickListener = onSearchClickListener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The title feature has to be removed before any content is attached, so this happens
        // first in onCreateView.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(getContext());
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setBackgroundColor(0xFFFFFFFF);
        int pad = (int) (10 * getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        etSearch = new EditText(getContext());
        etSearch.setHint("请输入关键字");
        etSearch.setSingleLine();
        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, not only the search key, runs the search; returning true
                // consumes the event.
                search();
                return true;
            }
        });
        // A width of 0 with weight 1 lets the field take all the space the label leaves.
        layout.addView(etSearch, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvSearch = new TextView(getContext());
        tvSearch.setText("搜索");
        tvSearch.setPadding(pad, pad, pad, pad);
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        layout.addView(tvSearch);
        return layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sets full width and wrap height, pinned to the top; this is skipped if the dialog has no
        // window.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.TOP);
        }
    }

    private void search() {
        if (onSearchClickListener != null) {
            // Empty input is passed on as an empty string, and the dialog closes even when no
            // listener is set.
            onSearchClickListener.OnSearchClick(etSearch.getText().toString().trim());
        }
        dismiss();
    }
}
