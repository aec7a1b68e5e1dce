/*
 * Serializable holder whose fields are grouped by the section comments below. Seven constructors
 * exist; the six that take arguments fill only muodleimage, imgname, modulename, status, gg and
 * id, and all other fields keep defaults: null for strings and the list, 0 for numbers, false for
 * the two primitive booleans and FALSE for isCanUpdate. Getters return stored values unchanged and
 * setters replace them without checks, so numeric text like price or minnum stays a string.
 */
package com.fenbemex.bean.goods;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * JavaBean实体
 */
public class MallBean implements Serializable {


    private int muodleimage;
    /**
     * Set by every constructor except the no-argument one.
     */
    private String modulename;
    private String imgname;
    //--------我的订单-------
    private String shopid;
    /**
     * String status, set by the three longest constructors; it is separate from the int State
     * further down.
     */
    private String status;
    private String id;
    private String shgg;
    private String shnum;
    private String shmc;
    private String fukuanName;
    private String pricerelation;
    /**
     * gg is set only by the five-argument constructor or setGg.
     */
    private String gg;

    //--------优惠券-------
    private String couponname;
    private String couponcontent;
    private String youxiaoqi;
    private String CxBs;
    private String activity;
    //--------卡券-------
    private String decaribe;
    private String cx_desribe;
    /**
     * The only double here; it defaults to 0.0.
     */
    private double discountAmount;
    //--------购物车-------
    private String Name;
    private String discount;
    //--------购物车-----时限活动-------
    private String spcd;
    private String startTime;
    private String endTime;
    private String activityStatus;
    private String stock;
    private String zffs;
    private String cx_logo;
    private String image_url;
    /**
     * Boxed Boolean starting as FALSE. setCanUpdate(null) is accepted and getCanUpdate then
     * returns null, which throws NullPointerException if a caller unboxes it into a boolean.
     */
    private Boolean isCanUpdate = false;
    //--------我的活动-------
    private String Control;
    private String BillNo;
    private String BuyName;
    /**
     * An int distinct from the String status; changing one does not change the other.
     */
    private int State;
    private String xiaoqi;
    /**
     * A float, so fractional quantities are kept; GoodsBean stores its kxNum as an int.
     */
    private float kxNum;//可销售数量
    private float buy_num;//采购数量
    private String baozhuang;
    private String dingdanjine;
    private String dingdanbh;
    private String dingdantime;
    private String address;
    private String add_time;
    private String fukuanstatus;
    private String meetcount;
    private String fabh;
    /**
     * Yprice and price are two independent strings; neither is derived from the other.
     */
    private String Yprice;
    private String price;//价格
    private String ExpressCode;//快递单号
    private String minnum;//最小限量
    private String maxnum;//最大限量
    /**
     * Raw ArrayList that stays null until setList, unlike GoodsBean's CxList which starts empty.
     */
    private ArrayList list;
    private String articleId;
    private String PromRule;//营销规则
    /**
     * Both flags start false and are exposed as isChecked/setChecked and isAddCar/setAddCar.
     */
    private boolean isChecked,isAddCar;

    /**
     * Leaves every field at its default, including a null imgname and modulename.
     */
    public MallBean(){

    }

    /**
     * The only constructor that sets muodleimage; imgname, status, gg and id stay null.
     */
    public MallBean(int muodleimage, String modulename) {
        this.muodleimage = muodleimage;
        this.modulename = modulename;
    }

    /**
     * Sets modulename alone; imgname stays null, unlike the two-string form.
     */
    public MallBean(String modulename) {
        this.modulename = modulename;
    }

    /**
     * Order is imgname then modulename; for example new MallBean("a", "b") gives imgname a and
     * modulename b.
     */
    public MallBean(String imgname, String modulename) {
        this.imgname = imgname;
        this.modulename = modulename;
    }

