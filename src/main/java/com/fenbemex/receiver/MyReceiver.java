/*
 * Handles JPush broadcasts: onReceive logs every extra, then branches on the intent action. A
 * custom message goes to processCustomMessage, which checks its text for keywords. One keyword
 * posts a banner event on EventBus, and another clears stored login values and re-runs
 * JPushHelpter.setting. An opened notification turns into navigation through MessageIntentUtils,
 * using the menu field of its extra JSON. Other actions are only logged.
 */
package com.fenbemex.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenbemex.basic.utils.manager.JPushHelpter;
import com.fenbemex.view.utils.MessageIntentUtils;

import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Holds the text of the last custom message; each call to processCustomMessage overwrites it,
     * and only that method reads it.
     */
    private String msg;
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception raised in a branch, including bad JSON in the extra, is printed and not
        // rethrown.
        try {
            Bundle bundle = intent.getExtras();
            Log.d(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Log.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                processCustomMessage(context, bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] 用户点击打开了通知");
                // menu stays empty when there is no bundle, no extra or no menu key, since
                // optString returns an empty string for a missing key. setIntent is called in
                // every case.
                String menu ="";
                if (bundle!=null){
                    String extra = bundle.getString("cn.jpush.android.EXTRA");
                    if (!TextUtils.isEmpty(extra)) {
                        JSONObject json = new JSONObject(extra);
                        menu = json.optString("menu");
                    }
                }
                MessageIntentUtils.setIntent(AppManager.activity,menu);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                if (bundle == null) {
                    return;
                }
                Log.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.w(TAG, "[MyReceiver]" + intent.getAction() +" connected state change to "+connected);
            } else {
                Log.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // Each known key is read with the getter for its type, and any other key falls back to
        // bundle.get.
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey1:" + key + ", value:" + bundle.getInt(key));
            }else if(key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey2:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty extra adds nothing to the output and only logs a note.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                // For example, an extra of {"menu":"a"} appends one line for
                // cn.jpush.android.EXTRA with value [menu - a]. A parse failure is logged, and the
                // key adds nothing.
                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it =  json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey3:" + key + ", value: [" +
                                myKey + " - " +json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey4:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    private void processCustomMessage(Context context, Bundle bundle) {
        msg = bundle.getString("cn.jpush.android.MESSAGE");

        // A broadcast without message text is ignored.
        if (msg==null){
            return;
        }

        // The two keyword checks are independent, so a message containing both posts the banner
        // event and also resets the login values.
        if (msg.contains("轮播图")){
            EventBus.getDefault().post(new MsgEvent(MsgEvent.FLAG_BANNER,"轮播图"));
        }

        if (msg.contains("密码")){
            // The three stored values are overwritten before JPushHelpter.setting runs with the
            // context the broadcast arrived on.
            SharedPreferencesUtils.init().setStringVlue("id","0");
            SharedPreferencesUtils.init().setStringVlue("username","");
            SharedPreferencesUtils.init().setStringVlue("tag","0");
            JPushHelpter.setting(context);
        }
    }

}
