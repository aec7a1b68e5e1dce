/*
 * getData and add pass JSONObjects and may throw JSONException, while addError receives a plain
 * String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFhomeView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;

    void add(JSONObject jsonObject) throws JSONException;

    void addError(String s);
}
