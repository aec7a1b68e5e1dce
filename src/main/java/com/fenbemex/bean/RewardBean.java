/*
 * Both added string fields start null and are set after construction.
 */
package com.fenbemex.bean;

/**
 * 签到的其他奖励（非积分礼品）：名称和数值。继承 SignBean，SignRewardAdapter 按 SignBean 取用。
 */
public class RewardBean extends SignBean {
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
