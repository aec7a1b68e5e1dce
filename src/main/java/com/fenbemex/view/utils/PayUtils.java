/*
 * Starts Alipay payments on a worker thread and builds WeChat payment requests from an XML
 * payload. Both aliPay overloads run PayTask.payV2 on a new Thread and post the result map to
 * mHandler under ALI_SDK_PAY_FLAG. The handler reports to the OnResultPaySateListener from
 * setOnChangeListener and to the IPayResultListener given to the second overload, so listeners
 * must be set before the payment finishes. wxPay parses the payload into a PayReq, creates the
 * IWXAPI on first use, and then either sends the request or shows an alert.
 */
package com.fenbemex.view.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Xml;

import com.alipay.sdk.app.PayTask;
import com.hjyy.alilibrary.OnResultPaySateListener;
import com.hjyy.alilibrary.PayResult;
import com.hjyy.alilibrary.util.OrderInfoUtil2_0;
import com.hjyy.wxlibrary.MD5Util;
import com.hjyy.wxlibrary.OnWxPayListener;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.fenbemex.R;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import zzsk.com.basic_module.manager.AppManager;
import zzsk.com.basic_module.utils.ShowUtils;

public class PayUtils {
    /**
     * Context for PayTask, and the owner of the failure alert in wxPay when no appId is parsed.
     */
    private Activity src;
    /**
     * Created on the first wxPay call that parses a non-empty appId, then reused, so later calls
     * keep the appId it was created with.
     */
    private IWXAPI api;
    private static final int ALI_SDK_PAY_FLAG = 1;
    private OnResultPaySateListener listener;
    private OnWxPayListener onWxPayListener;
    private IPayResultListener resultListener;
    /**
     * Read by the worker thread when it runs, not captured when aliPay is called.
     */
    private String mOrderInfo;
    private Boolean isWxCanse;

    public PayUtils(Activity src) {
        this.src = src;
    }

    /**
     * 计算MD5 32位加密
     *
     * @return signMD5
     */
    private String getSign(PayReq req) {
        // Joins six PayReq fields as key=value pairs in alphabetical key order, appends "&key=",
        // takes the UTF-8 MD5 and uppercases it. For example,
        // "appid=A&noncestr=N&package=P&partnerid=Q&prepayid=R&timestamp=T&key=" is hashed to a
        // 32-character uppercase hex string.
        String stringA =
                "appid=" + req.appId +
                        "&noncestr=" + req.nonceStr +
                        "&package=" + req.packageValue +
                        "&partnerid=" + req.partnerId +
                        "&prepayid=" + req.prepayId +
                        "&timestamp=" + req.timeStamp;
        String stringSignTemp = stringA + "&key=";
        String signMD5 = MD5Util.MD5Encode(stringSignTemp, "UTF-8").toUpperCase();
        return signMD5;
    }

