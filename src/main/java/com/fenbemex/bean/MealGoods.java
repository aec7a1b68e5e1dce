/*
 * Describes one item inside a bundle. Code, name, dosage form, maker, spec, unit and image are
 * strings, and the original and bundle prices are doubles. The group code is a string that
 * SetMealBean also carries. Quantities are stored as floats, yet setBuy_num, setMaxNum and
 * setLiMitG take ints, which Java widens on assignment: passing 3 stores 3.0f, and the getter
 * returns 3.0.
 */
package com.fenbemex.bean;

public class MealGoods {

    private String goods_code;//商品编码
    private String goods_name;//商品名称
    private String dosage_form;//剂型
    private double price;//商品原价
    private double tc_price;//套餐价格  标准价
    private String factories_choosing;//生产厂（商）

    private String space;//规格

    private String group_code;
    /**
     * Defaults to 0.0f and is written only through the int setter setBuy_num().
     */
    private float buy_num;
    private float num;//购买数量 库存数量
    private float maxNum;//当前套餐限制数量
    /**
     * Because the name LiMitG is capitalised, setLiMitG assigns it without this., and getLiMitG
     * returns the widened int as a float.
     */
    private float LiMitG;//单件限购数量


    public String getGoods_code() {
        return goods_code;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGroup_code() {
        return group_code;
    }

    public float getLiMitG() {
        return LiMitG;
    }

    public float getMaxNum() {
        return maxNum;
    }

    public float getNum() {
        return num;
    }

    public String getSpace() {
        return space;
    }

    public String getDosage_form() {
        return dosage_form;
    }

    public float getBuy_num() {
        return buy_num;
    }

    public double getPrice() {
        return price;
    }

    public String getFactories_choosing() {
        return factories_choosing;
    }

    public double getTc_price() {
        return tc_price;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setDosage_form(String dosage_form) {
        this.dosage_form = dosage_form;
    }


    public void setTc_price(double tc_price) {
        this.tc_price = tc_price;
    }

    /**
     * Takes an int although the field is a float, so only whole counts can be stored through this
     * setter; getBuy_num() still returns a float.
     */
    public void setBuy_num(int buy_num) {
        this.buy_num = buy_num;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setFactories_choosing(String factories_choosing) {
        this.factories_choosing = factories_choosing;
    }

    /**
     * Unlike the other count setters, setNum accepts a float directly, so fractional values are
     * stored unchanged.
     */
    public void setNum(float num) {
        this.num = num;
    }

    public void setLiMitG(int liMitG) {
        LiMitG = liMitG;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setSpace(String space) {
        this.space = space;
    }
    /**
     * unit and img_url are declared after the methods. Declaration order has no effect in Java,
     * and both start null like the other strings.
     */
    private String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
    private String img_url;

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

}
