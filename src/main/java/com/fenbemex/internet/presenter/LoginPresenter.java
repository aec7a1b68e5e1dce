/*
 * Drives a LoginView. update asks for application update information with an empty JSON body, and
 * login posts the user name, password and login type. Only login touches the view's loading state.
 * update has an empty loadError, so the view gets a callback from it only when the request
 * succeeds.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.basic.utils.http.v2.UrlHelperV2;
import com.fenbemex.internet.iview.LoginView;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter {

    private LoginView mView;

    public LoginPresenter(LoginView view) {
        this.mView = view;
    }

    public void update() {
        HttpHelperV2.setValue(UrlHelperV2.app_update, "{}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.update(jsonObject);
            }
        });
    }

    /**
     * Returns without any view callback when either field is empty, so start is never shown for
     * blank input, and password is checked first. Both arguments must be non-null because isEmpty
     * is called on them. JSONObject.quote adds the enclosing quotes and escapes characters such as
     * a double quote, so no extra quotes surround those two fields.
     */
    public void login(String userName, String password,String loginType) {
        if (password.isEmpty()) {
            return;
        }
        if (userName.isEmpty()) {
            return;
        }
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/AppLogin", "{\"UserName\":" + JSONObject.quote(userName) + ",\"loginType\":\""+loginType+"\",\"PassWord\":" + JSONObject.quote(password) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        mView.stop();
                        mView.login(jsonObject);
                    }
                });
    }
}
