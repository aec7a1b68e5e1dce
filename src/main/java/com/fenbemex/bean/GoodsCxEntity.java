/*
 * Holds the two strings cxbj and cxremark, both given at construction. Each has a getter and a
 * setter, with no checks.
 */
package com.fenbemex.bean;

public class GoodsCxEntity {
    private String cxbj;
    private String cxremark;

    public GoodsCxEntity(String cxbj, String cxremark) {
        this.cxbj = cxbj;
        this.cxremark = cxremark;
    }

    public String getCxbj() {
        return cxbj;
    }

    public String getCxremark() {
        return cxremark;
    }

    public void setCxbj(String cxbj) {
        this.cxbj = cxbj;
    }

    public void setCxremark(String cxremark) {
        this.cxremark = cxremark;
    }
}
