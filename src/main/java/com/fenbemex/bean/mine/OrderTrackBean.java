/*
 * Holds one order entry as plain text fields with getters and setters, plus two boolean flags,
 * isCheck and isEvalute. Every field is a String or a boolean, so implementing Serializable is
 * enough for the whole object to pass through Java serialization. The four-argument constructor
 * fills only ddbh, status, content and time; every other field starts null or false and is set one
 * at a time.
 */
package com.fenbemex.bean.mine;

import java.io.Serializable;

public class OrderTrackBean implements Serializable {
    /**
     * The four fields filled by the second constructor; the no-argument form leaves them null
     * until their setters run.
     */
    private String ddbh;
    private String status;
    private String content;
    private String time;

    /**
     * All three amounts are kept as text with no link between them; nothing here checks that
     * payablamount or realamount relates to amount, and any sum needs parsing first.
     */
    private String amount;
    private String payablamount;
    private String realamount;

    /**
     * None of these setters validate input; null and empty strings are stored as given and
     * returned unchanged.
     */
    private String khnum;
    private String khname;
    private String username;
    private String address;
    private String message;
    private String saleMan;
    /**
     * Written through setCheck and read through isCheck; the explicit false only restates the
     * default a boolean field already has.
     */
    private boolean isCheck = false;
    private String id;
    /**
     * shprice, shnum and the other sh-prefixed values are Strings as well, so any calculation on
     * them needs parsing first.
     */
    private String shname;
    private String shnum;
    private String shgg;
    private String shprice;
    private String acceptname;
    private String customer;
    /**
     * Only a string is stored; nothing in this class loads or checks it.
     */
    private String shimg;
    /**
     * Starts false and changes only through setEvalute, independent of isCheck.
     */
    private boolean isEvalute = false;
    private String goodid;
    private String decaribe;

    public OrderTrackBean() {
    }

    /**
     * Short form for an entry that needs only these four values; amounts, flags and the rest keep
     * their defaults.
     */
    public OrderTrackBean(String ddbh, String status, String content, String time) {
        this.ddbh = ddbh;
        this.status = status;
        this.content = content;
        this.time = time;
    }

    public String getAcceptname() {
        return acceptname;
    }

    public String getAddress() {
        return address;
    }

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getCustomer() {
        return customer;
    }

    public String getDdbh() {
        return ddbh;
    }

    public String getDecaribe() {
        return decaribe;
    }

    public String getGoodid() {
        return goodid;
    }

    public String getId() {
        return id;
    }

    public String getKhname() {
        return khname;
    }

    public String getKhnum() {
        return khnum;
    }

    public String getMessage() {
        return message;
    }

    public String getPayablamount() {
        return payablamount;
    }

    public String getRealamount() {
        return realamount;
    }

    public String getSaleMan() {
        return saleMan;
    }

    public String getShgg() {
        return shgg;
    }

    public String getShimg() {
        return shimg;
    }

    public String getShname() {
        return shname;
    }

    public String getShnum() {
        return shnum;
    }

    public String getShprice() {
        return shprice;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getUsername() {
        return username;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public boolean isEvalute() {
        return isEvalute;
    }

    public void setAcceptname(String acceptname) {
        this.acceptname = acceptname;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public void setDdbh(String ddbh) {
        this.ddbh = ddbh;
    }

    public void setDecaribe(String decaribe) {
        this.decaribe = decaribe;
    }

    public void setEvalute(boolean evalute) {
        isEvalute = evalute;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKhname(String khname) {
        this.khname = khname;
    }

    public void setKhnum(String khnum) {
        this.khnum = khnum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayablamount(String payablamount) {
        this.payablamount = payablamount;
    }

    public void setRealamount(String realamount) {
        this.realamount = realamount;
    }

    public void setSaleMan(String saleMan) {
        this.saleMan = saleMan;
    }

    public void setShgg(String shgg) {
        this.shgg = shgg;
    }

    public void setShimg(String shimg) {
        this.shimg = shimg;
    }

    public void setShname(String shname) {
        this.shname = shname;
    }

    public void setShnum(String shnum) {
        this.shnum = shnum;
    }

    public void setShprice(String shprice) {
        this.shprice = shprice;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
