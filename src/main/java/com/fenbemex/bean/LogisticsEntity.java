/*
 * Holds one trace line, built either empty and filled through setters, or from a date and content
 * alone.
 */
package com.fenbemex.bean;

/**
 * 物流: one line of a parcel's trace (state title, text, date and time).
 */
public class LogisticsEntity {
    /**
     * title and time default to empty strings, so a line made with the two-argument constructor
     * still returns non-null for them; content and date may stay null.
     */
    private String title = "";
    private String content;
    private String date;
    private String time = "";

    public LogisticsEntity() {
    }

    public LogisticsEntity(String date, String content) {
        this.date = date;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
