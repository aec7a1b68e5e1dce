/*
 * Holds one delivery address as strings plus a default flag. Implementing Serializable lets the
 * whole object go through Java serialization. Every field is a String or a boolean, so no extra
 * handling is needed for that.
 */
package com.fenbemex.bean;

import java.io.Serializable;

public class MeAddressEntity implements Serializable{
    private String id;
    private String userid;
    private String name;//收货人姓名
    private String telphone;//手机号
    /**
     * Province, City, Prefecture and UserAddress start with capitals, so their setters assign
     * without a this. prefix. This works because the lowercase parameters do not shadow the
     * fields.
     */
    private String Province;//省
    private String City;//区/县
    private String Prefecture;//市
    private String UserAddress;//街道地址
    private String postcode;//邮编
    /**
     * Primitive boolean that defaults to false. Its accessors are getIsdefault() and
     * setIsdefault(), not the isXxx form.
     */
    private boolean isdefault;//是否默认

    public String getCity() {
        return City;
    }

    public String getId() {
        return id;
    }

    public boolean getIsdefault() {
        return isdefault;
    }

    public String getName() {
        return name;
    }

    public String getPostcode() {
        return postcode;
    }

    public String getPrefecture() {
        return Prefecture;
    }

    public String getProvince() {
        return Province;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getUserAddress() {
        return UserAddress;
    }

    public String getUserid() {
        return userid;
    }

    public void setCity(String city) {
        City = city;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsdefault(boolean isdefault) {
        this.isdefault = isdefault;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPostcode(String postcode) {
        this.postcode = postcode;
    }

    public void setPrefecture(String prefecture) {
        Prefecture = prefecture;
    }

    public void setProvince(String province) {
        Province = province;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setUserAddress(String userAddress) {
        UserAddress = userAddress;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
