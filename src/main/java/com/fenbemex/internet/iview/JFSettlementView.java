/*
 * Two JSONObject methods, getAddress and saveResult, may each throw JSONException while reading
 * their argument.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFSettlementView extends BaseView {
    void getAddress(JSONObject jsonObject) throws JSONException;

    void saveResult(JSONObject jsonObject) throws JSONException;

}
