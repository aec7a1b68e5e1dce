/*
 * getData must catch JSONException itself, update and delete may throw it, and updateError
 * receives a plain String.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface JFShoopingcarView extends BaseView {
    void getData(JSONObject jsonObject);

    void update(JSONObject jsonObject) throws JSONException;

    void delete(JSONObject jsonObject) throws JSONException;

    void updateError(String s);
}
