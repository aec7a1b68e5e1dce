/*
 * Two methods hand the view JSONObjects, and both may throw JSONException while being read.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface HomeView extends BaseView {
    void getHomeData(JSONObject jsonObject) throws JSONException;

    void getMoudleDta(JSONObject jsonObject) throws JSONException;
}
