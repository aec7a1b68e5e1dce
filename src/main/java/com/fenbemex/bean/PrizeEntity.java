/*
 * Immutable pair of strings fixed in the constructor, with getters only.
 */
package com.fenbemex.bean;

/**
 * 中奖滚动列表的一行：用户名和奖品名
 */
public class PrizeEntity {
    private String name;
    private String prize;

    public PrizeEntity(String name, String prize) {
        this.name = name;
        this.prize = prize;
    }

    public String getName() {
        return name;
    }

    public String getPrize() {
        return prize;
    }
}
