/*
 * Two JSONObject methods, getUrl and getData, may both throw JSONException while reading their
 * argument.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ReturnGoodsView extends BaseView {
	void getUrl(JSONObject jsonObject) throws JSONException;

	void getData(JSONObject jsonObject) throws JSONException;
}
