/*
 * One method passes a JSONObject, and reading it may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ClassifyView extends BaseView {
	void getData(JSONObject jsonObject) throws JSONException;
}
