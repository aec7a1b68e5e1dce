/*
 * Drives the order settlement screen by building JSON request bodies from SharedPreferencesUtils
 * ids and caller arguments, posting them with HttpHelperV2 and passing each reply or error message
 * to a SettlementView callback. Every public method except getCredit and getHb checks isYwy first.
 * When it is true, the body sends getKhId as userId and getUserId as ywyId; otherwise getUserId
 * alone is the userId. Loading coupons starts a fixed chain: the coupon reply, whether success or
 * failure, triggers the address request, and that reply triggers the payment-type request, whose
 * callbacks call stop. One start therefore covers all three calls.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.SettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class SettlementPresenter extends BasePresenter {
    /**
     * Set once in the constructor; every callback below reports to it.
     */
    private SettlementView mView;
    /**
     * Ids are read from this object each time a body is built, not cached in this class.
     */
    private SharedPreferencesUtils spUtils= SharedPreferencesUtils.init();
    public SettlementPresenter(SettlementView view){
        this.mView=view;
    }

    /**
     * Ywy variant of calculation: same endpoint and fields, but userId comes from getKhId and
     * ywyId from getUserId. Arguments are inserted between literal quotes as they are.
     */
    private void calculationYwy(String articles,String coupons,String bonusIds){
        String json = "{\"userId\":\"" + spUtils.getKhId() + "\","
                + "\"ywyId\":\"" + spUtils.getUserId() + "\","
                + "\"goodsList\":\"" + articles + "\","
                + "\"couponId\":\"" + coupons + "\",\"bonusId\":\""+bonusIds+"\","
                + "\"entId\":\"" + spUtils.getEntId() + "\"}";

        // Both outcomes go to the same view methods as the non-Ywy path, so the view does not
        // learn which variant ran.
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/OrderCalculate", json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.calculation(object);
            }
        });
    }

    /**
     * Asks the server to price the given goods with the chosen coupon and bonus ids. An empty
     * articles string returns before any request, so no view callback fires; a null one throws
     * NullPointerException at isEmpty. Empty coupon or bonus ids are sent as empty strings.
     */
    public void calculation(String articles,String couponId,String bonusIds){
        if(articles.isEmpty()){
            return;
        }
        // The Ywy check comes after the empty test, so both variants share the empty-goods guard.
        if(spUtils.isYwy()) {
            calculationYwy(articles,couponId,bonusIds);
            return;
        }
        String json = "{\"userId\":\"" + spUtils.getUserId() + "\","
                + "\"goodsList\":\"" + articles + "\","
                + "\"couponId\":\"" + couponId + "\",\"bonusId\":\"" + bonusIds + "\","
                + "\"entId\":\"" + spUtils.getEntId() + "\"}";

        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/OrderCalculate", json).loadDateV2(new OnLoadResult() {

            @Override
            public void loadError(String errorMsg) {
                mView.error(errorMsg);

            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.calculation(object);
            }
        });
    }

    /**
     * No stop here; stop is called only at the end of the chain, in getPayState.
     */
    private void getCouponYwy(String goodsList){
        mView.start();
        // pageIndex 1 and pageSize 20 are fixed, so only the first page of 20 is requested.
        // channelName is a fixed literal.
        String json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\","+
                "\"entId\":\""+spUtils.getEntId()+"\","+
                "\"pageIndex\":\"1\",\"pageSize\":\"20\","+
                "\"channelName\":\"安卓端\",\"goodsList\":\""+goodsList+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Coupon/UsableCoupon",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.errorCoupon(errorMsg);
                // Address loading continues even when coupons fail, so the chain still reaches
                // getPayState and its stop.
                getAddress();
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getCoupon(object);
                getAddress();
            }
        });
    }

    /**
     * Entry point for the settlement chain: start, then usable coupons, address and payment types,
     * then stop.
     */
    public void getCoupon(String goodsList){
        if(spUtils.isYwy()){
            getCouponYwy(goodsList);
            return;
        }
        mView.start();
        // Unlike the Ywy body, the keys here are entid and login_id, and login_id repeats
        // getUserId.
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"entid\":\""+spUtils.getEntId()+"\","+
                "\"pageIndex\":\"1\",\"pageSize\":\"20\","+
                "\"channelName\":\"安卓端\",\"goodsList\":\""+goodsList+"\",\"login_id\":\""+spUtils.getUserId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Coupon/UsableCoupon",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.errorCoupon(errorMsg);
                getAddress();
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getCoupon(object);
                getAddress();
            }
        });
    }

    /**
     * Loads debt information for the current user. Both outcomes end with stop even though this
     * method never calls start itself.
     */
    public void getCredit(){
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Users/DebtInfo",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.errorCredit(errorMsg);
                mView.stop();
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getCredit(object);
                mView.stop();

            }
        });
    }

    private void getAddress() {
        // Picks getKhId when isYwy is true and getUserId otherwise, which is the same choice the
        // other bodies make for userId.
        String info="{\"userId\":\""+(spUtils.isYwy()?spUtils.getKhId():spUtils.getUserId())+"\","+"\"entId\":\""+spUtils.getEntId()+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Address/GetUserAddress",info).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.errorAddress(errorMsg);
                // Payment types are still loaded after an address error, so the chain finishes and
                // stop runs.
                getPayState(0);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getAddress(object);
                getPayState(0);
            }
        });
    }

    /**
     * rank carries type as a decimal string; the only caller passes 0, which gives "rank":"0".
     */
    private void getPayState(int type){
        String json="{\"entId\":\""+spUtils.getEntId()+"\",\"rank\":\""+type+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/PaymentType",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.errorPay(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.getPayState(object);
                mView.stop();
            }
        });
    }

    /**
     * Requests one page from the RedEnvelopes endpoint: page and limit become pageIndex and
     * pageSize, amount becomes money, and target is the fixed literal unused. For example, page 2,
     * limit 10 and amount 99.5 send "2", "10" and "99.5". stop is called without a start here.
     */
    public void getHb(int page,int limit,String amount){
        String json="{\"userId\":\""+spUtils.getUserId()+"\",\"entId\":\""+spUtils.getEntId()+"\",\"pageIndex\":\""+page+"\",\"pageSize\":\""+limit+"\",\"target\":\"unused\",\"money\":\""+amount+"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Users/RedEnvelopes",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.errorHb(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.getHb(object);
            }
        });
    }

    /**
     * Submits the order. JSONObject.quote wraps each caller value in quotes and escapes quotes,
     * backslashes and control characters, so free text stays valid inside the body; for example,
     * remarks He said "hi" is sent as "He said \"hi\"".
     */
    public void save(String payId,String contact,String phone,String address,String remarks,String couponIds,String orderSource,String articles,String bonusIds){
        String json;
        if(spUtils.isYwy()) {
            json="{\"userId\":\""+spUtils.getKhId()+"\",\"ywyId\":\""+spUtils.getUserId()+"\","+
                    "\"entId\":\""+spUtils.getEntId()+"\",\"payId\":"+JSONObject.quote(payId)+",\"contact\":"+JSONObject.quote(contact)+",\"phone\":"+JSONObject.quote(phone)+
                    ",\"address\":"+JSONObject.quote(address)+",\"remarks\":"+JSONObject.quote(remarks)+",\"couponId\":"+JSONObject.quote(couponIds)+
                    ",\"address\":"+JSONObject.quote(address)+",\"bonusId\":"+JSONObject.quote(bonusIds)+",\"orderSource\":"+JSONObject.quote(orderSource)+",\"goodsList\":"+JSONObject.quote(articles)+"}";
        } else {
            json="{\"userId\":\""+spUtils.getUserId()+"\",\"entid\":\""+spUtils.getEntId()+"\",\"payId\":"+JSONObject.quote(payId)+",\"contact\":"+JSONObject.quote(contact)+",\"phone\":"+JSONObject.quote(phone)+
                    ",\"address\":"+JSONObject.quote(address)+",\"remarks\":"+JSONObject.quote(remarks)+",\"couponId\":"+JSONObject.quote(couponIds)+
                    ",\"address\":"+JSONObject.quote(address)+",\"bonusId\":"+JSONObject.quote(bonusIds)+",\"orderSource\":"+JSONObject.quote(orderSource)+",\"goodsList\":"+JSONObject.quote(articles)+"}";
        }
        // start runs only after the body is built, and both outcomes call stop before reporting.
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Order/OrderSave",json).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String errorMsg) {
                mView.stop();
                mView.error(errorMsg);
            }

            @Override
            public void loadValue(JSONObject object) throws JSONException {
                mView.stop();
                mView.saveResult(object);
            }
        });
    }
}
