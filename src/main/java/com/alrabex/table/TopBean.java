package com.alrabex.table;

/**
 * Header cell of TableView: its text and an optional left icon (-1 for none).
 */
public class TopBean {
    private String name;
    private int drawable = -1;

    public TopBean(String name) {
        this.name = name;
    }

    public TopBean(String name, int drawable) {
        this.name = name;
        this.drawable = drawable;
    }

    public String getName() {
        return name;
    }

    public int getDrawable() {
        return drawable;
    }
}
