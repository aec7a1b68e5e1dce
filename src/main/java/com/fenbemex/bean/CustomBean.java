/*
 * Carries one product entry for display and selection: names, prices, times, stock, origin and
 * image as strings, limit and current counts as ints, a proportion as a float and a selection
 * flag. The class has only the default constructor, so every field starts at its Java default
 * until a setter fills it: null strings and list, zero numbers and a false flag. No getter derives
 * or checks anything, so keeping fields such as the current and maximum counts consistent is up to
 * callers.
 */
package com.fenbemex.bean;

import java.util.List;

public class CustomBean {

    private String name;//活动名称
    private String title;//商品名称
    private String price;//起卖价
    /**
     * Explicitly false, so a new item starts unselected. It is read through isSelect() and written
     * through setSelect(), which together form the boolean JavaBean property named select.
     */
    private boolean isSelect = false;//选中状态
    /**
     * Both counts default to 0 and no setter compares them, so nothing in this class keeps the
     * current count at or below the limit.
     */
    private int maxNum;//限购数量
    private int nowNum;//当前数量

    private String startTime;//开始时间
    private String endTime;//结束时间
    private String time;//商品剩余时间
    private String space;//商品规格
    private String xiaoqi;//有效期
    private String stock;//商品库存
    private String state;//商品状态
    private String yprice;//原价
    /**
     * Float that defaults to 0.0f; this class does not fix whether it is a fraction or a
     * percentage.
     */
    private float proportion;//占比
    private String place;//产地

    /**
     * Raw List, so the element type is unchecked and callers must cast what getList() returns. It
     * stays null until setList() is called.
     */
    private List list;//定制列表
    private String sale;//销量

    private String image_url;//商品图片

    /**
     * Identifier with no comment of its own; like every other string here, it stays null until it
     * is set.
     */
    private String id;

    public String getEndTime() {
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public List getList() {
        return list;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public String getName() {
        return name;
    }

    public int getNowNum() {
        return nowNum;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public float getProportion() {
        return proportion;
    }

    public String getSale() {
        return sale;
    }

    public String getSpace() {
        return space;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getState() {
        return state;
    }

    public String getStock() {
        return stock;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getXiaoqi() {
        return xiaoqi;
    }

    public String getYprice() {
        return yprice;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setMaxNum(int maxNum) {
        this.maxNum = maxNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNowNum(int nowNum) {
        this.nowNum = nowNum;
    }

    public void setPlace(String place) {
        this.place = place;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setProportion(float proportion) {
        this.proportion = proportion;
    }

    public void setSale(String sale) {
        this.sale = sale;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setSpace(String space) {
        this.space = space;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }
}
