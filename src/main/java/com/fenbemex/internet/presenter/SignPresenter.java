/*
 * Runs the sign-in screen. Both methods post to the same SignIn/SingInCalendar endpoint, differing
 * only in the type field, and wrap the call in start and stop before handing the reply to
 * SignView.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.SignView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SignPresenter extends BasePresenter {
    private SignView mView;
    public SignPresenter(SignView view){
        mView=view;
    }

    /**
     * Fetches the record with type RecordSign, reading entId and userId from
     * SharedPreferencesUtils.init() on each call; the reply goes to getHistory.
     */
    public void getHistory(){
        mView.start();
        String json="{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"RecordSign\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/SignIn/SingInCalendar",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);

            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getHistory(object);
            }
        });
    }

    /**
     * Posts type ReturnSign to the same endpoint. In both outcomes stop runs before sign or error,
     * so the loading state is cleared before the view handles the result.
     */
    public void sign(){
        mView.start();
        String json="{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"ReturnSign\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/SignIn/SingInCalendar",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);

            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.sign(object);
            }
        });
    }
}
