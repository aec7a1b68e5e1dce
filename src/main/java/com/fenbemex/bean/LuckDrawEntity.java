/*
 * Describes one draw slot with an int state, a name, an int drawable id, a count and an optional
 * image URL.
 */
package com.fenbemex.bean;

public class LuckDrawEntity {
    /**
     * The -1 initialiser never survives construction, because the only constructor assigns state
     * from its argument.
     */
    private int state = -1;
    private String name;
    private int drawable;
    /**
     * imageUrl is not a constructor parameter, so it stays null until setImageUrl() is called.
     */
    private String imageUrl;
    private int num;


    public LuckDrawEntity(int state, String name, int drawable,int num) {
        this.state = state;
        this.name = name;
        this.drawable = drawable;
        this.num=num;
    }

    public int getDrawable() {
        return drawable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public int getState() {
        return state;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setState(int state) {
        this.state = state;
    }
}
