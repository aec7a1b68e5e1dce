/*
 * Two JSONObject methods, sign and getHistory, may both throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SignView extends BaseView {

    void sign(JSONObject jsonObject) throws JSONException;

    void getHistory(JSONObject jsonObject) throws JSONException;

}
