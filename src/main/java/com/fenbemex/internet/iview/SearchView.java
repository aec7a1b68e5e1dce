/*
 * getSearch may throw JSONException, while getPreselection declares none and must catch it itself.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface SearchView extends BaseView {
    void getSearch(JSONObject jsonObject) throws JSONException;

    void getPreselection(JSONObject jsonObject);
}
