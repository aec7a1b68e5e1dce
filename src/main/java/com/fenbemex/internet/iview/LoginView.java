/*
 * Two JSONObject methods, of which only update may throw JSONException, so login must catch it.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface LoginView extends BaseView {

    void login(JSONObject jsonObject);

    void update(JSONObject jsonObject) throws JSONException;

}
