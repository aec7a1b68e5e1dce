/*
 * Four methods, type, recharge, history and pay, each pass a JSONObject and may throw
 * JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface RechargeView extends BaseView {
    void type(JSONObject jsonObject) throws JSONException;

    void recharge(JSONObject jsonObject) throws JSONException;

    void history(JSONObject jsonObject) throws JSONException;

    void pay(JSONObject jsonObject) throws JSONException;
}
