/*
 * getCarData, calculation and saveCar may throw JSONException, while updateCar, delCar and
 * clearCar must catch it themselves. updateError and deleteError take Strings.
 */
package com.fenbemex.internet.iview;

import com.fenbemex.basic.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

public interface ShoppingCarView extends BaseView {

    void getCarData(JSONObject jsonObject) throws JSONException;

    void updateCar(JSONObject jsonObject);

    void delCar(JSONObject jsonObject);

    void clearCar(JSONObject jsonObject);

    void updateError(String s);

    void calculation(JSONObject jsonObject) throws JSONException;

    void deleteError(String s);

    void saveCar(JSONObject jsonObject) throws JSONException;
}
