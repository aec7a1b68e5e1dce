/*
 * Five JSONObject methods, all of which may throw JSONException except aliPayState, whose
 * implementations must catch it themselves.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PayView extends BaseView {

    void style(JSONObject jsonObject) throws JSONException;

    void wxPay(JSONObject jsonObject) throws JSONException;

    void aliPay(JSONObject jsonObject) throws JSONException;

    void wxPayState(JSONObject jsonObject) throws JSONException;

    void aliPayState(JSONObject jsonObject);

}
