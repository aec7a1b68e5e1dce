/*
 * Sends a profile update for the signed-in user and reports the outcome to a UserInfoView. The
 * update method calls start on the view, builds the body from the stored user and enterprise ids
 * plus the edited fields, and sends it with the ArrayList through HttpHelperV2. Both callbacks
 * call stop first, then hand over either the error text or the response JSON.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.UserInfoView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class UserInfoPresenter extends BasePresenter {
    private UserInfoView mView;

    public UserInfoPresenter(UserInfoView mView) {
        this.mView = mView;
    }


    public void update(String photone, String email, String qq, String sex, String birthday, String imgpath, ArrayList list){

        mView.start();

        // User-entered values are quoted so they cannot break out of their JSON string
        HttpHelperV2.setValue("http://api.example/sk_b2b_Api/Users/UpdateUserInfo","{\"userId\":\""+SharedPreferencesUtils.init().getUserId()+"\",\"entid\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"telPhone\":"+JSONObject.quote(photone)+",\"email\":"+JSONObject.quote(email)+",\"qq\":"+JSONObject.quote(qq)+",\"sex\":"+JSONObject.quote(sex)+",\"imgPath\":"+JSONObject.quote(imgpath)+",\"birthday\":"+JSONObject.quote(birthday)+"}",list).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // stop runs before error so the view leaves its loading state before it reacts to
                // the failure.
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject jsonObject) throws JSONException {
                mView.stop();
                mView.update(jsonObject);
            }
        });
    }
}
