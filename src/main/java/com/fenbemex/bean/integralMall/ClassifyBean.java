/*
 * Mutable holder for one item's image URL, title and name strings plus a checked flag. The fields
 * are read and written only through paired getters and setters, with no validation.
 */
package com.fenbemex.bean.integralMall;

public class ClassifyBean {

    private String imgUrl;
    private String item_title;
    private String goodname;
    /**
     * Defaults to false until setItem_checked is called, so a newly built item starts unchecked.
     */
    private boolean item_checked;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public boolean isItem_checked() {
        return item_checked;
    }

    public void setItem_checked(boolean item_checked) {
        this.item_checked = item_checked;
    }
}
