/*
 * Reads and changes the IntegralStore cart for a JFShoopingcarView. All three methods post to the
 * one IntegralCart endpoint with the stored entId and userId, and the type field picks the
 * operation: getGwc lists, changeNum sets a quantity and delGoods removes. Each call pairs start()
 * with stop(). The two change methods report failures to updateError and the list load reports to
 * error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.JFShoopingcarView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFShoopingCarPresenter extends BasePresenter{

    private JFShoopingcarView mView;

    public JFShoopingCarPresenter(JFShoopingcarView mView) {
        this.mView = mView;
    }

    /**
     *购物车数据
     */
    public void getData(){
        mView.start();
        String param = "{\"entId\":\""+ SharedPreferencesUtils.init().getEntId()+"\",\"userId\":\""+
                SharedPreferencesUtils.init().getUserId()+"\",\"type\":\"getGwc\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCart", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) {
                mView.stop();
                mView.getData(s);
            }
        });
    }

    /**
     * 购物车数量修改
     * @param ids
     */
    public void update(String ids,float newNum){
        mView.start();
        // newNum is a float, so concatenation sends 3f as "3.0", unlike the int num of the other
        // presenters' add methods, which sends "3". ids is sent under goodsId.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"type\":\"changeNum\",\"goodsId\":\""+ids
                +"\",\"num\":\""+newNum+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCart", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.update(s);
            }
        });
    }

    /**
     * 购物车删除
     * @param ids
     */
    public void delete(String ids){
        mView.start();
        // Deletion reuses the changeNum body shape with type delGoods and a fixed num of 0.
        String param = "{\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\",\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"type\":\"delGoods\",\"goodsId\":\""
                +ids+"\",\"num\":\"0\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/IntegralCart", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                // Delete failures share updateError with quantity changes, so the view receives
                // both kinds through one callback.
                mView.updateError(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.delete(s);
            }
        });
    }
}
