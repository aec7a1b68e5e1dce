/*
 * One method, getData, hands the view a JSONObject and may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface MyOrderStateView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;
}
