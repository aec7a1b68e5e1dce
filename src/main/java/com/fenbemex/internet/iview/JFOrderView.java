/*
 * One method, getOrder, passes a JSONObject and may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFOrderView extends BaseView {
    void getOrder(JSONObject jsonObject) throws JSONException;
}
