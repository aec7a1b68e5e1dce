/*
 * Records one prize entry as six strings: url, user name, time, prize count, prize name and prize
 * type. There is only the default constructor, so all six start null and are filled one by one
 * through setters. Counts and times stay text and are never parsed here.
 */
package com.fenbemex.bean;

public class LuckBean {

    private String url;
    private String username;
    private String luckytime;
    private String prizecount;
    private String prizename;
    private String prizetype;

    public String getLuckytime() {
        return luckytime;
    }

    public String getPrizecount() {
        return prizecount;
    }

    public String getPrizename() {
        return prizename;
    }

    public String getPrizetype() {
        return prizetype;
    }

    public String getUrl() {
        return url;
    }

    public String getUsername() {
        return username;
    }

    public void setLuckytime(String luckytime) {
        this.luckytime = luckytime;
    }

    public void setPrizecount(String prizecount) {
        this.prizecount = prizecount;
    }

    public void setPrizename(String prizename) {
        this.prizename = prizename;
    }

    public void setPrizetype(String prizetype) {
        this.prizetype = prizetype;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
