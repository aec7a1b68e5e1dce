/*
 * One method, resultSystemTime, receives a JSONObject, and reading it may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface GetTimeView extends BaseView {

	void resultSystemTime(JSONObject jsonObject) throws JSONException;

}
