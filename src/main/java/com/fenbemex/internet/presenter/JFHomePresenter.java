/*
 * Fetches IntegralStore floor listings and adds goods to the integral cart for a JFhomeView.
 * getData and getMore post to the same floor endpoint and both deliver through mView.getData,
 * differing only in the fields they send. add matches JFGoodsDetailsPresenter.add. Every request
 * is wrapped in start() and stop() calls on the view.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.JFhomeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFHomePresenter extends BasePresenter{

    private JFhomeView mView;

    public JFHomePresenter(JFhomeView mView) {
        this.mView = mView;
    }

    public void getData(String prize,int column){
        mView.start();
        // prize is sent under the key flootType and column under num; no paging fields are sent
        // here.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"num\":\""
                +column+"\",\"flootType\":\""+prize+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralFloor", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getData(s);
            }
        });
    }

    public void getMore(String prize,int pageIndex,int pageSize){
        mView.start();
        // Sends pageIndex and pageSize in place of num for the same flootType; the reply arrives
        // through the same mView.getData callback as getData's.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"pageIndex\":\"" +pageIndex
                +"\",\"pageSize\":\"" +pageSize
                +"\",\"flootType\":\""+prize+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralFloor", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getData(s);
            }
        });
    }

    public void add(String goodsId,int num){
        mView.start();
        // The body matches JFGoodsDetailsPresenter.add field for field: type addgwc, goodsId and
        // an int num.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"type\":\"addgwc\",\"goodsId\":\""+goodsId
                +"\",\"num\":\""+num+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCart", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.addError(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.add(s);
            }
        });
    }
}
