/*
 * Lists promotion groups of a given type for the stored user and adds a chosen group to the cart,
 * reporting to a MealView. Both methods bracket their request with start and stop. add reports
 * failures through add_error rather than error, so the view can tell a failed cart add from a
 * failed list load.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.MealView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MealPresenter extends BasePresenter {

    private MealView mView;

    public MealPresenter(MealView view) {
        this.mView = view;
    }

    /**
     * type is sent as promType. Only userId identifies the caller here; no enterprise id is sent.
     */
    public void getData(String type) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Prom/GetGroup", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"promType\":\"" + type + "\"}")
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

    /**
     * num is a float concatenated into the body, so 2 is sent as "2.0". bs and cartType are fixed
     * to XQ and APP, and the enterprise key is spelled entid in lower case.
     */
    public void add(String fabh,float num) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Cart/AddCartGroup", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"fabh\":\"" + fabh + "\",\"bs\":\"XQ\",\"cartType\":\"APP\",\"num\":\"" + num + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.add_error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.add(jsonObject);
                    }
                });
    }

}
