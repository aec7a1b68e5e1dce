/*
 * JSON results reach the view through six methods, while add_error receives a String instead.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface GoodsDetailsView extends BaseView {
    void getData(JSONObject jsonObject) throws JSONException;

    void getProData(JSONObject jsonObject) throws JSONException;

    void add(JSONObject jsonObject) throws JSONException;

    /**
     * addCollect and delCollect declare no JSONException, so their implementations must catch it.
     */
    void addCollect(JSONObject jsonObject);

    void delCollect(JSONObject jsonObject);

    void add_error(String str);

    void addDhtx(JSONObject jsonObject) throws JSONException;
}
