/*
 * Mutable Android record that serves several row shapes. One shape is a name with an optional
 * value, hint, image resource, icon, id, link and drawable; another is a time/AmountCg/Change
 * triple; the last is an eight-field request row running from qgtime to ly. Each constructor fills
 * only its own group, leaving other object fields null and both image and type at 0. Nothing is
 * validated or parsed, so amounts, quantities, times and prices stay as the Strings given.
 */
package com.fenbemex.bean.main;

import android.graphics.drawable.Drawable;

import java.util.List;

public class MineBean {

    private String name;
    private String id;
    private String url;
    private String nextview_id;
    private String value;
    /**
     * The explicit 0 is also the int default; no constructor changes it, only setType does.
     */
    private int type=0;
    /**
     * An int, unlike the String icon field. The (name, image) and (name, value, image)
     * constructors set it; the rest leave it 0, including the four-argument one.
     */
    private int image;
    private String ts;
    private String icon;
    //提示语
    private String hint;
    /**
     * Holds the Drawable object itself; no constructor sets it, and nothing here loads or copies
     * it.
     */
    private Drawable drawable;

    private String time;
    /**
     * AmountCg and Change start with upper case, so the constructor and setters assign them
     * without "this."; this works only because the parameter names differ in case.
     */
    private String AmountCg;
    private String Change;

    //求购时间
    private String qgtime;
    //药品名称
    private String ypmc;
    //生产厂家
    private String sscj;
    //规格
    private String gg;
    //有效期
    private String yxq;
    //需求数量
    private String xqsl;
    //价格
    private String jg;
    //来源
    private String ly;

    /**
     * Raw List, null until setList is called; unlike ManufacturerRecommendBean there is no empty
     * default, so callers must check getList for null.
     */
    private List list;


    public MineBean(){}

    public MineBean(String name) {
        this.name = name;
    }

    public MineBean(String name, int image) {
        this.name = name;
        this.image = image;
    }

    public MineBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public MineBean(String name, String value, int image) {
        this.name = name;
        this.value = value;
        this.image = image;
    }

    /**
     * Any call with three String arguments picks this overload rather than (name, value, int
     * image), so a (name, value, hint) call without an int stores into time, AmountCg and Change.
     */
    public MineBean(String time, String amountCg, String change) {
        this.time = time;
        AmountCg = amountCg;
        Change = change;
    }

    // The int argument is not stored; it only separates this overload from (time, amountCg, change)
    public MineBean(String name, String value, String hint, int image) {
        this.name = name;
        this.value = value;
        this.hint = hint;
    }

    /**
     * Takes eight Strings in the fixed order qgtime, ypmc, sscj, gg, yxq, xqsl, jg, ly. Swapping
     * two arguments still compiles, because all share one type.
     */
    public MineBean(String qgtime, String ypmc, String sscj, String gg, String yxq, String xqsl, String jg, String ly) {
        this.qgtime = qgtime;
        this.ypmc = ypmc;
        this.sscj = sscj;
        this.gg = gg;
        this.yxq = yxq;
        this.xqsl = xqsl;
        this.jg = jg;
        this.ly = ly;
    }

    public String getNextview_id() {
        return nextview_id;
    }

    public void setNextview_id(String nextview_id) {
        this.nextview_id = nextview_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    public String getTs() {
        return ts;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getAmountCg() {
        return AmountCg;
    }

    public void setAmountCg(String amountCg) {
        AmountCg = amountCg;
    }

    public String getChange() {
        return Change;
    }

    public void setChange(String change) {
        Change = change;
    }

    public String getQgtime() {
        return qgtime;
    }

    public void setQgtime(String qgtime) {
        this.qgtime = qgtime;
    }

    public String getYpmc() {
        return ypmc;
    }

    public void setYpmc(String ypmc) {
        this.ypmc = ypmc;
    }

    public String getSscj() {
        return sscj;
    }

    public void setSscj(String sscj) {
        this.sscj = sscj;
    }

    public String getGg() {
        return gg;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public String getYxq() {
        return yxq;
    }

    public void setYxq(String yxq) {
        this.yxq = yxq;
    }

    public String getXqsl() {
        return xqsl;
    }

    public void setXqsl(String xqsl) {
        this.xqsl = xqsl;
    }

    public String getJg() {
        return jg;
    }

    public void setJg(String jg) {
        this.jg = jg;
    }

    public String getLy() {
        return ly;
    }

    public void setLy(String ly) {
        this.ly = ly;
    }
}
