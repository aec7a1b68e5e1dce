/*
 * Requests one page of data for the stored enterprise and user ids and hands it to a GetDataView.
 * getData calls start, sends the request through HttpHelperV2, and on either callback calls stop
 * before passing on the error text or the JSON response.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class WdhbPresenter extends BasePresenter {
    private GetDataView mView;
    public WdhbPresenter(GetDataView mView) {
        this.mView = mView;
    }

    /**
     * pageIndex and pageSize are written into the body as JSON strings, so page 2 with size 10 is
     * sent as "2" and "10", not as numbers.
     */
    public void getData(int pageIndex, int pageSize){
        mView.start();
        HttpHelperV2.setValue("http://api.example/sk_b2b_Api/Users/RedEnvelopes","{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"pageIndex\":\""+pageIndex+"\",\"pageSize\":\""+pageSize+"\"}")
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
