/*
 * Parses promotion, product-list and set-meal JSON arrays into beans. The promotion parser nests
 * one CustomBean list per group. The meal parser adds up two totals per meal, one at the
 * promotional price and one at the regular price. letter2Char and char3Letter map three group
 * codes to display labels and back. A missing required key throws JSONException and stops the
 * whole parse.
 */
package com.fenbemex.helper;

import com.fenbemex.bean.CustomBean;
import com.fenbemex.bean.MealGoods;
import com.fenbemex.bean.SetMealBean;
import com.fenbemex.bean.goods.MallBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zzsk.com.basic_module.utils.DecimalUtil;

public class PromotionHelper {
    public static ArrayList getPromotionData(JSONArray datas) throws JSONException {
        ArrayList<CustomBean> promotions = new ArrayList();
        int size = datas.length();
        for (int i = 0; i < size; i++) {
            JSONObject obj = datas.getJSONObject(i);
            CustomBean bean = new CustomBean();
            // The group Name code is shown as its label; codes not in the switch are kept as they
            // are.
            bean.setTitle(letter2Char(obj.getString("Name").trim()));
            JSONArray array = obj.getJSONArray("PromList");
            List<CustomBean> list = new ArrayList<>();
            int arraySize = array.length();
            for (int j = 0; j < arraySize; j++) {
                JSONObject object = array.getJSONObject(j);
                CustomBean customBean = new CustomBean();
                customBean.setImage_url(object.getString("Img_Url"));
                customBean.setName(object.getString("Sub_Title").trim());
                customBean.setSpace(object.getString("Drug_Spec").trim());
                customBean.setPlace(object.getString("Drug_Factory").trim());
                customBean.setId(object.getString("Article_Id"));
                customBean.setPrice(object.getString("Price"));
                // yprice is optional and becomes an empty string when absent.
                customBean.setYprice(object.has("yprice") ? object.getString("yprice") : "");
                customBean.setStock(object.getString("Stock_Quantity"));
                customBean.setXiaoqi(object.getString("EndDate"));

                // Describe is optional here, and sale stays unset when the key is missing.
                if (object.has("Describe")) {
                    customBean.setSale(object.getString("Describe"));
                }

                list.add(customBean);
            }
            bean.setList(list);
            promotions.add(bean);
        }
        return promotions;
    }

    /**
     * Unlike getPromotionData, Describe is required here while Price and yprice fall back to an
     * empty string.
     */
    public static ArrayList getPromotionMoreData(JSONArray datas) throws JSONException {
        ArrayList<MallBean> promotions = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject object = datas.getJSONObject(i);
            MallBean resultBean = new MallBean();
            resultBean.setImgname(object.getString("Img_Url"));
            resultBean.setShmc(object.getString("Sub_Title").trim());
            resultBean.setSpcd(object.getString("Drug_Factory").trim());
            resultBean.setShgg(object.getString("Drug_Spec").trim());
            resultBean.setActivity(object.getString("Describe").trim());
            resultBean.setArticleId(object.getString("Article_Id"));
            resultBean.setPrice(object.has("Price") ? object.getString("Price") : "");
            resultBean.setYprice(object.has("yprice") ? object.getString("yprice") : "");
            promotions.add(resultBean);
        }
        return promotions;
    }

    /**
     * Parses like getPromotionMoreData, except that yprice is always empty.
     */
    public static ArrayList getDruMoreData(JSONArray datas) throws JSONException {
        ArrayList<MallBean> promotions = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            JSONObject object = datas.getJSONObject(i);
            MallBean resultBean = new MallBean();
            resultBean.setImgname(object.getString("Img_Url"));
            resultBean.setShmc(object.getString("Sub_Title").trim());
            resultBean.setSpcd(object.getString("Drug_Factory").trim());
            resultBean.setShgg(object.getString("Drug_Spec").trim());
            resultBean.setActivity(object.getString("Describe").trim());
            resultBean.setArticleId(object.getString("Article_Id"));
            resultBean.setPrice(object.has("Price") ? object.getString("Price") : "");
            resultBean.setYprice("");
            promotions.add(resultBean);
        }
        return promotions;
    }

    public static ArrayList getMealData(JSONArray datas) throws JSONException {
        ArrayList<SetMealBean> setMeals = new ArrayList();
        for (int i = 0; i < datas.length(); i++) {
            SetMealBean setMealBean = new SetMealBean();
            JSONObject obj = datas.getJSONObject(i);
            setMealBean.setGroup_code(obj.getString("Fabh"));
            JSONArray array = obj.getJSONArray("PromDt");
            ArrayList<MealGoods> lists = new ArrayList<>();
            // countTime accumulates PromPrice × Quantity and countYtime accumulates Price ×
            // Quantity. Goods at 5.0×2 and 3.0×1 give a countTime of 13.0, and with prices 6.0×2
            // and 4.0×1 a countYtime of 16.0.
            double countTime = 0d;
            double countYtime = 0d;

            for (int j = 0; j < array.length(); j++) {
                MealGoods goods = new MealGoods();
                JSONObject object = array.getJSONObject(j);
                goods.setGoods_name(object.getString("Sub_Title"));
                goods.setGoods_code(object.getString("Article_Id"));
                goods.setSpace(object.getString("Drug_Spec"));
                goods.setFactories_choosing(object.getString("Drug_Factory"));
                goods.setUnit(object.getString("Package_Unit"));
                goods.setImg_url(object.getString("Img_Url"));
                goods.setTc_price(object.getDouble("PromPrice"));
                goods.setPrice(object.getDouble("Price"));
                // Quantity is read as a long, so a fractional quantity is truncated.
                goods.setNum(object.getLong("Quantity"));
                countTime += DecimalUtil.multiplyWithScale(object.getDouble("PromPrice"), object.getLong("Quantity"));
                countYtime += DecimalUtil.multiplyWithScale(object.getDouble("Price"), object.getLong("Quantity"));
                lists.add(goods);
            }
            setMealBean.setSy_num(obj.getInt("KhAmount"));
            setMealBean.setgList(lists);
            setMealBean.setTcAmount(countTime);
            setMealBean.setyAmount(countYtime);

            // The same two totals are also stored through the S-suffixed setters.
            setMealBean.setTcAmountS(countTime);
            setMealBean.setyAmountS(countYtime);
            setMeals.add(setMealBean);
        }
        return setMeals;
    }

    /**
     * Maps the three codes to their labels and returns anything else unchanged. A null argument
     * throws NullPointerException, because switch on a null String does.
     */
    private static String letter2Char(String type) {
        switch (type) {
            case "DHG":
                return "超值换购";
            case "DMZ":
                return "精品买赠";
            case "DZK":
                return "单品折扣";
        }
        return type;
    }

    /**
     * Does the reverse of letter2Char, so a label produced there maps back to its code and unknown
     * values pass through unchanged.
     */
    public static String char3Letter(String type) {
        switch (type) {
            case "超值换购":
                return "DHG";
            case "精品买赠":
                return "DMZ";
            case "单品折扣":
                return "DZK";
        }
        return type;
    }

}
