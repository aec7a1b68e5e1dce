/*
 * Callback pair receiving either a successful parsed response or an error message.
 */
package com.fenbemex.basic.utils.http;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 封装OK HTTP接口回调
 */
public interface OnLoadResult {
    void loadValue(JSONObject obj) throws JSONException;

    void loadError(String error);
}
