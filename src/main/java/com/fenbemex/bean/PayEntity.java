/*
 * Represents one payment option with id, name, image URL, explanation and a checked flag. All are
 * filled through setters after the default constructor.
 */
package com.fenbemex.bean;

public class PayEntity {
    private String payId;
    private String payName;
    private String payImageUrl;
    private String explain;
    /**
     * Starts false and changes only through setCheck(). Nothing in this class keeps a single
     * option checked among many.
     */
    private boolean isCheck;

    public String getExplain() {
        return explain;
    }

    public String getPayId() {
        return payId;
    }

    public String getPayImageUrl() {
        return payImageUrl;
    }

    public String getPayName() {
        return payName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public void setPayImageUrl(String payImageUrl) {
        this.payImageUrl = payImageUrl;
    }

    public void setPayName(String payName) {
        this.payName = payName;
    }
}
