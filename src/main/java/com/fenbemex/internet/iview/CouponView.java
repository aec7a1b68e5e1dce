/*
 * getData may throw JSONException, receive must catch it itself, and receive_error takes only a
 * String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CouponView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;

    void receive(JSONObject jsonObject);

    void receive_error(String msg);
}
