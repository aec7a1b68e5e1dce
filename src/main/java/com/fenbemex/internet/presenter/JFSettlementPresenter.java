/*
 * Handles IntegralStore checkout for a JFSettlementView: getAddress loads the user's addresses and
 * save submits the order. Both post bodies built by string concatenation and report through
 * start(), stop() and error(). save passes its four free-text fields through escape so that quotes
 * or backslashes in them stay inside their JSON strings.
 */
package com.fenbemex.internet.presenter;

import com.fenbemex.basic.BasePresenter;
import com.fenbemex.basic.utils.http.OnLoadResult;
import com.fenbemex.basic.utils.http.v2.HttpHelperV2;
import com.fenbemex.internet.iview.JFSettlementView;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.SharedPreferencesUtils;

public class JFSettlementPresenter extends BasePresenter{

    private JFSettlementView mView;

    public JFSettlementPresenter(JFSettlementView mView) {
        this.mView = mView;
    }

    public void getAddress(){
        mView.start();
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entId\":\""+SharedPreferencesUtils.init().getEntId()
                +"\"}";
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/Address/GetUserAddress", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.getAddress(s);
            }
        });
    }

    public void save(String goodsid,String num,int total,String contact,String phone,String remarks,String address){
        // goodsid, num and total are inserted as given, while contact, phone, remarks and address
        // go through escape; total is an int, so 150 is sent as "150".
        String param = "{\"userId\":\""+SharedPreferencesUtils.init().getUserId()
                +"\",\"entId\":\""+ SharedPreferencesUtils.init().getEntId()
                +"\",\"goodsid\":\""+goodsid
                +"\",\"num\":\""+num
                +"\",\"total\":\""+total
                +"\",\"contact\":\""+escape(contact)
                +"\",\"phone\":\""+escape(phone)
                +"\",\"remarks\":\""+escape(remarks)
                +"\",\"address\":\""+escape(address)
                +"\"}";
        mView.start();
        HttpHelperV2.setValue("http://www.shop.example/sk_b2b_Api/IntegralStore/SettleAccounts", param).loadDateV2(new OnLoadResult() {
            @Override
            public void loadError(String error) {
                mView.stop();
                mView.error(error);
            }

            @Override
            public void loadValue(JSONObject s) throws JSONException {
                mView.stop();
                mView.saveResult(s);
            }
        });
    }

    /**
     * 转义用户输入，使其可安全放入 JSON 字符串
     */
    private static String escape(String value) {
        // A null value stays null, and concatenation in save then writes the four letters null
        // between the quotes.
        if (value == null) {
            return null;
        }
        // JSONObject.quote escapes the text and wraps it in double quotes; the substring drops
        // those outer quotes because save writes its own, so a"b becomes "a\"b" and then a\"b, and
        // an empty string stays empty.
        String quoted = JSONObject.quote(value);
        return quoted.substring(1, quoted.length() - 1);
    }
}
