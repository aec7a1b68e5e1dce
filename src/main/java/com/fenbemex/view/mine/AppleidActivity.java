/*
 * Shows the member's nickname and phone number from shared preferences and runs an SMS-code check
 * that must pass before ChangeMembersActivity opens for rebinding. Tapping the rebind control
 * builds one ShowMessageDialog with an input field. The dialog's send button asks the SMS endpoint
 * to text a code to the stored phone; on an "OK" reply it locks the button and starts a 120-step
 * countdown through TimeUtil. The confirm button posts the typed code, with the stored id and
 * phone, to the verify endpoint. The timeUtil field is shared by the countdown, the success path
 * and onDestroy, each of which stops the countdown if one was started.
 */
package com.fenbemex.view.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenbemex.R;
import com.fenbemex.basic.base.BaseActivity;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.view.dialog.ShowMessageDialog;

import org.json.JSONArray;
import org.json.JSONObject;

import zzsk.com.basic_module.interfaces.OnRequestBackTimeListener;
import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;
import zzsk.com.basic_module.utils.ShowUtils;
import zzsk.com.basic_module.utils.TimeUtil;

/**
 * 会员信息
 */

public class AppleidActivity extends BaseActivity {
    @BindView(R.id.teHYM)
    TextView teHYM;
    @BindView(R.id.tePhone)
    TextView tePhone;
    private String yzm;
    private TimeUtil timeUtil;
    private ShowMessageDialog showMessageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appleid);
        ButterKnife.bind(this);
        setToolBar("会员信息");
        SharedPreferencesUtils sp = SharedPreferencesUtils.init();
        String nickname = sp.getStringVlue("nickname");
        String telphone = sp.getStringVlue("telphone");
        // Only the stored value sits inside the font tag, so Html.fromHtml colors the value and
        // leaves the label in the default color.
        teHYM.setText(Html.fromHtml("会员名：" + "<html><font color='" + "#deb887" + "'>" + nickname + "</font></html>"));
        tePhone.setText(Html.fromHtml("手机：" + "<html><font color='" + "#deb887" + "'>" + telphone + "</font></html>"));
    }

    @OnClick({R.id.tvHB})
    public void onViewClicked() {
        // The dialog and its listeners are built on the first tap only and then reused, so yzm and
        // timeUtil carry over between taps.
        if (showMessageDialog == null) {
            showMessageDialog = ShowMessageDialog.init(activity).setSubTitle("换绑验证").setMessage("*若无法收到短信请联系管理员").
                    setIsInput(true).setBtnStr("确认").setYesStringClickListener(new ShowMessageDialog.OnYesStringOnclickListener() {
                @Override
                public void onYesClick(String content) {
                    yzm = content;
                    // A null or empty code returns before any request is made.
                    if (yzm == null) return;
                    if (yzm.isEmpty()) return;
                    String url = "http://www.pharmacy.example:9001/jiekou/app_yzm_yz.ashx";
                    // JSONObject.quote escapes the typed code and adds its surrounding quotes; the
                    // stored id and phone go between literal quotes exactly as they are stored.
                    String value = "{\"type\":\"验证手机\",\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\",\"phonenum\":\"" + SharedPreferencesUtils.init().getStringVlue("telphone") + "\",\"yzm\":" + JSONObject.quote(yzm) + "}";
                    HttpHelper.setValue(url, value).setShowToast(false).loadDate(new OnLoadResult() {
                        @Override
                        public void loadError(String errorlog) {
                            ShowMessageDialog.init(activity).setMessage(errorlog).show();
                        }

                        @Override
                        public void loadValue(JSONObject jsonObject) {
                            try {
                                // Expects Result to be an array whose first element is an array
                                // whose first object has a ts string. Any other shape throws and
                                // is shown by the catch below. A ts without 成功 does nothing, and
                                // the dialog stays open.
                                JSONArray result = jsonObject.getJSONArray("Result");
                                String string = result.getJSONArray(0).getJSONObject(0).getString("ts");
                                if (string.contains("成功")) {
                                    showMessageDialog.dismiss();
                                    startActivity(new Intent(activity, ChangeMembersActivity.class));
                                    // timeUtil is set only after a code was sent in this session,
                                    // so it can still be null here.
                                    if (timeUtil != null) {
                                        timeUtil.finishBackTime();
                                    }
                                    // Closing this screen after starting the next one removes it
                                    // from the back stack.
                                    finish();
                                }
                            } catch (Exception e) {
                                ShowMessageDialog.init(activity).setMessage(e.toString()).show();
                            }
                        }
                    });
                }
            }).setOnSendOnclickListener(new ShowMessageDialog.OnSendOnclickListener() {
                @Override
                public void onSendClick(final Button btn) {
                    String url = "http://www.pharmacy.example:9001/jiekou/app_sms_yzm.ashx";
                    String value = "{\"type\":\"手机验证\",\"phonenum\":\"" + SharedPreferencesUtils.init().getStringVlue("telphone") + "\"}";
                    HttpHelper.setValue(url, value).setShowToast(false).loadDate(new OnLoadResult() {
                        @Override
                        public void loadError(String errorlog) {
                            ShowMessageDialog.init(AppManager.activity).setMessage(errorlog).show();
                        }

                        @Override
                        public void loadValue(JSONObject jsonObject) {
                            try {
                                String result = jsonObject.getString("Result");
                                // Only an exact "OK" starts the countdown; any other reply leaves
                                // the button as it was.
                                if (result.equals("OK")) {
                                    // The button is disabled and greyed so that no second code can
                                    // be requested while the countdown runs.
                                    btn.setEnabled(false);
                                    btn.setTextColor(AppManager.activity.getResources().getColor(R.color.darkgrey));
                                    timeUtil = TimeUtil.init();
                                    // Each onBackTime value above zero is shown as time left; for
                                    // example, 57 gives "57s后重新发送". Zero or less re-enables the
                                    // button, relabels it and turns it red.
                                    timeUtil.getBackTime(120, new OnRequestBackTimeListener() {
                                        @Override
                                        public void onBackTime(int time) {
                                            if (time > 0) {
                                                btn.setText(time + "s后重新发送");
                                            } else {
                                                btn.setEnabled(true);
                                                btn.setText("重新发送验证码");
                                                btn.setTextColor(AppManager.activity.getResources().getColor(R.color.red));
                                            }
                                        }
                                    });
                                }
                            } catch (Exception e) {
                                ShowUtils.showErrorLog(e);
                            }
                        }
                    });
                }
            });
        }
        showMessageDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown, if one was started, before the activity is torn down.
        if (timeUtil != null) timeUtil.finishBackTime();
        super.onDestroy();
    }
}
