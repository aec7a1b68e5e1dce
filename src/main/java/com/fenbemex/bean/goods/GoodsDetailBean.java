/*
 * Serializable holder filled by one of two constructors that set disjoint field groups: a
 * key/value pair, or seven named strings. Fields the chosen constructor skips stay null until
 * their setters run.
 */
package com.fenbemex.bean.goods;

import java.io.Serializable;

public class GoodsDetailBean implements Serializable {

    private String key;
    private String value;
    private String sccj;
    private String pzwh;
    private String gg;
    private String dw;
    private String yxq;
    private String jzl;
    private String zbz;

    /**
     * Sets only key and value; sccj through zbz stay null.
     */
    public GoodsDetailBean(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Argument order must match sccj, pzwh, gg, dw, yxq, jzl, zbz; since all are strings, a
     * swapped pair still compiles. key and value stay null.
     */
    public GoodsDetailBean(String sccj, String pzwh, String gg, String dw, String yxq, String jzl, String zbz) {
        this.sccj = sccj;
        this.pzwh = pzwh;
        this.gg = gg;
        this.dw = dw;
        this.yxq = yxq;
        this.jzl = jzl;
        this.zbz = zbz;
    }

    public String getDw() {
        return dw;
    }

    public String getGg() {
        return gg;
    }

    public String getJzl() {
        return jzl;
    }

    public String getKey() {
        return key;
    }

    public String getPzwh() {
        return pzwh;
    }

    public String getSccj() {
        return sccj;
    }

    public String getValue() {
        return value;
    }

    public String getYxq() {
        return yxq;
    }

    public String getZbz() {
        return zbz;
    }

    public void setDw(String dw) {
        this.dw = dw;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public void setJzl(String jzl) {
        this.jzl = jzl;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setPzwh(String pzwh) {
        this.pzwh = pzwh;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    /**
     * setValue and setKey change only the pair; a bean built with seven strings can still gain a
     * key and value this way.
     */
    public void setValue(String value) {
        this.value = value;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public void setZbz(String zbz) {
        this.zbz = zbz;
    }
}
