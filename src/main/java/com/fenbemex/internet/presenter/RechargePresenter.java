/*
 * Handles account recharging: loading the recharge options and types, creating an Alipay recharge
 * payment, reporting the payment result back and reading the recharge history. recharge is the
 * only caller of the private getType and calls it from both callbacks, so loading the options
 * triggers a second request for the recharge types whether the first succeeded or failed. pay and
 * getHistory follow the start, send, then stop-and-deliver pattern, while payResult gives the view
 * nothing beyond stop.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.RechargeView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class RechargePresenter extends BasePresenter {
    private RechargeView mView;

    public RechargePresenter(RechargeView mView) {
        this.mView = mView;
    }

    /*获取充值方式*/
    private void getType() {
        // getType opens its own loading state. recharge's callbacks never call stop, so the view
        // receives start twice, once from recharge and once from here, and a single stop when this
        // request finishes.
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Recharge/RechargeType",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}"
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
                                mView.type(date);
                            }
                        }
                );
    }

    public void recharge() {
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Recharge/RechargeOptions",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}"
                ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String message) {
                // getType is called before error, so its start reaches the view before the options
                // failure does.
                getType();
                mView.error(message);
            }

            @Override
            public void loadValue(final JSONObject date) throws JSONException {
                // The success path chains the same way: getType runs first, then the options
                // object goes to recharge.
                getType();
                mView.recharge(date);
            }
        });
    }


    public void payResult(String data) {
        mView.start();
        // data is used as the request body as it stands, so it must already be a complete JSON
        // string. Both callbacks only call stop, and neither the error message nor the response
        // reaches the view.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Recharge/ReturnResultAppPayAlipay",
                        data
                ).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String message) {
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject date) {
                mView.stop();
            }
        });
    }

    /*获取支付数据*/
    public void pay(int money, String id, String data, String days) {
        mView.start();
        // Builds the Alipay recharge order: money goes to fee, id to ruleId, data to productId and
        // days to rechargeType. An int fee of 50 is sent as the string "50".
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Recharge/RechargeAppPayAlipay",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"productId\":\"" + data +
                                "\",\"fee\":\"" + money +
                                "\",\"ruleId\":\"" + id +
                                "\",\"rechargeType\":\"" + days +
                                "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}"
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
                                mView.pay(date);
                            }
                        }
                );
    }

    /*获取充值历史*/
    public void getHistory(int current, int size) {
        mView.start();
        // current and size are sent as the strings pageIndex and pageSize, and the reply goes to
        // history.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Recharge/RechargeRecord",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() +
                                "\",\"userId\":\"" + SharedPreferencesUtils.init().getUserId() +
                                "\",\"pageIndex\":\"" + current +
                                "\",\"pageSize\":\"" + size + "\"}"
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
                                mView.history(date);
                            }
                        }
                );
    }
}
