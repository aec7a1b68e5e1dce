/*
 * Sends the stored enterprise id and one parameter to the SearchIndex endpoint and hands the JSON
 * to SearchHotView.getData, with start before the request and stop before the result or error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.SearchHotView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

@SuppressWarnings({"FieldCanBeLocal", "unused"})
public class SearchHotPresenter extends BasePresenter {
    private SearchHotView mView;

    public SearchHotPresenter(SearchHotView mView) {
        this.mView = mView;
    }

    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    public void getData(String parameter) {
        mView.start();
        // The enterprise id is inserted unescaped and the parameter is quoted; for example, entId
        // E and parameter x give {"entId":"E","parameter":"x"}.
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Goods/SearchIndex",
                "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"parameter\":" + quote(parameter) + "}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject obj) throws JSONException {
                        mView.stop();
                        mView.getData(obj);
                    }
                });
    }

}
