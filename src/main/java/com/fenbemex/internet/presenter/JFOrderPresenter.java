/*
 * Fetches one page of the user's IntegralStore orders for a JFOrderView by posting type getDD to
 * the IntegralCenter endpoint, which JFOrderDetailsPresenter calls with type ddmx. start()
 * precedes the request and stop() runs in both callbacks before getOrder or error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.JFOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFOrderPresenter extends BasePresenter{

    private JFOrderView mView;

    public JFOrderPresenter(JFOrderView mView) {
        this.mView = mView;
    }

    public void getOrder(int page,int size){
        mView.start();
        // page and size are ints written as quoted strings, so page 2 with size 10 sends
        // "page":"2","size":"10".
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"type\":\"getDD\""
                +",\"page\":\""+page+"\",\"size\":\""
                +size+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCenter", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getOrder(s);
            }
        });
    }
}
