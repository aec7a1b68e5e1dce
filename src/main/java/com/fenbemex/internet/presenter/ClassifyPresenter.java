/*
 * Fetches the category list and reports it to a ClassifyView, with start before the request and
 * stop before the error or the result.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.ClassifyView;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassifyPresenter extends BasePresenter {
    private ClassifyView mView;

    public ClassifyPresenter(ClassifyView view) {
        this.mView = view;
    }

    public void getData() {
        mView.start();
        // The body is a fixed literal with no user or enterprise values read from preferences, so
        // every call sends the same request regardless of who is logged in.
        String data = "{\"channel_Id\":\"7\",\"EntId\":\"\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Img/GetCategory", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                // In both callbacks stop comes before the view call, so the loading state ends
                // whether the request fails or succeeds.
                mView.stop();
                mView.getData(object);
            }
        });
    }
}
