/*
 * Data holder for categories two levels deep: a top entry lists its children in twoDatas, and the
 * children are the same class.
 */
package com.fenbemex.bean;

import java.util.ArrayList;

/**
 * 分类：一级分类带二级分类列表（twoDatas），二级分类带 id 与图片。
 */
public class ClassifyEntity {
    private int id;
    private String name;
    private String imageUrl;
    private boolean select;
    /**
     * Starts as an empty list, so getTwoDatas is not null unless setTwoDatas passes null; the
     * getter returns the live list, so adding to it changes the entity.
     */
    private ArrayList<ClassifyEntity> twoDatas = new ArrayList<>();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public ArrayList<ClassifyEntity> getTwoDatas() {
        return twoDatas;
    }

    public void setTwoDatas(ArrayList<ClassifyEntity> twoDatas) {
        this.twoDatas = twoDatas;
    }
}
