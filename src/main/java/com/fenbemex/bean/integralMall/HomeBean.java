/*
 * Mutable record that serves several kinds of entry: an image-resource and name pair, a URL and
 * name pair, a titled list with an optional type string, or a single product with its ID, codes,
 * name, spec, quantity, points, status, price, image and pricing unit. Each constructor fills only
 * its own group of fields and leaves the rest null, or 0 for img. Readers must therefore know
 * which constructor or setters built an instance before trusting a getter.
 */
package com.fenbemex.bean.integralMall;

import java.util.List;

public class HomeBean {

    /**
     * Held as an int rather than a path, unlike goodimg; only the (int, String) constructor or
     * setImg sets it, otherwise it stays 0.
     */
    private int img;
    private String name;
    //类型
    private String floatType;
    //点击URL路径
    private String url;

    /**
     * Raw List with no element type, so callers must cast what they take out. The constructors and
     * setList keep the caller's list object itself, so later changes to that list show through
     * getList.
     */
    private List list;

    //商品ID
    private String goodid;
    //商品CD
    private String goodCd;
    //商品CODE
    private String goodCode;
    //商品名称
    private String goodname;
    //商品规格
    private String goodgg;
    //商品数量
    private String quantity;
    //商品积分
    private String integral;
    //商品状态
    private String goodstatus;
    //商城价格
    private String goodprice;
    //商品图片
    private String goodimg;
    private String title;

    //计价单位
    private String packageUnit;

    public HomeBean() {}

    public HomeBean(int img, String name) {
        this.img = img;
        this.name = name;
    }

    public HomeBean(String floatType, String title, List list) {
        this.floatType = floatType;
        this.title = title;
        this.list = list;
    }

    /**
     * Leaves floatType null; use the three-argument form when a type is needed.
     */
    public HomeBean(String title, List list) {
        this.title = title;
        this.list = list;
    }


    /**
     * Differs from the (String, List) overload only by the second argument's type. A bare null
     * second argument matches both and fails to compile, so cast it to String or List.
     */
    public HomeBean(String url, String name) {
        this.url = url;
        this.name = name;
    }

    public String getFloatType() {
        return floatType;
    }

    public void setFloatType(String floatType) {
        this.floatType = floatType;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoodname() {
        return goodname;
    }

    public void setGoodname(String goodname) {
        this.goodname = goodname;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Points come back as the raw String that was set; nothing here parses them as a number.
     */
    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getGoodimg() {
        return goodimg;
    }

    public void setGoodimg(String goodimg) {
        this.goodimg = goodimg;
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

    public String getGoodCd() {
        return goodCd;
    }

    public void setGoodCd(String goodCd) {
        this.goodCd = goodCd;
    }

    public String getGoodCode() {
        return goodCode;
    }

    public void setGoodCode(String goodCode) {
        this.goodCode = goodCode;
    }

    public String getGoodstatus() {
        return goodstatus;
    }

    public void setGoodstatus(String goodstatus) {
        this.goodstatus = goodstatus;
    }

    public String getGoodprice() {
        return goodprice;
    }

    public void setGoodprice(String goodprice) {
        this.goodprice = goodprice;
    }

    public String getPackageUnit() {
        return packageUnit;
    }

    public void setPackageUnit(String packageUnit) {
        this.packageUnit = packageUnit;
    }
}
