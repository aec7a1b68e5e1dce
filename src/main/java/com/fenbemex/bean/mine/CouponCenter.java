/*
 * Holds one coupon record as plain fields with a getter and setter each. Every value except isLQ
 * is a String, so amounts, discount and the start and end dates reach callers as raw text and must
 * be parsed before any arithmetic or date comparison.
 */
package com.fenbemex.bean.mine;

public class CouponCenter {
    /**
     * No setter checks format or range; null and empty strings are stored and returned as given.
     */
    private String amount;
    private String countid;
    private String couponCode;
    private String couponContent;
    private String couponName;
    private String discount;
    /**
     * Stored independently of startDate; nothing here checks that the end falls after the start.
     */
    private String endDate;
    private String kxamount;
    /**
     * Defaults to false; its accessors isLQ and setLQ follow the is/set form for a boolean rather
     * than the field name.
     */
    private boolean isLQ;
    private String meetCount;
    private String priceRelation;
    private String startDate;
    private String yql;

    public String getAmount() {
        return amount;
    }

    public String getCountid() {
        return countid;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getCouponContent() {
        return couponContent;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getDiscount() {
        return discount;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getKxamount() {
        return kxamount;
    }

    public String getMeetCount() {
        return meetCount;
    }

    public String getPriceRelation() {
        return priceRelation;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getYql() {
        return yql;
    }

    public boolean isLQ() {
        return isLQ;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCountid(String countid) {
        this.countid = countid;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setCouponContent(String couponContent) {
        this.couponContent = couponContent;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setKxamount(String kxamount) {
        this.kxamount = kxamount;
    }

    public void setLQ(boolean LQ) {
        isLQ = LQ;
    }

    public void setMeetCount(String meetCount) {
        this.meetCount = meetCount;
    }

    public void setPriceRelation(String priceRelation) {
        this.priceRelation = priceRelation;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setYql(String yql) {
        this.yql = yql;
    }
}
