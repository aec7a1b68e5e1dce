/*
 * Loads one IntegralStore goods record and adds goods to the integral cart, reporting to a
 * JFGoodsDetailsView. Each method calls start(), then posts a JSON body built from the stored
 * entId and userId plus its arguments. Both callbacks call stop() before passing the reply or
 * error on.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.JFGoodsDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFGoodsDetailsPresenter extends BasePresenter{

    private JFGoodsDetailsView mView;

    public JFGoodsDetailsPresenter(JFGoodsDetailsView mView) {
        this.mView = mView;
    }

    public void getData(String id){
        mView.start();
        // The details request carries only the enterprise id and goods id; no user id is sent.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()+"\",\"goodsId\":\""
                +id+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralGoods", param).loadDateV2(new OnLoadResult() {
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
        // The type field tells the shared IntegralCart endpoint which operation to run: here
        // addgwc, while JFShoopingCarPresenter sends getGwc, changeNum and delGoods to the same
        // endpoint. num is an int, so 3 is sent as "3".
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"type\":\"addgwc\",\"goodsId\":\""+goodsId
                +"\",\"num\":\""+num+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCart", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                // Add failures go to addError, kept apart from load failures, which go to error.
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