    /**
     * Adds status as the third argument.
     */
    public MallBean(String imgname, String modulename, String status) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
    }

    /**
     * Third argument is status and fourth is id: new MallBean("a", "b", "c", "d") sets status c
     * and id d, while gg stays null.
     */
    public MallBean(String imgname, String modulename, String status, String id) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.id = id;
    }

    /**
     * Here gg takes the third position and status moves to fourth: new MallBean("a", "b", "c",
     * "d", "e") sets gg c, status d and id e, so adding gg to a four-argument call shifts status.
     */
    public MallBean(String imgname, String modulename, String gg, String status, String id) {
        this.imgname = imgname;
        this.modulename = modulename;
        this.status = status;
        this.gg = gg;
        this.id = id;
    }

    public String getActivity() {
        return activity;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getAdd_time() {
        return add_time;
    }

    public String getAddress() {
        return address;
    }

    public String getArticleId() {
        return articleId;
    }

    public String getBaozhuang() {
        return baozhuang;
    }

    public String getBillNo() {
        return BillNo;
    }

    public String getBuyName() {
        return BuyName;
    }

    /**
     * buy_num is a float and stays 0.0 until setBuy_num runs.
     */
    public float getBuy_num() {
        return buy_num;
    }

    /**
     * Uses the get prefix because the field is a Boolean object, not a primitive boolean.
     */
    public Boolean getCanUpdate() {
        return isCanUpdate;
    }

    public String getControl() {
        return Control;
    }

    public String getCouponcontent() {
        return couponcontent;
    }

    public String getCouponname() {
        return couponname;
    }

    public String getCxBs() {
        return CxBs;
    }

    public String getCx_desribe() {
        return cx_desribe;
    }

    public String getCx_logo() {
        return cx_logo;
    }

    public String getDecaribe() {
        return decaribe;
    }

    public String getDingdanbh() {
        return dingdanbh;
    }

    public String getDingdanjine() {
        return dingdanjine;
    }

    public String getDingdantime() {
        return dingdantime;
    }

    public String getDiscount() {
        return discount;
    }

    /**
     * discountAmount stays 0.0 unless setDiscountAmount is called.
     */
    public double getDiscountAmount() {
        return discountAmount;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getExpressCode() {
        return ExpressCode;
    }

    public String getFabh() {
        return fabh;
    }

    public String getFukuanName() {
        return fukuanName;
    }

    public String getFukuanstatus() {
        return fukuanstatus;
    }

    public String getGg() {
        return gg;
    }

    public String getId() {
        return id;
    }

    public String getImage_url() {
        return image_url;
    }

    public String getImgname() {
        return imgname;
    }

    public float getKxNum() {
        return kxNum;
    }

    /**
     * Returns the stored list itself, or null if setList was never called; changes through it
     * alter this bean.
     */
    public ArrayList getList() {
        return list;
    }

    public String getMaxnum() {
        return maxnum;
    }

    public String getMeetcount() {
        return meetcount;
    }

    public String getMinnum() {
        return minnum;
    }

    public String getModulename() {
        return modulename;
    }

    public int getMuodleimage() {
        return muodleimage;
    }

    public String getName() {
        return Name;
    }

    public String getPrice() {
        return price;
    }

    public String getPricerelation() {
        return pricerelation;
    }

    public String getPromRule() {
        return PromRule;
    }

    public String getShgg() {
        return shgg;
    }

    public String getShmc() {
        return shmc;
    }

    public String getShnum() {
        return shnum;
    }

    public String getShopid() {
        return shopid;
    }

    public String getSpcd() {
        return spcd;
    }

    public String getStartTime() {
        return startTime;
    }

    /**
     * Reads the int State, not the String returned by getStatus.
     */
    public int getState() {
        return State;
    }

    public String getStatus() {
        return status;
    }

    public String getStock() {
        return stock;
    }

    public String getXiaoqi() {
        return xiaoqi;
    }

    public String getYouxiaoqi() {
        return youxiaoqi;
    }

    public String getYprice() {
        return Yprice;
    }

    public String getZffs() {
        return zffs;
    }

    public boolean isAddCar() {
        return isAddCar;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public void setActivityStatus(String activityStatus) {
        this.activityStatus = activityStatus;
    }

    public void setAddCar(boolean addCar) {
        isAddCar = addCar;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public void setBaozhuang(String baozhuang) {
        this.baozhuang = baozhuang;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public void setBuyName(String buyName) {
        BuyName = buyName;
    }

    public void setBuy_num(float buy_num) {
        this.buy_num = buy_num;
    }

    public void setCanUpdate(Boolean canUpdate) {
        isCanUpdate = canUpdate;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setControl(String control) {
        Control = control;
    }

    public void setCouponcontent(String couponcontent) {
        this.couponcontent = couponcontent;
    }

    public void setCouponname(String couponname) {
        this.couponname = couponname;
    }

    public void setCxBs(String cxBs) {
        CxBs = cxBs;
    }

    public void setCx_desribe(String cx_desribe) {
        this.cx_desribe = cx_desribe;
    }

    public void setCx_logo(String cx_logo) {
        this.cx_logo = cx_logo;
    }

    public void setDecaribe(String decaribe) {
        this.decaribe = decaribe;
    }

    public void setDingdanbh(String dingdanbh) {
        this.dingdanbh = dingdanbh;
    }

    public void setDingdanjine(String dingdanjine) {
        this.dingdanjine = dingdanjine;
    }

    public void setDingdantime(String dingdantime) {
        this.dingdantime = dingdantime;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDiscountAmount(double discountAmount) {
        this.discountAmount = discountAmount;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setExpressCode(String expressCode) {
        ExpressCode = expressCode;
    }

    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    public void setFukuanName(String fukuanName) {
        this.fukuanName = fukuanName;
    }

    public void setFukuanstatus(String fukuanstatus) {
        this.fukuanstatus = fukuanstatus;
    }

    public void setGg(String gg) {
        this.gg = gg;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public void setImgname(String imgname) {
        this.imgname = imgname;
    }

    /**
     * Takes a float, so a value like 2.5 is kept as given.
     */
    public void setKxNum(float kxNum) {
        this.kxNum = kxNum;
    }

    /**
     * Stores the reference passed in, so later changes to that list show through getList.
     */
    public void setList(ArrayList list) {
        this.list = list;
    }

    public void setMaxnum(String maxnum) {
        this.maxnum = maxnum;
    }

    public void setMeetcount(String meetcount) {
        this.meetcount = meetcount;
    }

    public void setMinnum(String minnum) {
        this.minnum = minnum;
    }

    public void setModulename(String modulename) {
        this.modulename = modulename;
    }

    public void setMuodleimage(int muodleimage) {
        this.muodleimage = muodleimage;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPricerelation(String pricerelation) {
        this.pricerelation = pricerelation;
    }

    public void setPromRule(String promRule) {
        PromRule = promRule;
    }

    public void setShgg(String shgg) {
        this.shgg = shgg;
    }

    public void setShmc(String shmc) {
        this.shmc = shmc;
    }

    public void setShnum(String shnum) {
        this.shnum = shnum;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setSpcd(String spcd) {
        this.spcd = spcd;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * Writes State only; getStatus keeps returning the String status.
     */
    public void setState(int state) {
        State = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStock(String stock) {
        this.stock = stock;
    }

    /**
     * xiaoqi and youxiaoqi are separate fields with separate setters.
     */
    public void setXiaoqi(String xiaoqi) {
        this.xiaoqi = xiaoqi;
    }

    public void setYouxiaoqi(String youxiaoqi) {
        this.youxiaoqi = youxiaoqi;
    }

    /**
     * Writes Yprice only; getPrice still returns price.
     */
    public void setYprice(String yprice) {
        Yprice = yprice;
    }

    /**
     * Every setter, including this last one, stores its argument as is with no trimming or null
     * check.
     */
    public void setZffs(String zffs) {
        this.zffs = zffs;
    }
}
