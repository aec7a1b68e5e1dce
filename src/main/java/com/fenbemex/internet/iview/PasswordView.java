/*
 * One method, update, passes a JSONObject and may throw JSONException.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface PasswordView extends BaseView {
    void update(JSONObject jsonObject) throws JSONException;
}
