/*
 * Drives one registration step through three chained server requests, each reported to a
 * Register2View. getRegisterData sends the phone number and entId. Whether it succeeds or fails,
 * it calls getBusiness, which calls start and then, again on either outcome, calls getYhjg. The
 * callbacks of getYhjg call stop, so the start in getBusiness is paired with the stop at the end
 * of the chain. Each follow-up request is issued before the view receives the current result or
 * error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.Register2View;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class Register2Presenter extends BasePresenter {
    private Register2View mView;

    public Register2Presenter(Register2View mView) {
        this.mView = mView;
    }

    // Builds a JSON string literal: JSONObject.quote escapes quotes, backslashes and control
    // characters and adds the surrounding quotes. String.valueOf turns null into the text null, so
    // a null argument is sent as "null", never as JSON null. Example: a"b becomes "a\"b".
    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    public void getBusiness() {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Business/ClientType")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        getYhjg();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        getYhjg();
                        mView.getBusiness(obj);
                    }
                });
    }

    // Calls stop but never start, so when called on its own it relies on progress having been
    // started already, as getBusiness does.
    public void getYhjg() {
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Entdoc/GetEntdoc")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        mView.stop();
                        mView.getEntId(obj);
                    }
                });
    }

    public void getRegisterData(String telphone, String entId) {
        // There is no start call here; progress begins only when the follow-up getBusiness runs.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Users/AcquireMaterial",
                "{\"telphone\":" + quote(telphone) + ",\"entId\":" + quote(entId) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        getBusiness();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        getBusiness();
                        mView.getRegisterData(obj);
                    }
                });
    }
}
