/*
 * Holds one coupon as four strings, all set together by the constructor and each readable or
 * replaceable through its own getter and setter. No value is parsed or checked.
 */
package com.fenbemex.bean;

public class Coupon {

    private String code;//优惠劵id
    private String discount;//优惠卷金额
    private String type;//优惠卷类型
    private String couponname;//优惠卷说明

    public Coupon(String code, String discount, String type, String couponname) {
        this.code = code;
        this.discount = discount;
        this.type = type;
        this.couponname = couponname;
    }

    public String getCode() {
        return code;
    }

    public String getCouponname() {
        return couponname;
    }

    /**
     * Returns the amount as the stored text, so any arithmetic needs the caller to parse it first.
     */
    public String getDiscount() {
        return discount;
    }

    public String getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
