/*
 * One method, getData, passes a JSONObject and may throw JSONException while reading it.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface OrderDetailsView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;
}
