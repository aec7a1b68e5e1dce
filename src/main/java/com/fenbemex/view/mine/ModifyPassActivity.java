/*
 * Form for changing the password with three fields: old, new and confirm. Each field has a watcher
 * that updates the icon beside it as the user types: a red mark for 1 to 5 characters, a green
 * tick for 6 to 20, and no icon when the field is empty or longer than 20. The button handler
 * checks the same 6 to 20 range on trimmed text, then requires that the new and confirm values
 * match. Each outcome, success included, only shows a toast message.
 */
package com.fenbemex.view.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;

public class ModifyPassActivity extends BaseActivity {

    @BindView(R.id.tv_title1)
    TextView teViewTitle;
    @BindView(R.id.tv_title2)
    TextView teViewTitleTwo;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toll)
    RelativeLayout toll;
    @BindView(R.id.modifypass_oldpass)
    EditText modifypassOldpass;
    @BindView(R.id.modifypass_newpass)
    EditText modifypassNewpass;
    @BindView(R.id.modifypass_confirmpass)
    EditText modifypassConfirmpass;
    @BindView(R.id.modifypass_btn)
    Button modifypassBtn;
    @BindView(R.id.iv_modifypass_oldpass)
    ImageView ivModifypassOldpass;
    @BindView(R.id.iv_modifypass_newpass)
    ImageView ivModifypassNewpass;
    @BindView(R.id.iv_modifypass_confirmpass)
    ImageView ivModifypassConfirmpass;

    /**
     * Checks run in a fixed order and only the first failure is reported. For example, old = "abc"
     * reports the old password even if the new ones also fail. Old = "abcdef" with new "1234567"
     * and confirm "1234568" passes the length checks and reaches the mismatch message.
     */
    @OnClick(R.id.modifypass_btn)
    public void onClick() {
        // The text is trimmed before checking, while the watchers count raw length. A field
        // holding "abcde " therefore shows a green tick (6 characters) but is rejected here (5
        // after trimming).
        String oldpass = modifypassOldpass.getText().toString().trim();
        String newpass = modifypassNewpass.getText().toString().trim();
        String confirmpass = modifypassConfirmpass.getText().toString().trim();
        // length > 5 && length <= 20 means 6 to 20 characters inclusive, the same range the
        // watchers treat as valid.
        if (!(oldpass.length() > 5 && oldpass.length() <= 20)) {
            Toast("原始密码不正确噢");
        } else if (!(newpass.length() > 5 && newpass.length() <= 20) || !(confirmpass.length() > 5 && confirmpass.length() <= 20)) {
            Toast("新密码和确认密码不正确噢");
        } else if (newpass.equals(confirmpass)) {
            Toast("确认修改");
        } else {
            Toast("新密码和确认密码不一致呦");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_pass);
        ButterKnife.bind(this);
        setToolBar("修改密码");

        // The watchers use the bound image views, so this must run after ButterKnife.bind.
        setTextWatch();
    }

    private void setTextWatch() {
        modifypassOldpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Lengths 1 to 5 count as too short; 0 falls through to the last branch and hides
                // the icon, so an empty field shows no error.
                if (editable.length() >= 1 && editable.length() < 6) {
                    ivModifypassOldpass.setVisibility(View.VISIBLE);
                    ivModifypassOldpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_red_800_24dp));
                    return;
                } else if (editable.length() >= 6 && editable.length() <= 20) {
                    ivModifypassOldpass.setVisibility(View.VISIBLE);
                    ivModifypassOldpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_green_800_24dp));
                } else {
                    // Reached for length 0 or above 20, so an over-long entry also just hides the
                    // icon.
                    ivModifypassOldpass.setVisibility(View.GONE);
                }
            }
        });
        modifypassNewpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same thresholds as the old-password watcher, applied to the new-password field.
                if (editable.length() >= 1 && editable.length() < 6) {
                    ivModifypassNewpass.setVisibility(View.VISIBLE);
                    ivModifypassNewpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_red_800_24dp));
                    return;
                } else if (editable.length() >= 6 && editable.length() <= 20) {
                    ivModifypassNewpass.setVisibility(View.VISIBLE);
                    ivModifypassNewpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_green_800_24dp));
                } else {
                    ivModifypassNewpass.setVisibility(View.GONE);
                }
            }
        });
        modifypassConfirmpass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Same thresholds again, applied to the confirm field; the watcher does not
                // compare this value with the new password.
                if (editable.length() >= 1 && editable.length() < 6) {
                    ivModifypassConfirmpass.setVisibility(View.VISIBLE);
                    ivModifypassConfirmpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_error_red_800_24dp));
                    return;
                } else if (editable.length() >= 6 && editable.length() <= 20) {
                    ivModifypassConfirmpass.setVisibility(View.VISIBLE);
                    ivModifypassConfirmpass.setImageDrawable(getResources().getDrawable(R.drawable.ic_right_green_800_24dp));
                } else {
                    ivModifypassConfirmpass.setVisibility(View.GONE);
                }
            }
        });

    }

}
