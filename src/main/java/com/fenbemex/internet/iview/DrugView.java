/*
 * One method, getDruData, passes a JSONObject and may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface DrugView extends BaseView {
	void getDruData(JSONObject jsonObject) throws JSONException;
}
