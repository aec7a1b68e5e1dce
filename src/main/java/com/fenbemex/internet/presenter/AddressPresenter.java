/*
 * Sends the user's address-book actions to a remote service and reports each outcome to an
 * AddressView. Every public method follows the same order. It calls start on the view, builds a
 * JSON request body by string concatenation and posts it through an HTTP helper. In either
 * callback it calls stop before passing the error text or the returned JSONObject to the view
 * method that matches the action. The user and enterprise ids are read from SharedPreferencesUtils
 * at call time, so the presenter keeps no state beyond its view.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.HttpHelper;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.AddressView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class AddressPresenter extends BasePresenter {
    /**
     * Receives every start, stop, error and result call. It is set once in the constructor and
     * never replaced, so a null view fails at the first start call.
     */
    private AddressView mView;

    public AddressPresenter(AddressView view) {
        this.mView = view;
    }

    public void add(String acceptName, String prefecture, String city, String province, String address, String telphone, boolean isDefault) {
        mView.start();
        // Caller strings go through JSONObject.quote, which adds the surrounding quotes and
        // escapes characters such as quotes and backslashes. The stored ids are placed between
        // literal quotes unchanged. The id is fixed at "0" and isDefault becomes "1" or "0", so
        // add(..., true) sends "isDefault":"1".
        String value = "{\"id\":\"0\"," +
                "\"acceptName\":" + JSONObject.quote(acceptName) + "," +
                "\"prefecture\":" + JSONObject.quote(prefecture) + "," +
                "\"city\":" + JSONObject.quote(city) + "," +
                "\"province\":" + JSONObject.quote(province) + "," +
                "\"address\":" + JSONObject.quote(address) + "," +
                "\"telphone\":" + JSONObject.quote(telphone) + "," +
                "\"isDefault\":\"" + (isDefault ? "1" : "0") + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"userid\":\"" + SharedPreferencesUtils.init().getUserId() + "\"}";
        // Add and update post to the same URL. This body differs from update's by the fixed id of
        // "0" and by naming the user field userid rather than userId.
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Address/UpdateUserAddress", value).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                // Stopping first ends the view's loading state, begun by the start call before the
                // request, before the view handles the error.
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                // Success goes to the view's add, not update, so the view can tell the two actions
                // apart even though they share one endpoint.
                mView.add(object);
            }
        });
    }

    public void delete(String id) {
        mView.start();
        // Only the address id is escaped with JSONObject.quote. The user and enterprise ids from
        // preferences complete the body.
        String value = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"id\":" + JSONObject.quote(id) + ",\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Address/DeleteAddress", value)
                .loadDateV2(new OnLoadResult() {
                    @Override
                    public void loadError(String error) {
                        mView.stop();
                        mView.error(error);
                    }

                    @Override
                    public void loadValue(JSONObject object) throws JSONException {
                        mView.stop();
                        mView.delete(object);
                    }
                });
    }

    public void update(String id, String acceptName, String prefecture, String city, String province, String address, String telphone, boolean isDefault) {
        mView.start();
        // Unlike add, the id comes from the caller, so it names the address being changed rather
        // than the fixed "0".
        String value = "{\"id\":" + JSONObject.quote(id) + "," +
                "\"acceptName\":" + JSONObject.quote(acceptName) + "," +
                "\"prefecture\":" + JSONObject.quote(prefecture) + "," +
                "\"city\":" + JSONObject.quote(city) + "," +
                "\"province\":" + JSONObject.quote(province) + "," +
                "\"address\":" + JSONObject.quote(address) + "," +
                "\"telphone\":" + JSONObject.quote(telphone) + "," +
                "\"isDefault\":\"" + (isDefault ? "1" : "0") + "\"," +
                "\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Address/UpdateUserAddress", value).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.update(object);
            }
        });
    }

    public void getAddress() {
        mView.start();
        // The body carries only the two stored ids, so the list returned is for whichever user is
        // saved in preferences at the moment of the call.
        String value = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Address/GetUserAddress", value).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getAddress(object);
            }
        });
    }

    public void setDefault(String id) {
        mView.start();
        // The user id here is read with getStringVlue("id") instead of getUserId, and the action
        // is named through a type field of setDefault.
        String value = "{\"type\":\"setDefault\",\"id\":" + JSONObject.quote(id) + "," +
                "\"userid\":\"" + SharedPreferencesUtils.init().getStringVlue("id") + "\"}";
        // Uses the older HttpHelper and its loadDate call against a different host, so the
        // response handling here belongs to that helper rather than HttpHelperV2.
        HttpHelper.setValue("http://www.legacy-api.example:9001/jiekou/app_address.ashx", value).loadDate(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.setDefaultAddress(object);
            }
        });
    }
}
