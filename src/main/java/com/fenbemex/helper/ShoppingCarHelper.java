/*
 * Turns a cart JSON array into MallBeans and marks each as checked when selectMap holds true for
 * its article id. A JSONException or NullPointerException is caught and logged. In that case the
 * method returns the items parsed before the failure, not an empty or complete list.
 */
package com.fenbemex.helper;

import com.fenbemex.bean.TranType;
import com.fenbemex.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.ShowUtils;

public class ShoppingCarHelper {
    public static List getCarData(JSONArray datas, HashMap<String, Boolean> selectMap) {


        List<MallBean> listData = new ArrayList<MallBean>();
        try {
            for (int i = 0; i < datas.length(); i++) {
                JSONObject obj = (JSONObject) datas.get(i);
                final MallBean bean = new MallBean();
                bean.setActivity("");
                bean.setShopid(obj.getString("Id").trim());
                bean.setArticleId(obj.getString("Article_Id").trim());
                bean.setFabh(obj.getString("Fabh").trim());
                bean.setShmc(obj.getString("Sub_Title").trim());
                bean.setSpcd(obj.getString("Drug_Factory").trim());
                bean.setShgg(obj.getString("Drug_Spec").trim());
                // Quantity, Min_Package and Stock_Quantity are read as doubles and stored as
                // strings, so a JSON value of 2 becomes "2.0".
                double shNum = obj.getDouble("Quantity");
                bean.setShnum(String.valueOf(shNum));
                double minnum = obj.getDouble("Min_Package");
                bean.setMinnum(String.valueOf(minnum));
                double maxNum = obj.getDouble("Stock_Quantity");
                bean.setMaxnum(String.valueOf(maxNum));
                bean.setImgname(obj.getString("Img_Url").trim());
                bean.setPrice(String.valueOf(obj.getDouble("RealPrice")));
                bean.setDiscountAmount(obj.getDouble("Discount"));
                // The promotion type comes from GoodsType, and canUpdate is later derived from
                // that type.
                bean.setCxBs(TranType.getCxType(obj.getString("GoodsType")));
                bean.setControl(obj.has("is_zhbzh") ? obj.getString("is_zhbzh") : "");
                bean.setDecaribe(obj.has("decaribe") ? obj.getString("decaribe") : "");//套餐商品id

                bean.setPromRule(obj.has("PromRule") ? obj.getString("PromRule") : "");//是否是组合时段
                // khkxshl is optional, and -1 marks its absence; the int read is widened to float.
                float kxNum = obj.has("khkxshl") ? obj.getInt("khkxshl") : -1;
                bean.setKxNum(kxNum);
                bean.setCanUpdate(TranType.isCanUpdate(bean.getCxBs()));

                // An empty cxbs, or the value "品牌", resets kxNum to -1 even when khkxshl was
                // present.
                if (obj.has("cxbs")) {
                    String cxbs = obj.getString("cxbs");
                    if (cxbs.isEmpty() || cxbs.equals("品牌"))
                        bean.setKxNum(-1);
                }

                Boolean checked = selectMap.get(bean.getArticleId());
                boolean isContains = selectMap.containsKey(bean.getArticleId());
                // Checked only when the key exists and maps to true; a false or null value leaves
                // the item unchecked.
                if (isContains && checked != null && checked) {
                    bean.setChecked(true);
                } else {
                    bean.setChecked(false);
                }
                listData.add(bean);
            }

        } catch (NullPointerException e) {
            ShowUtils.showErrorLog(e);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listData;
    }


}
