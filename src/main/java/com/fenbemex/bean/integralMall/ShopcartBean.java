/*
 * Serializable mutable record whose contents depend on the constructor that built it. It can hold
 * a cart line (ID, image, name, count, price), a name/value pair, a jsName/jsValue/jsHint triple,
 * or a six-field row keyed by djbh with shl, totaljf, zt, rq and titme. Each constructor sets only
 * its own group and leaves every other String null and isChecked false. Fields such as goodcd,
 * gType, zbz, kc, jf and zjf are filled only through setters. All values, counts and points
 * included, are kept as Strings and are never parsed here.
 */
package com.fenbemex.bean.integralMall;

import java.io.Serializable;

public class ShopcartBean implements Serializable{
    //商品id
    private String goodid;
    //商品CD
    private String goodcd;
    //商品名称
    private String goodname;
    //商品规格
    private String goodgg;
    //商品图片
    private String goodimg;
    //商品价格
    private String goodprice;
    //商品数量
    private String goodnum;
    //商品类型
    private String gType;
    private String zbz;
    //商品库存
    private String kc;
    //商品积分
    private String jf;
    //商品总积分
    private String totaljf;
    //总积分
    private String zjf;

    private String name;
    private String value;
    private String jsName;
    private String jsValue;
    private String jsHint;

    private String djbh;
    private String shl;
    private String zt;
    private String rq;
    private String titme;

    //是否已经选中
    private boolean isChecked;

    /**
     * Leaves every field null and isChecked false, for callers that fill the bean through setters.
     */
    public ShopcartBean() {
    }

    public ShopcartBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public ShopcartBean(String jsName, String jsValue, String jsHint) {
        this.jsName = jsName;
        this.jsValue = jsValue;
        this.jsHint = jsHint;
    }

    /**
     * Also sets totaljf, the only field this row shares with the product fields. Arguments are
     * taken in the order djbh, shl, totaljf, zt, rq, titme.
     */
    public ShopcartBean(String djbh, String shl, String totaljf, String zt, String rq, String titme) {
        this.djbh = djbh;
        this.shl = shl;
        this.totaljf = totaljf;
        this.zt = zt;
        this.rq = rq;
        this.titme = titme;
    }

    /**
     * The parameter order (goodid, goodimg, goodname, goodnum, goodprice) differs from the
     * assignment order, but each value lands in its same-named field. goodcd, goodgg and the
     * points fields stay null.
     */
    public ShopcartBean(String goodid, String goodimg, String goodname, String goodnum, String goodprice) {
        this.goodid = goodid;
        this.goodimg = goodimg;
        this.goodname = goodname;
        this.goodprice = goodprice;
        this.goodnum = goodnum;
    }

    public String getGoodcd() {
        return goodcd;
    }

    public void setGoodcd(String goodcd) {
        this.goodcd = goodcd;
    }

    /**
     * Keeps a lower-case g after "get" so that the JavaBeans property name comes out as gType;
     * renaming the method to getGType would turn the property into GType.
     */
    public String getgType() {
        return gType;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }

    public String getZbz() {
        return zbz;
    }

    public void setZbz(String zbz) {
        this.zbz = zbz;
    }

    public String getKc() {
        return kc;
    }

    public void setKc(String kc) {
        this.kc = kc;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getGoodnum() {
        return goodnum;
    }

    public void setGoodnum(String goodnum) {
        this.goodnum = goodnum;
    }

    public String getGoodgg() {
        return goodgg;
    }

    public void setGoodgg(String goodgg) {
        this.goodgg = goodgg;
    }

    public String getGoodid() {
        return goodid;
    }

    public void setGoodid(String goodid) {
        this.goodid = goodid;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(String goodprice) {
        this.goodprice = goodprice;
    }

    /**
     * The isChecked/setChecked pair wraps the isChecked field, which starts false under every
     * constructor.
     */
    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    /**
     * Filled only by the six-argument row constructor or setTotaljf, so a cart line built with the
     * five-argument constructor returns null here.
     */
    public String getTotaljf() {
        return totaljf;
    }

    public void setTotaljf(String totaljf) {
        this.totaljf = totaljf;
    }

    public String getJf() {
        return jf;
    }

    public void setJf(String jf) {
        this.jf = jf;
    }

    public String getZjf() {
        return zjf;
    }

    public void setZjf(String zjf) {
        this.zjf = zjf;
    }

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

    public String getJsName() {
        return jsName;
    }

    public void setJsName(String jsName) {
        this.jsName = jsName;
    }

    public String getJsValue() {
        return jsValue;
    }

    public void setJsValue(String jsValue) {
        this.jsValue = jsValue;
    }

    public String getJsHint() {
        return jsHint;
    }

    public void setJsHint(String jsHint) {
        this.jsHint = jsHint;
    }

    public String getDjbh() {
        return djbh;
    }

    public void setDjbh(String djbh) {
        this.djbh = djbh;
    }

    public String getShl() {
        return shl;
    }

    public void setShl(String shl) {
        this.shl = shl;
    }

    public String getZt() {
        return zt;
    }

    public void setZt(String zt) {
        this.zt = zt;
    }

    public String getRq() {
        return rq;
    }

    public void setRq(String rq) {
        this.rq = rq;
    }

    public String getTitme() {
        return titme;
    }

    public void setTitme(String titme) {
        this.titme = titme;
    }
}
