/*
 * Binds a phone number to the signed-in account in two server steps: a tap on the send button
 * validates the typed number and requests an SMS code, and a tap on the login button submits that
 * number with the entered code and the stored user id. When the code request succeeds, the send
 * button is disabled and a handler counts down once per second before re-enabling it. The number
 * sent in the second step is the one captured in the first, so sending a code has to come first.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;

import org.json.JSONObject;

import zzsk.com.basic_module.utils.RegexUtils;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;

public class ChangeMembersActivity extends BaseActivity {
    /**
     * Set only when the send-code button is tapped, and later reused by the bind request, so edits
     * to the phone field after requesting a code are not submitted.
     */
    private String phone;

    @BindView(R.id.teHYM)
    TextView teHYM;
    @BindView(R.id.btnFSYZM)
    Button btnFSYZM;
    @BindView(R.id.edPhone)
    EditText edPhone;
    @BindView(R.id.edYM)
    EditText edYM;

    private final int UPDATE_TIME = 1;
    /**
     * Seconds left before the send button is re-enabled, reset to 120 on each successful code
     * request.
     */
    private int countDown = 120;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_members);
        ButterKnife.bind(this);
        setToolBar("绑定手机号");

        // Shows the stored nickname after the label, with the nickname rendered in a tan colour by
        // the HTML font tag.
        teHYM.setText(Html.fromHtml("会员名："+"<html><font color='#deb887'>"+
                SharedPreferencesUtils.init().getStringVlue("nickname")+"</font></html>"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending countdown message so the handler stops updating the button after the
        // activity is gone.
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
    }

    @OnClick({R.id.btnFSYZM, R.id.btnLog})
    public void onViewClicked(View view) {
        HttpHelper httpHelper;
        switch (view.getId()) {
            case R.id.btnFSYZM:
                //短信验证码
                phone = edPhone.getText().toString();
                // Rejects the number locally before any network call, leaving the countdown and
                // button untouched.
                if(!RegexUtils.checkMobile(phone)){
                    ShowMessageDialog.init(activity).setMessage("手机格式错误").show();
                    return;
                }
                httpHelper=HttpHelper.setValue("http://www.shop.example:9001/jiekou/app_sms_yzm.ashx",
                        "{\"type\":\"绑手机获取\",\"phonenum\":\""+phone+"\"}").setShowToast(false);
                httpHelper.loadDate(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject JB) {
                        try {
                            // The countdown starts only when the server reports "OK"; any other
                            // result leaves the button enabled, and a missing "Result" key is only
                            // logged.
                            if(JB.getString("Result").equals("OK")){
                                countDown = 120;
                                btnFSYZM.setEnabled(false);//不允许点击
                                btnFSYZM.setTextColor(getResources().getColor(R.color.darkgrey));
                                countDownHandler.sendEmptyMessage(UPDATE_TIME);
                            }
                        }catch (Exception e){
                            ShowUtils.showErrorLog(e);
                        }
                    }

                    @Override
                    public void loadError(String error) {
                        ShowMessageDialog.init(activity).setMessage(error).show();
                    }
                });
                break;
            case R.id.btnLog:
                // Also catches a bind attempt made before a code was ever requested, when phone is
                // still null.
                if(phone==null||phone.isEmpty()||!RegexUtils.checkMobile(phone)){
                    ShowMessageDialog.init(activity).setMessage("号码格式错误").show();
                    return;
                }
                String strYzm=edYM.getText().toString();
                if(strYzm.isEmpty()){
                    ShowMessageDialog.init(activity).setMessage("未填写验证码").show();
                    return;
                }
                httpHelper=HttpHelper.setValue("http://www.shop.example:9001/jiekou/app_yzm_yz.ashx",
                        "{\"type\":\"绑定手机\",\"userid\":\""+
                                SharedPreferencesUtils.init().getStringVlue("id")+"\",\"phonenum\":\""+phone+"\",\"yzm\":"+JSONObject.quote(strYzm)+"}").setShowToast(false);
                httpHelper.loadDate(new OnLoadResult() {
                    @Override
                    public void loadValue(JSONObject JB) {
                        try {
                            // Expects "Result" to be an array whose first element is an array
                            // whose first object carries the message in "ts"; any other shape
                            // lands in the catch and shows the exception text.
                            String message = JB.getJSONArray("Result").getJSONArray(0).getJSONObject(0).getString("ts");

                            // Success is decided by the message containing "成功"; the number is
                            // saved locally, the next screen opens, and this one finishes so Back
                            // does not return here.
                            if(message.contains("成功")) {
                                //存储手机号
                                SharedPreferencesUtils.init().setStringVlue("telphone",phone);
                                startActivity(new Intent(activity,AppleidActivity.class));
                                finish();
                            }else{
                                ShowMessageDialog.init(activity).setMessage(message).show();
                            }
                        }catch (Exception e){
                            ShowMessageDialog.init(activity).setMessage(e.toString()).show();
                        }
                    }

                    @Override
                    public void loadError(String error) {
                        ShowMessageDialog.init(activity).setMessage(error).show();
                    }
                });
                break;
        }
    }
    //短信定时器的倒计时操作
    Handler countDownHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == UPDATE_TIME){
                if(countDown >= 1){
                    btnFSYZM.setText(countDown + "s重新获取");
                    countDown--;
                    countDownHandler.sendEmptyMessageDelayed(UPDATE_TIME,1000);
                } else {
                    btnFSYZM.setEnabled(true);//允许点击
                    btnFSYZM.setTextColor(getResources().getColor(R.color.red));
                    btnFSYZM.setText("重新发送");
                }
            }
        }
    };
}