    public void aliPay(float amount, String title, String partnerId, String privateKey) {
        // An empty partner id or private key reports failure with code 0 and returns before any
        // order is built or any thread is started.
        if (TextUtils.isEmpty(partnerId) || TextUtils.isEmpty(privateKey)) {
            if (null != listener) {
                listener.onResultPay(0, false, "支付宝签名出错！");
            }
            return;
        }
        Map<String, String> params = OrderInfoUtil2_0.buildOrderParamMap(partnerId, true, amount, title);
        String orderParam = OrderInfoUtil2_0.buildOrderParam(params);

        String sign = OrderInfoUtil2_0.getSign(params, privateKey, true);
        // The signed order is the encoded parameters, then "&", then the signature pair returned
        // by getSign.
        final String orderInfo = orderParam + "&" + sign;
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 waits until the payment flow ends, so it runs on this worker thread
                // instead of the UI thread.
                PayTask alipay = new PayTask(src);
                Map<String, String> result = alipay.payV2(orderInfo, true);

                // The result crosses back through mHandler so the listener callbacks run on the
                // handler's thread rather than on this worker.
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Takes an order string that is already built and signed. It stores the listener so the
     * handler can call result() after the payment.
     */
    public void aliPay(String orderInfo, IPayResultListener resultListener) {
        this.mOrderInfo = orderInfo;
        this.resultListener = resultListener;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(src);
                Map<String, String> result = alipay.payV2(mOrderInfo, true);
                Message msg = new Message();
                msg.what = ALI_SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that constructs PayUtils, so
     * callbacks run on that thread. Only ALI_SDK_PAY_FLAG messages are acted on.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ALI_SDK_PAY_FLAG:
                    // The unchecked cast relies on the worker thread always putting the payV2
                    // result map in msg.obj.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    ShowUtils.showLog(resultStatus + "：" + resultInfo);

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        if (null != listener) {
                            listener.onResultPay(0, true, "支付成功！");
                        }
                    } else {
                        if (null != listener) {
                            listener.onResultPay(0, false, "支付失败！");
                        }
                    }
                    if (null != resultListener) {
                        // The second listener gets the same success flag and a JSON string holding
                        // only the status, for example {"resultStatus":"9000"}. When both
                        // listeners are set, both fire for one payment.
                        resultListener.result(TextUtils.equals(resultStatus, "9000"), "{\"resultStatus\":\"" + resultStatus + "\"}");
                    }
                    break;
                default:
                    break;
            }
        }
    };

    public void setOnChangeListener(OnResultPaySateListener listener) {
        this.listener = listener;
    }

    public void setOnPayListener(OnWxPayListener onWxPayListener) {
        this.onWxPayListener = onWxPayListener;
    }


    /**
     * A single confirm button closes the dialog, and nothing else happens on dismiss.
     */
    public void showAlert(Context ctx, String info) {
        new AlertDialog.Builder(ctx)
                .setMessage(info)
                .setPositiveButton(R.string.confirm, null)
                .setOnDismissListener(null)
                .show();
    }

    /**
     * The XML comes from the "data" key of the JSON, and getString throws JSONException if that
     * key is missing. Each START_TAG with a known name stores its text in the matching PayReq
     * field, and unknown tags are skipped. nextText moves the parser to the matching END_TAG, then
     * next() continues from there.
     */
    public void wxPay(JSONObject data) throws IOException, JSONException, XmlPullParserException {
        XmlPullParser xmlParser = Xml.newPullParser();
        xmlParser.setInput(new StringReader(data.getString("data")));
        int event = xmlParser.getEventType();//获取事件类型
        PayReq request = new PayReq();
        String nodeName = "";
        while (event != XmlPullParser.END_DOCUMENT) {
            nodeName = xmlParser.getName();
            switch (event) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    switch (nodeName) {
                        case "appid":
                            request.appId = xmlParser.nextText();
                            break;
                        case "partnerid":
                            request.partnerId = xmlParser.nextText();
                            break;
                        case "prepayid":
                            request.prepayId = xmlParser.nextText();
                            break;
                        case "package":
                            request.packageValue = xmlParser.nextText();
                            break;
                        case "noncestr":
                            request.nonceStr = xmlParser.nextText();
                            break;
                        case "timestamp":
                            request.timeStamp = xmlParser.nextText();
                            break;
                        case "sign":
                            request.sign = xmlParser.nextText();
                            break;
                        case "sign_type":
                            request.signType = xmlParser.nextText();
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
            }
            event = xmlParser.next();
        }

        // Without a parsed appId nothing is sent, and a generic failure alert is shown on src.
        if (null != request.appId && !request.appId.isEmpty()) {
            if (null == api) {
                api = WXAPIFactory.createWXAPI(AppManager.activity, request.appId);
            }
            api.registerApp(request.appId);
            // A support level of 0 is treated as WeChat not installed. Levels at or above the
            // fixed minimum 570425345 send the request, and any value in between shows the
            // outdated-version alert.
            if (api.getWXAppSupportAPI() == 0) {
                showAlert(AppManager.activity, "未安装微信，不能使用微信支付！");
            } else if (api.getWXAppSupportAPI() >= 570425345) {
                api.sendReq(request);
            } else {
                showAlert(AppManager.activity, "您安装的微信版本过低，不支持微信支付！");
            }
        } else {
            showAlert(src, "支付失败！");
        }

    }
}
