/*
 * Five methods, count, draw, history, prize and rules, each pass a JSONObject and may throw
 * JSONException. There is no separate String error method here.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LuckDrawView extends BaseView {
    void count(JSONObject jsonObject) throws JSONException;

    void draw(JSONObject jsonObject) throws JSONException;

    void history(JSONObject jsonObject) throws JSONException;

    void prize(JSONObject jsonObject) throws JSONException;

    void rules(JSONObject jsonObject) throws JSONException;
}
