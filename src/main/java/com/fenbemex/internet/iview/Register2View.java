/*
 * Three JSONObject methods, getBusiness, getEntId and getRegisterData, may each throw
 * JSONException while reading their argument.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register2View extends BaseView {
	void getBusiness(JSONObject jsonObject) throws JSONException;

	void getEntId(JSONObject jsonObject) throws JSONException;

	void getRegisterData(JSONObject jsonObject) throws JSONException;
}
