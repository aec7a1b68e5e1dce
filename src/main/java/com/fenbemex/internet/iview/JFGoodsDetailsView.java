/*
 * Two JSONObject methods may throw JSONException, plus addError, which takes a plain String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFGoodsDetailsView extends BaseView {
    void getData(JSONObject json) throws JSONException;

    void add(JSONObject jsonObject) throws JSONException;

    void addError(String s);
}
