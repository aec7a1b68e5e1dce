/*
 * Plain holder filled through setters; all fields start null or 0.
 */
package com.fenbemex.bean;

/**
 * 积分流水的一行：日期、时间、积分变动、备注、编号
 */
public class JflshEntity {
    /**
     * Date and time are separate display strings and are never parsed.
     */
    private String date;
    private String time;
    /**
     * The points change is an int, so it holds no fractional points.
     */
    private int jf;
    private String name;
    private String id;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getJf() {
        return jf;
    }

    public void setJf(int jf) {
        this.jf = jf;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(String id) {
        this.id = id;
    }
}
