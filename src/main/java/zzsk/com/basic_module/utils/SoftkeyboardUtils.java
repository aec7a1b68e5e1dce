/*
 * Opens and closes the soft keyboard for an EditText and turns its Enter key or IME action into a
 * single callback.
 */
package zzsk.com.basic_module.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/**
 * Soft keyboard (键盘/jianpan) helpers.
 */
public class SoftkeyboardUtils {

    public interface onClickEnterListener {
        void onClick();
    }

    /**
     * Makes the field focusable and focused before asking for the keyboard, because the input
     * method opens only for the view that has focus.
     */
    public static void showJianPan(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void closeJianPan(EditText editText) {
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding needs the field's window token, which exists only while the field is attached to
        // a window.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * The keyboard's action key (search/done/go/send) or Enter calls the listener.
     */
    public static void onEnterListener(EditText editText, final onClickEnterListener listener) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An Enter press arrives as a key event, often as both a down and an up. Only the
                // down fires the listener; the up is consumed so the press is not handled twice.
                boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
                if (enter && event.getAction() != KeyEvent.ACTION_DOWN) return true;
                if (enter || actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_SEND) {
                    listener.onClick();
                    return true;
                }
                // Other actions, such as Next, return false so the system handles them as usual.
                return false;
            }
        });
    }
}
