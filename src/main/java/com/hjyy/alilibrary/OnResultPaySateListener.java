package com.hjyy.alilibrary;

/**
 * Outcome of a payment; way 0 is Alipay.
 */
public interface OnResultPaySateListener {
    void onResultPay(int way, boolean isSuccess, String msg);
}
