package com.fenbemex.bean.main;

/**
 * One row of a search history table: its id (or type) and the searched text.
 */
public class HistoryBean {
    private String id;
    private String content;

    public HistoryBean(String id, String content) {
        this.id = id;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
}
