/*
 * getData and del receive JSONObjects, while del_eror gets a plain String message instead of JSON.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface CollectionView extends BaseView {

    void getData(JSONObject jsonObject) throws JSONException;

    void del(JSONObject jsonObject) throws JSONException;

    void del_eror(String msg);
}
