/*
 * Fetches promotion items in one request using the start, send, then stop-and-deliver pattern;
 * imgType, promType and pageSize come from the caller, while the user and enterprise ids come from
 * stored preferences.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.DiscountView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PromotionPresenter extends BasePresenter{
    private DiscountView mView;

    public PromotionPresenter(DiscountView mView) {
        this.mView = mView;
    }

    public void getData(String imgType, String promType, int pageSize){
        mView.start();
        // pageIndex is written as the constant 1, so this requests only the first page, and
        // pageSize alone controls how many items come back; a pageSize of 20 is sent as the string
        // "20". The enterprise key is spelled in lower case here, entid.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Prom/GetTopPromSingle",
                        "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+
                                "\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+
                                "\",\"imgType\":\""+imgType+
                                "\",\"pageIndex\":\""+1+
                                "\",\"pageSize\":\""+pageSize+
                                "\",\"promType\":\""+promType+"\"}"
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
                            public void loadValue(JSONObject date) throws JSONException {
                                mView.stop();
                                mView.getData(date);
                            }
                        }
                );
    }
}
