package com.fenbemex.view.utils;

/**
 * Callback that delivers a payment outcome. errorCode accompanies the success flag.
 */
public interface IPayResultListener {
	/**
	 * @param isSuccess
	 *            支付结果是否成功
	 * @param errorCode
	 *            错误码
	 */
    void result(boolean isSuccess, String errorCode);
}
