/*
 * Queries orders with caller-chosen filters, loads order details and fetches the order status list
 * for a MyOrderStateView. Each of the three methods calls start, and both callbacks of each call
 * stop before passing anything on. All three successes arrive through the same getData callback.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.MyOrderStateView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class MyOrderStatePresenter extends BasePresenter {

    private MyOrderStateView mView;

    public MyOrderStatePresenter(MyOrderStateView mView) {
        this.mView = mView;
    }

    /**
     * Unlike MyOrderPresenter.getOrder, days and strWhere come from the caller, and there is no
     * isYwy branch. Every value is sent as a quoted string, so pageIndex 1 with pageSize 20
     * becomes "1" and "20".
     */
    public void getOrder(String days, String status, String strWhere, int pageIndex, int pageSize) {
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/OrderQuery", "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId()
                + "\",\"days\":\"" + days + "\",\"status\":\"" + status + "\",\"strWhere\":\"" + strWhere + "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}")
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
     * Sends only the URL, with no order number or user ids in a body.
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
     * Also sends only the URL. The reply is delivered through getData, like the other two
     * requests.
     */
    public void getOrderState(){
        mView.start();
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/OrderStatus")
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

}
