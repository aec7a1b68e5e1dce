/*
 * Immutable row fixed in the constructor; amount is kept as a display string, not a number, so no
 * rounding or formatting happens here.
 */
package com.fenbemex.bean;

/**
 * 充值记录、消费记录的一行：名称、日期、金额
 */
public class RechargeHistoryEntity {
    private String name;
    private String date;
    private String amount;

    public RechargeHistoryEntity(String name, String date, String amount) {
        this.name = name;
        this.date = date;
        this.amount = amount;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }
}
