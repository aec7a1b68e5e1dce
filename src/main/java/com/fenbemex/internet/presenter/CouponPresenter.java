/*
 * Drives the coupon screens through a CouponView: listing coupons offered for redemption, listing
 * the user's own coupons and claiming one by code. Each method calls start, builds a JSON body
 * with the stored user and enterprise ids, posts it with HttpHelperV2, and calls stop in both
 * callbacks before handing over the error or the result. Both listings report to the view's
 * getData and error, while claiming has its own receive and receive_error methods.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.CouponView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class CouponPresenter extends BasePresenter {
    private CouponView mView;

    public CouponPresenter(CouponView mView) {
        this.mView = mView;
    }

    public void getData(int pageIndex, int pageSize) {
        mView.start();
        // A fixed source string is sent with every listing request. Page values are quoted, so
        // page 3 of size 10 becomes "pageIndex":"3","pageSize":"10".
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"source\":\"安卓端\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Coupon/CouponRedemptionCentre", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }

    public void getMyCoupon(int pageIndex, int pageSize) {
        mView.start();
        // Builds the same body as getData plus a fixed enable value of "0". Because success also
        // calls the view's getData, the callback alone does not tell the view which of the two
        // lists it received.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\"," +
                "\"entId\":\"" + SharedPreferencesUtils.init().getEntId() + "\"," +
                "\"enable\":\"0\",\"source\":\"安卓端\",\"pageIndex\":\"" + pageIndex + "\",\"pageSize\":\"" + pageSize + "\"}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Coupon/CouponList", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getData(object);
            }
        });
    }

    public void receive(String codeId) {
        mView.start();
        // The enterprise key is entid here, and the coupon code is escaped with JSONObject.quote
        // before it is posted to the claim endpoint.
        String data = "{\"userId\":\"" + SharedPreferencesUtils.init().getUserId() + "\",\"entid\":\"" + SharedPreferencesUtils.init().getEntId() + "\",\"couponCode\":" + JSONObject.quote(codeId) + "}";
        HttpHelperV2.setValue("http://www.shop-api.example/sk_b2b_Api/Coupon/GetCoupon", data).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.receive_error(error);
            }

            @Override
            public void loadValue(JSONObject object) {
                mView.stop();
                mView.receive(object);
            }
        });
    }
}
