/*
 * Lets the user set a new password, either as a change with the old-password row shown or, when
 * the launching intent's "type" extra is "找回密码", as a reset with that row hidden. Two text
 * watchers re-run setTwoEdValue on each keystroke in either new-password field. That method
 * updates the isLength and isEqual flags and the check or cross icons beside the fields. The
 * submit click reads those flags before calling PasswordPresenter.update. The presenter answers
 * through the PasswordView callbacks start, stop, update and error, and update saves the new
 * password locally and closes the screen.
 */
package com.fenbemex.view.main;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.internet.iview.PasswordView;
import com.fenbemex.internet.presenter.PasswordPresenter;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.image.GlideUtils;

/**
 * 修改密码
 */
public class ModifyPasswordActivity extends BaseActivity implements PasswordView {
    @BindView(R.id.edXMM)
    EditText edXMM;
    @BindView(R.id.imageRight)
    ImageView imageRight;
    @BindView(R.id.edXMM2)
    EditText edXMM2;
    @BindView(R.id.imageRight2)
    ImageView imageRight2;
    @BindView(R.id.edYMM)
    EditText edYMM;
    @BindView(R.id.rlvYMM)
    RelativeLayout rlvYMM;

    private PasswordPresenter presenter;
    /**
     * Screen mode taken from the "type" intent extra and also passed to setToolBar as the title;
     * onCreate and onViewClicked call equals on it, so the extra must be supplied.
     */
    private String type = "";
    /**
     * Set by setTwoEdValue: true when the field just edited holds 6 to 20 characters; only that
     * field is measured.
     */
    private boolean isLength = false;
    /**
     * True only when the edited field passes the length rule, the confirm field is non-empty and
     * both fields match; reset to false at the start of every setTwoEdValue call.
     */
    private boolean isEqual = false;
    /**
     * New password captured at submit time, so update can store it once the presenter replies.
     */
    private String mXmm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_password);
        ButterKnife.bind(this);

        type = getIntent().getStringExtra("type");
        setToolBar(type);

        presenter = new PasswordPresenter(this);
        //如果是找回密码，就隐藏获取原密码的界面
        if (type.equals("找回密码")) {
            rlvYMM.setVisibility(View.GONE);
        }

        edXMM.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each watcher passes its own text first, the other field's text second and the
                // icon beside itself, so one validation routine serves both fields.
                setTwoEdValue(s.toString(), edXMM2.getText().toString(), imageRight);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        edXMM2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTwoEdValue(s.toString(), edXMM.getText().toString(), imageRight2);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks s, the field just edited, against s2, the other field. Example: s = "abc12" has 5
     * characters, so isLength stays false and the passed icon turns red. s = "abc123" with s2 =
     * "abc123" sets both flags and turns both icons green. s = "abc123" with s2 = "abc124" leaves
     * isEqual false and marks only the passed icon red.
     */
    private void setTwoEdValue(String s, String s2, ImageView imageRight) {
        isEqual = false;
        if (s.length() < 6 || s.length() > 20) {
            isLength = false;
        } else {
            isLength = true;
            // While the confirm field edXMM2 is empty, a length-valid entry only gets a green mark
            // on the passed icon and isEqual stays false.
            if (edXMM2.getText().toString().isEmpty()) {
                GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, imageRight);
                return;
            } else if (s.equals(s2)) {
                isEqual = true;
                // this.imageRight names the field, because the parameter of the same name shadows
                // it; on a match both icons turn green.
                GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, this.imageRight);
                GlideUtils.setImage(R.drawable.ic_check_green_600_18dp, imageRight2);
                return;
            }
        }
        // Reached for a bad length or a mismatch; only the icon of the field just edited turns
        // red.
        GlideUtils.setImage(R.drawable.ic_close_red_a400_18dp, imageRight);
    }

    @OnClick(R.id.btnLog)
    public void onViewClicked() {
        // The flags reflect only the last keystroke, so submitting an untouched screen fails with
        // the length message.
        if (isLength) {
            if (isEqual) {
                String ymm = edYMM.getText().toString();
                mXmm = edXMM.getText().toString();
                String name = SharedPreferencesUtils.init().getStringVlue("username");
                // In reset mode the new password is sent in place of the old one, because the
                // old-password row is hidden.
                if (type.equals("找回密码")) {
                    ymm = mXmm;
                    name = getIntent().getStringExtra("phone");
                }
                presenter.update(ymm, mXmm);
                return;
            } else {
                error("新密码两次输入不匹配");
            }
        } else {
            error("密码长度不规范！");
        }

    }


    @Override
    public void start() {
        Loading.show();
    }

    @Override
    public void stop() {
        Loading.close();
    }

    @Override
    public void update(JSONObject jsonObject) throws JSONException {
        // Requires a "message" key in the response, otherwise getString throws a JSONException
        // that is passed on to the caller. The new password is cached under the key "pasword"
        // before the toast and finish.
        String msg = jsonObject.getString("message");
        SharedPreferencesUtils.init().setStringVlue("pasword", mXmm);
        ShowUtils.showToast(msg);
        finish();
    }

    @Override
    public void error(String error) {
        ShowUtils.showToast(error);
    }
}
