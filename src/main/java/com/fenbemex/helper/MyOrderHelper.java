/*
 * Turns each element of an order JSON array into a MallBean, trimming most strings. A missing key,
 * or a Status that is not an int, throws JSONException and no list is returned.
 */
package com.fenbemex.helper;

import com.fenbemex.bean.goods.MallBean;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyOrderHelper {
    public static ArrayList getOrderData(JSONArray datas) throws JSONException {
        ArrayList<MallBean> orderDatas = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject obj = (JSONObject) datas.get(i);
            MallBean bean = new MallBean();
            bean.setBillNo(obj.getString("BillNo"));
            bean.setDingdanbh(obj.getString("Order_No").trim());
            bean.setAdd_time(obj.getString("AddTime").trim());
            bean.setName(obj.getString("Accept_Name").trim());
            bean.setAddress(obj.getString("Address").trim());
            bean.setState(obj.getInt("Status"));
            bean.setFukuanstatus(obj.getString("PaymentStatus").trim());
            bean.setFukuanName(obj.getString("PaymentStatusName").trim());
            // UserId goes into the bean's generic id field.
            bean.setId(obj.getString("UserId"));
            bean.setAddress(obj.getString("Address").trim());
            // Real_Amount fills both the order amount and the price.
            bean.setDingdanjine(obj.getString("Real_Amount").trim());
            bean.setDingdantime(obj.getString("PaymentTime").trim());
            bean.setZffs(obj.getString("PaymentName").trim());
            bean.setPrice(obj.getString("Real_Amount").trim());
            // ExpressCode is the one string besides BillNo that is kept untrimmed.
            bean.setExpressCode(obj.getString("ExpressCode"));
            orderDatas.add(bean);
        }
        return orderDatas;
    }
}
