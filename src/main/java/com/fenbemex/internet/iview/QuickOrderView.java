/*
 * getData and addCar pass JSONObjects and may throw JSONException, while addCarError receives only
 * a String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface QuickOrderView extends BaseView {

    void getData(JSONObject jsonObject) throws JSONException;

    void addCar(JSONObject jsonObject) throws JSONException;

    void addCarError(String s);
}
