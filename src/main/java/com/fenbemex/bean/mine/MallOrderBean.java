/*
 * Holds one row for display: a name, an amount kept as text and two ints named drawable and color.
 * The only constructor takes all four, so no empty instance can be made; setters can replace each
 * value afterwards.
 */
package com.fenbemex.bean.mine;

public class MallOrderBean {
    private String amount;
    private int drawable;
    private String name;
    private int color;

    public MallOrderBean(int drawable, String name, String amount, int color) {
        this.drawable = drawable;
        this.name = name;
        this.amount = amount;
        this.color = color;
    }

    public String getAmount() {
        return amount;
    }

    public int getColor() {
        return color;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getName() {
        return name;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setName(String name) {
        this.name = name;
    }
}
