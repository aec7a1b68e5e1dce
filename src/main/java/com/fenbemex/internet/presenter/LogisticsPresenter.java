/*
 * Requests shipment tracking for an express number and company on behalf of the stored user and
 * enterprise, and passes the JSON reply to a GetDataView. start is called before the request. In
 * both callbacks stop comes before error or getData, so the loading indicator is cleared first.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class LogisticsPresenter extends BasePresenter {

    private GetDataView mView;

    public LogisticsPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * Both values are written between literal quotes as string fields. They are sent alongside
     * userId and entId, which are read from SharedPreferencesUtils at call time.
     */
    public void getData(String expressNumber, String expressCompany) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/Logistics", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"expressNumber\":\"" + expressNumber +
                "\",\"expressCompany\":\"" + expressCompany + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.getData(jsonObject);
                    }
                });
    }

}
