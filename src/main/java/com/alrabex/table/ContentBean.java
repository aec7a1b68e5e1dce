package com.alrabex.table;

/**
 * One row of TableView: texts of cells 0 to 4 (a null 3 or 4 hides that sub-row), colour resource
 * ids of cells 0 to 3 and the left icon of cell 2; -1 leaves the layout's own.
 */
public class ContentBean {
    private String t0;
    private String t1;
    private String t2;
    private String t3;
    private String t4;
    private int color0 = -1;
    private int color1 = -1;
    private int color2 = -1;
    private int color3 = -1;
    private int drawable_left2 = -1;

    public String getT0() {
        return t0;
    }

    public void setT0(String t0) {
        this.t0 = t0;
    }

    public String getT1() {
        return t1;
    }

    public void setT1(String t1) {
        this.t1 = t1;
    }

    public String getT2() {
        return t2;
    }

    public void setT2(String t2) {
        this.t2 = t2;
    }

    public String getT3() {
        return t3;
    }

    public void setT3(String t3) {
        this.t3 = t3;
    }

    public String getT4() {
        return t4;
    }

    public void setT4(String t4) {
        this.t4 = t4;
    }

    public int getColor0() {
        return color0;
    }

    public int getColor1() {
        return color1;
    }

    public int getColor2() {
        return color2;
    }

    public void setColor2(int color2) {
        this.color2 = color2;
    }

    public int getColor3() {
        return color3;
    }

    public int getDrawable_left2() {
        return drawable_left2;
    }

    public void setDrawable_left2(int drawable_left2) {
        this.drawable_left2 = drawable_left2;
    }
}
