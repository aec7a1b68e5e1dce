/*
 * Models one message entry through four constructors, each filling a different subset of fields
 * and leaving the rest at their defaults. The image is an int that is 0 when not given. Depending
 * on the constructor, digest, id, titleType and url may stay null. Setters can fill any field
 * afterwards.
 */
package com.fenbemex.bean;

public class MessageBean {
    private String id;
    private String titleType;//消息类型
    private String title;//消息标题
    private String content;//附属文字
    private String time;//消息时间
    private int image;//消息图片
    private String digest;//消息摘要
    /**
     * Read with isLook() and written with setLook(), so the JavaBean property name is look.
     */
    private boolean isLook;//消息是否阅读
    private String url;

    /**
     * Full form with an int image; digest stays null.
     */
    public MessageBean(String id,boolean isLook, String titleType, String title, String content, int image, String time,String url) {
        this.id=id;
        this.isLook = isLook;
        this.titleType = titleType;
        this.title = title;
        this.content = content;
        this.image = image;
        this.time = time;
        this.url=url;
    }

    /**
     * Same shape as the previous constructor, except the sixth argument is the String digest.
     * Passing a String there selects this overload, and image stays 0.
     */
    public MessageBean(String id,boolean isLook, String titleType, String title, String content, String digest, String time,String url) {
        this.id=id;
        this.isLook = isLook;
        this.titleType = titleType;
        this.title = title;
        this.content = content;
        this.digest=digest;
        this.time = time;
        this.url=url;
    }

    /**
     * Short form without id or titleType: both stay null, image is 0 and digest is null. The
     * fourth argument is the url string.
     */
    public MessageBean(boolean isLook, String title, String content, String url, String time) {
        this.isLook = isLook;
        this.title = title;
        this.content = content;
        this.url=url;
        this.time = time;
    }

    /**
     * An int fourth argument selects this form over the url one. Here id, titleType, digest and
     * url all stay null.
     */
    public MessageBean(boolean isLook, String title, String content, int image, String time) {
        this.isLook = isLook;
        this.title = title;
        this.content = content;
        this.image=image;
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public String getDigest() {
        return digest;
    }

    public String getId() {
        return id;
    }

    public int getImage() {
        return image;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleType() {
        return titleType;
    }

    public String getUrl() {
        return url;
    }

    public boolean isLook() {
        return isLook;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public void setLook(boolean look) {
        isLook = look;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleType(String titleType) {
        this.titleType = titleType;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
