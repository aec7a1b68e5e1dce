/*
 * One method, getData, hands over a JSONObject and may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PublishRatingView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;
}
