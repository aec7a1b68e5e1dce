/*
 * One method, getData, declares no JSONException, so implementations catch it themselves.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONObject;

public interface HomeMoreView extends BaseView {
    void getData(JSONObject jsonObject);
}
