/*
 * Loads the returned products of one order for an OrderDetailsView. It combines the stored user
 * and enterprise ids with the order number and a status value in a single request. Progress is
 * shown with start and cleared with stop before the view gets either the error or the data.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.OrderDetailsView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RetunGoodsDetailsPresenter extends BasePresenter {
    private OrderDetailsView mView;

    public RetunGoodsDetailsPresenter(OrderDetailsView mView) {
        this.mView = mView;
    }

    private static String quote(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    /**
     * 获取退货信息
     */
    public void getData(String orderId, int statues) {
        mView.start();
        // The user and enterprise ids are placed between quotes without escaping, while orderNo
        // goes through quote. statues is sent as a string, so 2 becomes "status":"2".
        HttpHelperV2.setValue("http://www.b2b-shop.example/sk_b2b_Api/Order/ReturnOrderProduct",
                "{\"userid\":\"" + SharedPreferencesUtils.init().getUserId() +
                        "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"status\":\"" + statues + "\",\"orderNo\":"
                        + quote(orderId) + "}").loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject obj) throws JSONException {
                mView.stop();
                mView.getData(obj);
            }
        });
    }
}
