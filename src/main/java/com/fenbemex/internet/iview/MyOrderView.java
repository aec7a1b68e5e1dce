/*
 * getData and againBuy may throw JSONException, receivingGoods must catch it itself, and buy_error
 * gets a String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface MyOrderView extends BaseView {

	void getData(JSONObject jsonObject) throws JSONException;

	void receivingGoods(JSONObject jsonObject);

	void buy_error(String str);

	void againBuy(JSONObject jsonObject) throws JSONException;
}
