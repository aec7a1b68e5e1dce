/*
 * Plain holder filled through setters; all fields start null or 0.
 */
package com.fenbemex.bean;

/**
 * 商品评价：内容、时间、用户头像路径、用户名、评价 Id、星级。
 */
public class EvaluateEntity {
    private String content;
    private String date;
    /**
     * path holds the avatar location as a string, not a loaded image.
     */
    private String path;
    private String user;
    private String id;
    /**
     * The star level is a whole number, 0 until setLevel is called.
     */
    private long level;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getLevel() {
        return level;
    }

    public void setLevel(long level) {
        this.level = level;
    }
}
