/*
 * Loads the detail of one IntegralStore order for a GetDataView by posting the stored entId and
 * userId, type ddmx and the djbh argument to the IntegralCenter endpoint, with start() before the
 * request and stop() in both callbacks.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFOrderDetailsPresenter extends BasePresenter{

    private GetDataView mView;

    public JFOrderDetailsPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * 订单详情
     */
    public void getData(String djbh) {
        mView.start();
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"ddmx"
                +"\",\"djbh\":\""+djbh+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCenter", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // On failure only stop() is called and the error text is not passed on, so the
                // view receives neither data nor an error callback.
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getData(s);
            }
        });
    }
}
