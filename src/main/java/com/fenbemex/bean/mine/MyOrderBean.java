/*
 * Pairs an order status with an stname string; implementing Serializable lets it pass through Java
 * serialization, which works here because both fields are Strings.
 */
package com.fenbemex.bean.mine;

import java.io.Serializable;

public class MyOrderBean implements Serializable {
    private String status;
    private String stname;

    public MyOrderBean() {
    }

    public MyOrderBean(String status, String stname) {
        this.status = status;
        this.stname = stname;
    }

    public String getStatus() {
        return status;
    }

    public String getStname() {
        return stname;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }
}
