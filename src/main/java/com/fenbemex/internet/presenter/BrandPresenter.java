/*
 * Requests a brand list for a given faType and billno and hands the response to a DiscountView,
 * calling start before the request and stop before the error or the result.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class BrandPresenter extends BasePresenter {
    /**
     * The view is a DiscountView, so brand results arrive through the same getData method that
     * DiscountPresenter also calls.
     */
    private DiscountView mView;

    public BrandPresenter(DiscountView mView) {
        this.mView = mView;
    }

    public void getData(String faType, String billno) {
        mView.start();
        // Only the user id is read from preferences; no enterprise id is sent. Both arguments are
        // escaped with JSONObject.quote, so a billno containing a quote mark cannot break the
        // body.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"faType\":" + JSONObject.quote(faType) + ",\"billno\":" + JSONObject.quote(billno) + "}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Brand/GetBrandList", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }
}
