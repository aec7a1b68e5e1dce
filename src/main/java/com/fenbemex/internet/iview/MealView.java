/*
 * getData and add pass JSONObjects and may throw JSONException, while add_error receives only a
 * String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface MealView extends BaseView {

    void getData(JSONObject jsonObject) throws JSONException;

    void add(JSONObject jsonObject) throws JSONException;

    void add_error(String str);

}
