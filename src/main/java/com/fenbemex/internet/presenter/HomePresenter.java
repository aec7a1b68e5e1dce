/*
 * Loads the home screen in two chained requests: home() fetches floor data and, once that request
 * ends either way, calls moudle() for the module data. Each builds its body from the stored user
 * id and enterprise id and wraps its request in mView.start() and mView.stop().
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.HomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

/**
 * 首页data
 */

public class HomePresenter extends BasePresenter {

    private HomeView mView;

    public HomePresenter(HomeView mView) {
        this.mView = mView;
    }

    /**
     * 获取首页数据
     */
    public void home() {
        mView.start();
        String param = "{\"userId\":\""+ SharedPreferencesUtils.init().getUserId()
                +"\",\"entid\":\""+SharedPreferencesUtils.init().getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Img/GetFloorInfo", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
                // moudle() runs even after a failure, so module data still loads when the floor
                // request fails; it opens its own start/stop cycle after this one has stopped.
                moudle();
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getHomeData(s);
                moudle();
            }
        });
    }

    /**
     * 获取 首页 模块 数据
     */
    public void moudle() {
        mView.start();
        // The module request spells the key entId, while the floor request above uses entid; each
        // is sent as written.
        String param = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId()
                + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Img/GetAppModule", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getMoudleDta(s);
            }
        });
    }

}
