/*
 * Four JSONObject methods: getZZh and updatePicture may throw JSONException, while deletePicture
 * and submitRegister must catch it themselves.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface Register3View extends BaseView {
    void getZZh(JSONObject jsonObject) throws JSONException;

    void updatePicture(JSONObject jsonObject) throws JSONException;

    void deletePicture(JSONObject jsonObject);

    void submitRegister(JSONObject jsonObject);
}
