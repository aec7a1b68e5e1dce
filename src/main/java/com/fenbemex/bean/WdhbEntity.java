/*
 * Plain holder filled through setters; Serializable, so a packet can be passed whole in an Intent
 * or Bundle.
 */
package com.fenbemex.bean;

import java.io.Serializable;

/**
 * 红包: one red packet (id, amount, remark, date and time), as the red-packet lists show it.
 */
public class WdhbEntity implements Serializable {
    private String id;
    /**
     * fee is an int amount; this class applies no unit or formatting to it.
     */
    private int fee;
    private String remark;
    /**
     * Date and time are separate display strings and are never parsed.
     */
    private String date;
    private String time;

    public String getId() {
        return id;
    }

    public int getFee() {
        return fee;
    }

    public String getRemark() {
        return remark;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
