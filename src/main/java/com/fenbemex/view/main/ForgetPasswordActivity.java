/*
 * Runs a password reset by email: the user enters an email and asks for a code, then enters that
 * code and the new password twice. Clicks are checked locally and passed to RetrievePwdPresenter,
 * which reports back through the RetrievePwdView methods. start and stop show and close a loading
 * indicator. send starts a 60-second resend countdown and reveals the password fields. save shows
 * the server message and closes the screen. TimerUtils drives the countdown by calling
 * onResultTime, and onDestroy stops the timer.
 */
package com.fenbemex.view.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.view.Loading;
import com.fenbemex.internet.iview.RetrievePwdView;
import com.fenbemex.internet.presenter.RetrievePwdPresenter;
import com.fenbemex.view.utils.OnTimeResultListener;
import com.fenbemex.view.utils.TimerUtils;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class ForgetPasswordActivity extends BaseActivity implements RetrievePwdView, OnTimeResultListener {

    @BindView(R.id.edUser)
    AutoCompleteTextView edUser;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.edYZM)
    AutoCompleteTextView edYZM;
    @BindView(R.id.btnFS)
    TextView btnFS;
    @BindView(R.id.ll_pwd)
    LinearLayout llPwd;
    @BindView(R.id.et_pwd_1)
    AutoCompleteTextView etPwd1;
    @BindView(R.id.et_pwd_2)
    AutoCompleteTextView etPwd2;
    @BindView(R.id.btnLog)
    Button btnLog;
    /**
     * Email typed into edUser, read again on each click.
     */
    private String mCount;
    private RetrievePwdPresenter presenter;


    @OnClick({R.id.btnFS, R.id.btnLog})
    public void onViewClicked(View view) {
        // Holds the message for the first failed check; it stays empty when the input passes and
        // the presenter is called, so then no toast appears.
        String str = "";
        switch (view.getId()) {
            // Checks run in this order: email format, code present, passwords equal. Only the
            // first failure is reported; for example, a valid email with an empty code field shows
            // 未填写验证码 and makes no presenter call.
            case R.id.btnLog:
                mCount = edUser.getText().toString();
                if (!RegexUtils.checkEmail(mCount)) {
                    str = "邮箱格式错误";
                } else {
                    String yzm = edYZM.getText().toString();
                    if (yzm.isEmpty()) {
                        str = "未填写验证码";
                    } else {
                        String ped1 = etPwd1.getText().toString();
                        String ped2 = etPwd2.getText().toString();
                        // Once both entries match, ped1 is sent as the new password together with
                        // the code and email.
                        if (ped1.equals(ped2)) {
                            presenter.save(ped1,yzm,mCount);
                        } else {
                            //密码不一致
                            str = "两次输入密码不一致";
                        }
                    }
                }
                break;
            case R.id.btnFS:
                mCount = edUser.getText().toString();
                if (!RegexUtils.checkEmail(mCount)) {
                    str = "邮箱格式错误";
                } else {
                    presenter.send(mCount);
                }
                break;
        }
        if (!str.isEmpty()) {ShowUtils.showToast(str);}
    }

    /**
     * Created on the first successful send and reused after that; it stays null until then, which
     * onDestroy checks.
     */
    private TimerUtils timerUtils;
    /**
     * Seconds left before the send button works again; at 0 the button is enabled.
     */
    private int mRecLen = 60;

    /**
     * Called after a code is sent. The timer starts only once, and later calls just reset mRecLen
     * to 60, so the same timer ticks through every countdown.
     */
    private void startTime() {
        if(timerUtils==null){
            timerUtils = new TimerUtils();
            timerUtils.startTiming(this);
        }
        mRecLen = 60;
        btnFS.setText(mRecLen + "s后重新发送");
        btnFS.setEnabled(false);
        btnFS.setTextColor(getResources().getColor(R.color.gray));
        // The password fields appear and btnLog is enabled only here, after a code has been sent.
        if(llPwd.getVisibility()==View.GONE)llPwd.setVisibility(View.VISIBLE);
        btnLog.setEnabled(true);
    }

    @Override
    public void error(String str) {
        ShowUtils.showToast(str);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_password);
        ButterKnife.bind(this);
        setToolBar("找回密码");
        presenter=new RetrievePwdPresenter(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown timer when the screen is destroyed.
        if(timerUtils!=null){timerUtils.TimerDestory();}
    }

    @Override
    public void onResultTime() {
        // After the count reaches 0 the timer keeps firing, but those ticks change nothing until
        // startTime resets the count.
        if(mRecLen<=0)return;
        mRecLen--;
            // Example: starting from 60, the 59th tick leaves 1 and shows 1s后重新发送; the 60th leaves
            // 0, enables btnFS again and turns it red.
            if (mRecLen == 0) {
                btnFS.setText("重新发送");
                btnFS.setEnabled(true);
                btnFS.setTextColor(getResources().getColor(R.color.red));
            } else {
                btnFS.setText(mRecLen + "s后重新发送");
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
    public void save(JSONObject jsonObject) throws JSONException {
        // getString throws JSONException if the reply has no Message field; otherwise the toast
        // shows and the screen closes.
        ShowUtils.showToast(jsonObject.getString("Message"));
        finish();
    }

    @Override
    public void send(JSONObject jsonObject) {
        startTime();
    }
}
