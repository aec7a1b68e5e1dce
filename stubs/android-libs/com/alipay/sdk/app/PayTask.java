// Stand-in for the unserved Alipay SDK (billing service). No payment is ever made: payV2 answers
// "user cancelled" (resultStatus 6001). Only the tests com.fenbemex.cart.PayTest and
// com.fenbemex.member.RechargeDrawTest set nextResult, by reflection, to have the next payV2
// answer that map instead; app code never sets it.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** For tests only: the answer of the next payV2 call, used once; null means unpaid. */
    static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result;
        synchronized (PayTask.class) {
            result = nextResult;
            nextResult = null;
        }
        if (result == null) {
            result = new HashMap<>();
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户取消");
        }
        return result;
    }
}
