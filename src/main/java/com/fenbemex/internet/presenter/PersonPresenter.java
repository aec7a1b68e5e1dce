/*
 * Loads the modules for the personal page in one request: start on the view, post the stored user
 * and enterprise ids, then stop and pass either the error message or the response object to the
 * view.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.PersonView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PersonPresenter extends BasePresenter{
    private PersonView mView;

    public PersonPresenter(PersonView mView) {
        this.mView = mView;
    }

    public void getData(){
        mView.start();
        // Both ids are read from SharedPreferencesUtils when the call is made, so the request
        // follows whichever account is stored at that moment.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Img/GerPerModult",
                        "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()+"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\"}"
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
