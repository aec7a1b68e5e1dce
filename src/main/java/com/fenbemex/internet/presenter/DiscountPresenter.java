/*
 * Fetches a page of promotion items for a DiscountView. It sends the promotion type, whether the
 * promotion has started and the paging values, with start before the request and stop before the
 * result or the error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class DiscountPresenter extends BasePresenter {
    private DiscountView mView;

    public DiscountPresenter(DiscountView mView) {
        this.mView = mView;
    }

    public void getData(String promType, boolean isStart, float pageIndex, float pageSize) {
        mView.start();
        // isStart becomes "Y" or "N". The page values are floats, so Java prints them with a
        // decimal part: getData("x", true, 1, 20) sends "pageIndex":"1.0","pageSize":"20.0".
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" +
                SharedPreferencesUtils.init().getEntId() + "\",\"promType\":" + JSONObject.quote(promType) +
                ",\"isStart\":\"" + (isStart ? "Y" : "N") + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Prom/FlashSale", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                // Results and errors reach the same DiscountView methods that BrandPresenter uses,
                // so the view handles both presenters' responses through one path.
                mView.getData(object);
            }
        });
    }
}
