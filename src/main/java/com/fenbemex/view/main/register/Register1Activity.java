/*
 * Runs the phone step of registration in two stages chosen by isCheck. The first submit press
 * validates the number and sends it to presenter.phone. The phone callback's status then decides
 * whether to send an SMS code, move to Register4Activity, or only show a dialog. After that,
 * submit sends the code through presenter.check, whose callback opens Register2Activity with the
 * phone, isInfo and entId. TimerUtils ticks call onResultTime, which counts down until the code
 * button can resend.
 */
package com.fenbemex.view.main.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.RegularHelper;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;
import com.fenbemex.internet.iview.Register1View;
import com.fenbemex.internet.presenter.Register1Presenter;
import com.fenbemex.view.utils.OnTimeResultListener;
import com.fenbemex.view.utils.TimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class Register1Activity extends BaseActivity implements Register1View, OnTimeResultListener {
    @BindView(R.id.et_register_phone)
    EditText etRegisterPhone;
    @BindView(R.id.et_register_yzm)
    EditText etRegisterYzm;
    @BindView(R.id.btn_yzm)
    TextView btnYzm;
    @BindView(R.id.btn_register_next)
    TextView btnRegisterNext;
    @BindView(R.id.ll_send)
    LinearLayout llSend;
    /**
     * While true, any edit in the phone field enables the code button. sendNote clears it, so
     * typing no longer re-enables the button during a countdown.
     */
    private boolean isFirstCheck = true;
    /**
     * False until the phone callback arrives; it picks which action the submit button takes.
     */
    private boolean isCheck = false;
    /**
     * check and Register2Activity use this stored number, not the field's current text.
     */
    private String mSendPhone = "";
    //验证码发送后倒数时间
    private int mCountdown = 60;
    private TimerUtils timerUtils;
    private Register1Presenter presenter;
    /**
     * mEntId and isInitInfo are set by the phone callback and passed on to Register2Activity.
     */
    private String mEntId;
    private boolean isInitInfo = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);
        ButterKnife.bind(this);
        setToolBar("注册");
        timerUtils = new TimerUtils();
        presenter = new Register1Presenter(this);
        // Starting state: submit labelled for the phone check, code area hidden, code button
        // disabled until the phone field is edited.
        btnRegisterNext.setText("校验手机号");
        llSend.setVisibility(View.GONE);
        setYzmNoClick();
        etRegisterPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isFirstCheck) {
                    setYzmClick();
                }
                if (s.length() == 0)
                    etRegisterPhone.setBackgroundResource(R.drawable.dra_register_no_input);
                else
                    etRegisterPhone.setBackgroundResource(R.drawable.dra_register_input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etRegisterYzm.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0)
                    etRegisterYzm.setBackgroundResource(R.drawable.dra_register_no_input);
                else
                    etRegisterYzm.setBackgroundResource(R.drawable.dra_register_input);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so that its ticks no longer reach this activity after it is destroyed.
        timerUtils.TimerDestory();
    }

    @OnClick({R.id.btn_yzm, R.id.btn_register_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //发送验证码
            case R.id.btn_yzm:
                mSendPhone = etRegisterPhone.getText().toString();
                // RegularHelper.isMobileNO decides whether the number is accepted; otherwise only
                // a toast is shown.
                if (RegularHelper.isMobileNO(mSendPhone)) {
                    sendNote();
                } else {
                    ShowUtils.showToast("请输入正确的手机号");
                }
                break;
            case R.id.btn_register_next:
                if (isCheck) {
                    // Sends the typed code; check() forwards the checked phone, isInfo and entId to
                    // the next step once the server accepts it.
                    presenter.check(mSendPhone, etRegisterYzm.getText().toString());
                } else {
                    // First stage: the number is validated and stored before the server check.
                    mSendPhone = etRegisterPhone.getText().toString();
                    if (RegularHelper.isMobileNO(mSendPhone))
                        presenter.phone(mSendPhone);
                    else
                        ShowUtils.showToast("请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * The countdown is reset to 60 before the timer starts, so a resend always starts from the
     * full count. The code button stays disabled until onResultTime reaches zero.
     */
    private void sendNote() {
        mCountdown = 60;
        isFirstCheck = false;
        presenter.send(mSendPhone);
        btnYzm.setEnabled(false);
        llSend.setVisibility(View.VISIBLE);
        btnRegisterNext.setText("下一步");
        timerUtils.startTiming(Register1Activity.this);
    }

    private void setYzmClick() {
        btnYzm.setEnabled(true);
        btnYzm.setTextColor(getResources().getColor(R.color.titlecolor));
        btnYzm.setBackgroundResource(R.drawable.dra_kx_register_yzm_titlecolor);

    }

    private void setYzmNoClick() {
        btnYzm.setEnabled(false);
        btnYzm.setTextColor(getResources().getColor(R.color.gray_register_yzm));
        btnYzm.setBackgroundResource(R.drawable.dra_kx_register_yzm_gray);
    }

    @Override
    public void check(JSONObject object) {
        startActivity(new Intent(Register1Activity.this, Register2Activity.class).putExtra("phone", mSendPhone).putExtra("isInfo", isInitInfo).putExtra("entId", mEntId));
        // Finishes so that the back button does not return to this step.
        finish();
    }

    @Override
    public void error(String str) {
        ShowUtils.showToast(str);
    }

    @Override
    public void phone(JSONObject object) throws JSONException {
        // Set before parsing, so after any reply, even status 2 or an unlisted status, the next
        // submit press takes the code-check path.
        isCheck = true;
        int status = object.getInt("status");
        object.getString("message");
        // Read before the switch, so the reply must contain entId whatever its status; org.json's
        // getString throws JSONException when the key is missing.
        mEntId = object.getString("entId");
        // 9999 and 0 both send a code and differ only in isInitInfo. Status 1 moves on to
        // Register4Activity with the status. Status 2 shows a dialog and stays on this screen.
        // Other values change nothing else.
        switch (status) {
            case 9999:
                isInitInfo = false;
                sendNote();
                break;
            case 0:
                isInitInfo = true;
                sendNote();
                break;
            case 1:
                startActivity(new Intent(Register1Activity.this, Register4Activity.class).putExtra("status", status).putExtra("phone", mSendPhone));
                finish();
                break;
            case 2:
                ShowMessageDialog.init(activity)
                        .setMessage("审核已通过，可使用手机号登录")
                        .setBtnStr("我知道了")
                        .show();
                break;
        }

    }

    @Override
    public void send(JSONObject object) {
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
    public void onResultTime() {
        // Each tick lowers the count by one. Starting from 60, the first tick shows 59, and the
        // sixtieth tick brings it to 0, which shows the resend label and enables btnYzm again.
        mCountdown--;
        if (mCountdown > 0) {
            btnYzm.setText(mCountdown + "s后重新发送");
        } else {
            btnYzm.setText("重新发送");
            btnYzm.setEnabled(true);
        }
    }

}
