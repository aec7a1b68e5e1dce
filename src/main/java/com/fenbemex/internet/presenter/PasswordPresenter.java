/*
 * Changes the stored user's password and reports the server reply to a PasswordView. start is
 * called before the request, and stop before the result or the error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.PasswordView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PasswordPresenter extends BasePresenter {

    private PasswordView mView;

    public PasswordPresenter(PasswordView mView) {
        this.mView = mView;
    }

    /**
     * Both passwords go through JSONObject.quote, which supplies the enclosing quotes and escapes
     * characters such as quotes and backslashes, so no extra quotes surround them. Nothing here
     * checks for empty or identical values before the request is sent.
     */
    public void update(String oldPwd,String newPwd) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/UpdateUserPwd", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"oldPwd\":" + JSONObject.quote(oldPwd) + ",\"newPwd\":" + JSONObject.quote(newPwd) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.update(jsonObject);
                    }
                });
    }

}
