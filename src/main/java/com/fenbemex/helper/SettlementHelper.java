/*
 * Provides fixed option lists for the delivery, invoice and payment pickers on the settlement
 * screen, plus a parser from a payment config JSON object to a SettlementBean. These are instance
 * methods with no state, so any instance returns the same lists.
 */
package com.fenbemex.helper;

import com.fenbemex.bean.SettlementBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.view.scroll_picker.GetConfigReq;

public class SettlementHelper {
    /**
     * 配送方式
     */
    public List getPsDatas() {
        List<GetConfigReq.DatasBean> types = new ArrayList();
        types.add(new GetConfigReq.DatasBean("京东"));
        types.add(new GetConfigReq.DatasBean("自有车辆"));
        types.add(new GetConfigReq.DatasBean("自提"));
        return types;
    }

    /**
     * 发票类型
     */
    public List getFpDatas() {
        List<GetConfigReq.DatasBean> types = new ArrayList();
        types.add(new GetConfigReq.DatasBean("普票"));
        types.add(new GetConfigReq.DatasBean("专票"));
        return types;
    }

    /**
     * 支付方式
     */
    public List getPayDatas() {
        List<SettlementBean> list = new ArrayList();
        // Only the first entry is built with a true flag; the other is built with false.
        list.add(new SettlementBean("线下支付", true, "100000", "线下支付"));
        list.add(new SettlementBean("线上支付", false, "100001", "支付宝、微信支付 "));
        return list;
    }

    /**
     * Every key is required and read with getString, which also turns numeric JSON values into
     * strings; a missing key throws JSONException.
     */
    public SettlementBean rexPay(JSONObject object) throws JSONException {
        SettlementBean bean = new SettlementBean();
        bean.setPayName(object.getString("title"));
        bean.setId(object.getString("id"));
        bean.setRemark(object.getString("remark"));
        bean.setType(object.getString("type"));
        bean.setPoundage_type(object.getString("poundage_type"));
        bean.setPoundage_amount(object.getString("poundage_amount"));
        bean.setSort_id(object.getString("sort_id"));
        bean.setIs_mobile(object.getString("is_mobile"));
        bean.setIs_lock(object.getString("is_lock"));
        bean.setApi_path(object.getString("api_path"));
        return bean;
    }
}
