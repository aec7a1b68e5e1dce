/*
 * Handles password recovery: send asks the server to mail a code to an address, and save submits
 * the new password together with that code. Both report through RetrievePwdView, pairing start
 * with stop. save validates the form locally, so a request is made only when all three fields are
 * non-empty.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.RetrievePwdView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

@SuppressWarnings("FieldCanBeLocal")
public class RetrievePwdPresenter extends BasePresenter {
    private RetrievePwdView mView;

    public RetrievePwdPresenter(RetrievePwdView mView) {
        this.mView = mView;
    }

    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }


    /**
     * 提交
     */
    public void save(String password, String codeyzm, String qqemail) {
        // start runs before validation, so every exit below has to reach stop: the validation
        // failure stops at the bottom of the method, and the request path stops in its callbacks.
        mView.start();
        String message = null;
        // Checks run in the order email, password, code, and only the first empty field is
        // reported; for example, an empty email and an empty code show only the email message.
        // Arguments must be non-null, because isEmpty is called on them after start.
        if (qqemail.isEmpty()) {
            message = "邮箱不能为空";
        } else if (password.isEmpty()) {
            message = "密码不能为空";
        } else if (codeyzm.isEmpty()) {
            message = "验证码不能为空";
        } else {
            HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/users/SetUserPassWord",
                    "{\"password\":" + quote(password) + ",\"pwd\":" + quote(password) + ",\"codeyzm\":"
                            + quote(codeyzm) + ",\"qqemail\":" + quote(qqemail) + "}").loadDateV2(new OnLoadResult() {
                @Override
                public void loadError(String error) {
                    mView.stop();
                    mView.error(error);
                }

                @Override
                public void loadValue(JSONObject obj) throws JSONException {
                    mView.stop();
                    mView.save(obj);
                }
            });
            // Returning skips the stop and toast below, which serve only the validation failure.
            return;
        }
        mView.stop();
        ShowUtils.showToast(message);
    }

    /**
     * 发送邮件
     */
    public void send(String qqemail) {
        mView.start();
        // No local check is made on the address here; an empty one is sent as "".
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/users/GetUserPassWord",
                "{\"qqemail\":" + quote(qqemail) + "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject obj) {
                mView.stop();
                mView.send(obj);
            }
        });
    }
}
