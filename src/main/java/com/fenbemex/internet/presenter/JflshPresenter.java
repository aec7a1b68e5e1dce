/*
 * Fetches one page of records for the stored enterprise and user and hands the server's JSON to a
 * GetDataView. getData shows the view's loading state and posts a body built by string
 * concatenation. Each callback clears the loading state before it delivers the result or the error
 * message.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JflshPresenter extends BasePresenter {

    private GetDataView mView;

    public JflshPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * page and size are written as quoted strings, so page 2 with size 10 goes out as
     * "page":"2","size":"10". entId and userId are read from SharedPreferencesUtils at each call.
     */
    public void getData(int page,int size){
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/IntegralStore/IntegralCenter","{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+
                "\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"type\":\""+"getJFLS"+"\",\"page\":\""+page+"\",\"size\":\""+size+"\"}")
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
