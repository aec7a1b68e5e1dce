/*
 * Loads sign-in rules by posting type Rule with the current entId and userId to the
 * SignIn/SingInCalendar endpoint that SignPresenter also uses, then passes the reply to a generic
 * GetDataView.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.GetDataView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SignRulePresenter extends BasePresenter{
    private GetDataView mView;
    public SignRulePresenter(GetDataView getDataView){
        this.mView=getDataView;
    }

    /**
     * start precedes the request and stop is called first in both callbacks, so the view leaves
     * its loading state before getData or error runs.
     */
    public void getData(){
        mView.start();
        String json="{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"Rule\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/SignIn/SingInCalendar",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }
}
