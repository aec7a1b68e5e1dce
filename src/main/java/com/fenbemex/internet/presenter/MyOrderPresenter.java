/*
 * Serves an order screen for a MyOrderView: querying orders, loading order details, confirming
 * receipt and putting an order's goods back in the cart. One SharedPreferencesUtils instance, kept
 * in spUtils, supplies the ids for every request. getOrder picks between two body layouts
 * depending on isYwy. In that case the id from getKhId goes in userId and the logged-in user id
 * moves to ywyId. Every method calls start before its request and stop first in each callback, and
 * againBuy reports failures through buy_error.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.MyOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderPresenter extends BasePresenter {

    private MyOrderView mView;
    /**
     * Initialised once, when the presenter is built, and shared by all requests below instead of
     * calling init each time.
     */
    private SharedPreferencesUtils spUtils = SharedPreferencesUtils.init();

    public MyOrderPresenter(MyOrderView mView) {
        this.mView = mView;
    }

    /**
     * Delegates and returns early when isYwy is true, so start is called exactly once on either
     * path, inside the chosen branch. days is fixed at "0" and strWhere is empty, leaving status
     * and the paging values as the only caller-supplied filters.
     */
    public void getOrder(String status, int pageIndex, int pageSize) {
        if (spUtils.isYwy()) {
            getOrderYwy(status, pageIndex, pageSize);
            return;
        }
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/OrderQuery", "{\"userId\":\"" + spUtils.getUserId() + "\",\"entId\":\"" + spUtils.getEntId() + "\",\"days\":\"0\",\"status\":\"" + status + "\",\"strWhere\":\"\",\"pageIndex\":\"" + pageIndex
                + "\",\"pageSize\":\"" + pageSize + "\"}")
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
     * Uses the same endpoint and callbacks as getOrder; only the ids differ. For example,
     * logged-in user U with stored getKhId value K sends userId K and ywyId U.
     */
    private void getOrderYwy(String status, int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/OrderQuery", "{\"userId\":\"" + spUtils.getKhId() + "\",\"ywyId\":\"" + spUtils.getUserId() + "\",\"entId\":\"" + spUtils.getEntId() + "\",\"days\":\"0\",\"status\":\"" + status + "\",\"strWhere\":\"\",\"pageIndex\":\"" + pageIndex
                + "\",\"pageSize\":\"" + pageSize + "\"}")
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
     * Sends only the URL, with no body. The result goes to the same getData callback as the order
     * list, so the view receives both through one method.
     */
    public void getOrderDetails() {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/OrderQueryDt")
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
     * orderNo is sent as orderid, and the keys here are lower case (userid, entid, orderid),
     * unlike the camel-case keys in the other requests of this class.
     */
    public void receivingGoods(String orderNo) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/UpOrderStatus", "{\"userid\":\"" + spUtils.getUserId() + "\",\"entid\":\"" + spUtils.getEntId() + "\",\"orderid\":\"" + orderNo + "\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) {
                        mView.stop();
                        mView.receivingGoods(jsonObject);
                    }
                });
    }

    /**
     * orderNo is sent as billNo with cartType APP. A failure goes to buy_error, so the view can
     * handle it apart from list errors.
     */
    public void againBuy(String orderNo) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Cart/OnceAgain", "{\"userId\":\"" + spUtils.getUserId() + "\",\"entId\":\"" + spUtils.getEntId() + "\",\"billNo\":\"" + orderNo + "\",\"cartType\":\"APP\"}")
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.buy_error(error);
                    }

                    @Override
                    public void loadValue(JSONObject jsonObject) throws JSONException {
                        mView.stop();
                        mView.againBuy(jsonObject);
                    }
                });
    }
}
