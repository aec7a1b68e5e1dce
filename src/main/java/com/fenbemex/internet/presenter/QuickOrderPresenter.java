/*
 * Backs a quick-order screen with two requests: a paged goods search and adding items to the cart.
 * Both send the stored enterprise id, call start on the view first and call stop in each callback
 * before delivering the result. Cart failures go to addCarError while search failures go to error,
 * so the view can tell the two apart.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.QuickOrderView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class QuickOrderPresenter extends BasePresenter {
    private QuickOrderView mView;

    public QuickOrderPresenter(QuickOrderView mView) {
        this.mView = mView;
    }

    public void addCar(String title) {
        mView.start();
        // The caller's text is sent as IdOrNum along with the enterprise and user ids; an empty
        // title is sent as an empty string.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Cart/SetCarProducts",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                                "\"IdOrNum\":\"" + title + "\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                // Failures here use addCarError rather than the shared error
                                // method.
                                mView.addCarError(message);
                            }

                            @Override
                            public void loadValue(JSONObject date) throws JSONException {
                                mView.stop();
                                mView.addCar(date);
                            }
                        }
                );
    }


    public void getData(String title, int pageIndex, int pageSize) {
        mView.start();
        // title becomes searchValue, and pageIndex and pageSize are sent as strings, so page 2
        // with 10 items per page goes out as "2" and "10". This request does not include the user
        // id.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Goods/SearchFastGoods",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"searchValue\":\"" + title +
                                "\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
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
