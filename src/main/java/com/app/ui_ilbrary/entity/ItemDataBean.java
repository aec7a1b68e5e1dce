package com.app.ui_ilbrary.entity;

/**
 * One prize slot of LuckyPanelView: the prize code, its name and its picture.
 */
public class ItemDataBean {
    private String bh;
    private String name;
    private String imageUrl;

    public ItemDataBean(String bh) {
        this.bh = bh;
    }

    public String getBh() {
        return bh;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
