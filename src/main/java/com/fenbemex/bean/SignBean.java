/*
 * Describes one day of a sign-in record: month, day, the AddJf string and a signed flag. From,
 * Date, Time and Reward are also strings, but only setters fill them.
 */
package com.fenbemex.bean;

/**
 * 签到
 */

public class SignBean {
    private String Month;

    public SignBean() {
    }

    /**
     * Fills month, day, AddJf and the flag; From, Date, Time and Reward stay null.
     */
    public SignBean(String month, String day, String addJf, boolean isSign) {
        Month = month;
        Day = day;
        AddJf = addJf;
        this.isSign = isSign;
    }

    /**
     * Capitalised fields are assigned without this. because the parameters are lowercase. isSign
     * needs this. because its constructor parameter has the same name.
     */
    private String Day;
    private String From;
    private String Date;
    private String Time;
    private String Reward;
    /**
     * These two fields are initialised, unlike the other strings, which start null. The
     * four-argument constructor overwrites both.
     */
    private String AddJf = "";
    private boolean isSign = false;

    public String getAddJf() {
        return AddJf;
    }

    public String getDate() {
        return Date;
    }

    public String getDay() {
        return Day;
    }

    public String getFrom() {
        return From;
    }

    public String getMonth() {
        return Month;
    }

    public String getReward() {
        return Reward;
    }

    public String getTime() {
        return Time;
    }

    public boolean isSign() {
        return isSign;
    }

    public void setAddJf(String addJf) {
        AddJf = addJf;
    }

    public void setDate(String date) {
        Date = date;
    }

    public void setDay(String day) {
        Day = day;
    }

    public void setFrom(String from) {
        From = from;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setReward(String reward) {
        Reward = reward;
    }

    public void setSign(boolean sign) {
        isSign = sign;
    }

    public void setTime(String time) {
        Time = time;
    }
}
