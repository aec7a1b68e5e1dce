/*
 * Loads one page of expense records for the stored user and enterprise, sends pageIndex and
 * pageSize as strings and hands the response to the view's getData.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RecordPresenter extends BasePresenter {
    private GetDataView mView;

    public RecordPresenter(GetDataView mView) {
        this.mView = mView;
    }

    public void getData(int pageIndex, int size){
        mView.start();
        // Both ids are read from preferences at call time, so a change of stored account affects
        // the next page requested.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Order/ExpenseCalendar",
                        "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+
                                "\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()+
                                "\",\"pageIndex\":\""+pageIndex+
                                "\",\"pageSize\":\""+size+"\"}"
                ).loadDateV2
                (
                        new OnLoadResult()
                        {
                            @Override
                            public void loadError(String message) {
                                // On failure only stop is called. The message is not passed on,
                                // and the view gets no getData call.
                                mView.stop();
                            }

                            @Override
                            public void loadValue(final JSONObject date) throws JSONException {
                                mView.stop();
                                mView.getData(date);
                            }
                        }
                );
    }
}
