/*
 * Most JSONObject methods are paired with a String error method: coupon, credit, Hb, address and
 * pay each have one, while calculation and saveResult do not.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SettlementView extends BaseView {

    /**
     * Every JSONObject method here may throw JSONException, and every error method takes only a
     * String.
     */
    void getCoupon(JSONObject jsonObject) throws JSONException;

    void errorCoupon(String s);

    void getCredit(JSONObject jsonObject) throws JSONException;

    void errorCredit(String s);

    void getHb(JSONObject jsonObject) throws JSONException;

    void errorHb(String s);

    void getAddress(JSONObject jsonObject) throws JSONException;

    void errorAddress(String s);

    void calculation(JSONObject jsonObject) throws JSONException;

    void saveResult(JSONObject jsonObject) throws JSONException;

    void getPayState(JSONObject jsonObject) throws JSONException;

    void errorPay(String s);

}
