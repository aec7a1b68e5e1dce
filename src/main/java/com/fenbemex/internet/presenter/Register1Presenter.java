/*
 * Covers the phone step of registration with three independent requests: checking a phone number,
 * sending a text-message code and verifying that code. Each request uses only the caller's
 * arguments, with no stored ids. Each calls start on the view, then in each callback calls stop
 * followed by either error or the view method named after the request. The class enforces no order
 * between the three calls.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.Register1View;

import org.json.JSONException;
import org.json.JSONObject;

public class Register1Presenter extends BasePresenter {
    private Register1View mView;

    public Register1Presenter(Register1View mView) {
        this.mView = mView;
    }

    public void phone(String phone){
        mView.start();
        // The number is sent under the key telphone, while send uses the key phone for the same
        // kind of value.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/PhoneVerify",
                        "{\"telphone\":\""+phone+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult()
                        {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) throws JSONException {
                                mView.stop();
                                mView.phone(date);
                            }
                        }
                );
    }

    public void send(String phone){
        mView.start();
        // The response goes to the view's send untouched; this class never reads its contents.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/SendNote",
                        "{\"phone\":\""+phone+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult()
                        {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) {
                                mView.stop();
                                mView.send(date);
                            }
                        }
                );
    }

    public void check(String phone, String token){
        mView.start();
        // The phone argument is sent as loginCode and token as cookid, and the response goes to
        // check without being read here.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Users/SecurityCodeVerify",
                        "{\"loginCode\":\""+phone+"\",\"cookid\":\""+token+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult()
                        {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(final JSONObject date) {
                                mView.stop();
                                mView.check(date);
                            }
                        }
                );
    }
}
