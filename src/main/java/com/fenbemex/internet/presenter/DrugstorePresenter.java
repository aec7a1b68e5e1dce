/*
 * Requests pharmacy data for an ArrondiType and a count and passes it to a DrugView, with start
 * before the request and stop before the error or the result.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.DrugView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DrugstorePresenter extends BasePresenter {
    private DrugView mView;

    public DrugstorePresenter(DrugView view) {
        this.mView = view;
    }

    public void getData(String ArrondiType, int num) {
        mView.start();
        // num is written as a quoted integer, so 5 becomes "num":"5". imgType is sent as a fixed
        // value, and ArrondiType is escaped with JSONObject.quote.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"imgType\":\"\",\"num\":\"" + num +
                "\",\"ArrondiType\":" + JSONObject.quote(ArrondiType) + "}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Brand/GetPharmacy", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                // Success is delivered through getDruData, while failures go to the view's general
                // error method.
                mView.getDruData(object);
            }
        });
    }
}
