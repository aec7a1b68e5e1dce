/*
 * Three JSONObject methods, of which only phone may throw JSONException, so send and check catch
 * it themselves.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register1View extends BaseView {
  void send(JSONObject jsonObject);

  void check(JSONObject jsonObject);

  void phone(JSONObject jsonObject) throws JSONException;
}
