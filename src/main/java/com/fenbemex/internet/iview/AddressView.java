/*
 * Gives an implementing view one method per address operation, each receiving a JSONObject.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface AddressView extends BaseView {

    void add(JSONObject jsonObject) throws JSONException;

    void getAddress(JSONObject jsonObject) throws JSONException;

    void delete(JSONObject jsonObject) throws JSONException;

    /**
     * details and setDefaultAddress declare no JSONException, so their implementations must catch
     * it themselves.
     */
    void details(JSONObject jsonObject);

    void update(JSONObject jsonObject) throws JSONException;

    void setDefaultAddress(JSONObject jsonObject);


}
