/*
 * Drives the payment screen through five requests: loading payment types, posting a payment
 * outcome, starting a WeChat or Alipay payment and reading WeChat payment status. Each public
 * method calls start on the view, builds a JSON body by string concatenation and sends it, and
 * each callback calls stop before handing the message or response object to one view method. The
 * enterprise id is read from SharedPreferencesUtils at call time, not kept in a field. Only update
 * uses the older HttpHelper.loadDate path, and it posts to a different host.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.PayView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class PayPresenter extends BasePresenter {
    /**
     * Receives every loading signal and result; set once in the constructor and read from the
     * request callbacks.
     */
    private PayView mView;

    public PayPresenter(final PayView mView) {
        this.mView = mView;
    }

    public void style() {
        // Called before the request goes out so the view can show progress; the matching stop
        // comes from whichever callback runs.
        mView.start();
        // The body sends rank as the fixed string "1" next to the current enterprise id; the
        // response object reaches style unchanged.
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Order/PaymentType",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"rank\":\"1\"}"
                ).loadDateV2
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                // stop is called before error so the view has left its loading
                                // state by the time it handles the message.
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(JSONObject date) throws JSONException {
                                mView.stop();
                                mView.style(date);
                            }
                        }
                );
    }


    /*更新支付返回数据*/
    public void update(String pay, float amount, String djbh, String paycountCharge, String payorder) {
        // Every value is sent as a JSON string. amount goes through float-to-string conversion, so
        // 12.5f becomes "12.5" and 10f becomes "10.0". time is always an empty string, czy is the
        // value stored under the "id" key, and paycountCharge is sent as paycount.
        mView.start();
        HttpHelper.setValue
                (
                        "http://payment-status.example:9001/jiekou/app_payment_status.ashx",
                        "{\"pay\":\"" + pay +
                                "\",\"amount\":\"" +
                                amount
                                + "\",\"djbh\":\"" +
                                djbh +
                                "\",\"time\":\"" +
                                "" +
                                "\",\"czy\":\"" +
                                SharedPreferencesUtils.init().getStringVlue("id") + "\"" +
                                ",\"paycount\":\"" +
                                paycountCharge +
                                "\",\"payorder\":\"" +
                                payorder +
                                "\"}"
                ).loadDate
                (
                        new OnLoadResult() {
                            @Override
                            public void loadError(String message) {
                                mView.stop();
                                mView.error(message);
                            }

                            @Override
                            public void loadValue(JSONObject date) {
                                mView.stop();
                                // A successful post is reported through aliPayState, whatever
                                // channel the pay argument names.
                                mView.aliPayState(date);
                            }
                        }
                );
    }

    /*获取微信支付状态*/
    public void getWxPayState(String outTradeNo) {
        // Sends only outTradeNo; whatever status object the server returns goes to wxPayState.
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Apliay/StatusPayWeChat",
                        "{\"outTradeNo\":\"" + outTradeNo + "\"}"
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
                                mView.wxPayState(date);
                            }
                        }
                );
    }

    /*微信支付*/
    public void wxPay(String money) {
        // The money argument is sent as orderNo together with the current enterprise id, and the
        // reply is handed to the view's wxPay.
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Apliay/AppPayWeChat",
                        "{\"orderNo\":\"" + money + "\",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}"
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
                                mView.wxPay(date);
                            }
                        }
                );
    }

    /*支付宝支付*/
    public void aliPay(String money) {
        // Same request shape as wxPay with the keys in the other order: money is sent as orderNo
        // and the reply goes to aliPay.
        mView.start();
        HttpHelperV2.setValue
                (
                        "http://api.b2b-shop.example/sk_b2b_Api/Apliay/AppPayAlipay",
                        "{\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"orderNo\":\"" + money + "\"}"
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
                                mView.aliPay(date);
                            }
                        }
                );
    }
}
