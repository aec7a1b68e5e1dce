/*
 * Holds a start image's url, integer id and use flag with plain getters and setters; no value is
 * checked.
 */
package com.fenbemex.bean;

/**
 * 启动图片实体
 */
public class StartImageBean {

    private String url;
    private int id;
    private boolean isUse;//是否使用图片

    /**
     * Leaves isUse at its default of false, so an image built this way reads as unused until
     * setUse(true) is called.
     */
    public StartImageBean(String url, int id) {
        this.url = url;
        this.id = id;
    }

    public StartImageBean(String url, int id, boolean isUse) {
        this.url = url;
        this.id = id;
        this.isUse = isUse;
    }

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUse() {
        return isUse;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUse(boolean use) {
        isUse = use;
    }
}
