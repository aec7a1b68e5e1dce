/*
 * Immutable pair set once in the constructor; Serializable, so it can travel in an Intent or
 * Bundle.
 */
package com.fenbemex.bean;

import java.io.Serializable;

/**
 * 积分商城楼层：标签名和楼层类型（FloorType）
 */
public class JFHomeListEntity implements Serializable {
    private String name;
    private String type;

    public JFHomeListEntity(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
