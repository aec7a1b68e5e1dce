/*
 * One method passes a JSONObject, and the implementation may throw JSONException while reading it.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CommentView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;
}
