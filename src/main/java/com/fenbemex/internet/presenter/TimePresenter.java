/*
 * Fetches the server's system time for a GetTimeView: systemTime sends one request through
 * HttpHelper, passes any error text to the view's error method and the parsed JSON to
 * resultSystemTime.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.internet.iview.GetTimeView;

import org.json.JSONException;
import org.json.JSONObject;

public class TimePresenter extends BasePresenter {
    private GetTimeView mView;

    public TimePresenter(GetTimeView mView) {
        this.mView = mView;
    }


    /**
     * The view's start and stop are never called here, so the view shows no loading state for this
     * request.
     */
    public void systemTime(){

        HttpHelper.setValue("http://time.example:9001/jiekou/app_system_time.ashx").loadDate(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.resultSystemTime(jsonObject);
            }
        });
    }
}
