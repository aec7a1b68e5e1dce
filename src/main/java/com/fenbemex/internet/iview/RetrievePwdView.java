/*
 * Two JSONObject methods: save may throw JSONException, while send must catch it itself.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface RetrievePwdView extends BaseView {

    void send(JSONObject jsonObject);

    void save(JSONObject jsonObject) throws JSONException;

}
