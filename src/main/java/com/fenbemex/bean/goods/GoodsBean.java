/*
 * Mutable holder for one goods row, almost all as strings, so numeric text such as Price or Stock
 * is kept unparsed and never checked. Defaults matter: Control starts as "Y", Red as "", CxList as
 * an empty list and isReprice as false, while list and every other string start null and kxNum and
 * iImage at 0. Unlike GoodsDetailBean and MallBean it is not Serializable.
 */
package com.fenbemex.bean.goods;

import java.util.ArrayList;
import java.util.List;

/**
 * JavaBean商品实体
 */
public class GoodsBean {
    /**
     * ID and GoodsId are separate fields; setting one leaves the other untouched.
     */
    private String ID;
    private String GoodsId;
    private String GoodsName;
    private String Stock;
    private String MediumPack;
    private String Pack;
    private String Price;
    private String Limit;
    /**
     * Reads "Y" after every constructor, since field initializers run before each constructor
     * body.
     */
    private String Control = "Y";
    private String fxzd;
    private String cxType;
    private String fabh;
    private String sImage;

    private String Approval;
    private String Space;
    /**
     * Starts as the empty string rather than null, so getRed returns a non-null value until
     * setRed(null) is called.
     */
    private String Red = "";
    private String Inventory;
    private String ArticleId;
    private int iImage;
    private boolean iSselct;
    /**
     * Raw list that stays null until setList runs, unlike CxList which starts empty.
     */
    private List list;
    private String Place;
    private ArrayList CxList = new ArrayList();
    private String yPrice;
    private int kxNum;//可销售数量

    private String lx;
    /**
     * Name is distinct from GoodsName; the one-string constructor fills only Name.
     */
    private String Name;
    private String XiaoQi;
    private String zpx;
    private String dpx;
    /**
     * The initializer repeats the false default; setReprice is the only way to change it.
     */
    private boolean isReprice = false;

    private boolean isHistory;

    /**
     * Leaves every field at its initializer or default value.
     */
    public GoodsBean() {
    }

    public GoodsBean(String name) {
        Name = name;
    }

    /**
     * Sets only fxzd, zpx and dpx; GoodsId, Price and the rest stay null, and Control stays "Y".
     */
    public GoodsBean(String fxzd, String zpx, String dpx) {
        this.fxzd = fxzd;
        this.zpx = zpx;
        this.dpx = dpx;
    }

    public String getApproval() {
        return Approval;
    }

    public String getArticleId() {
        return ArticleId;
    }

    public String getControl() {
        return Control;
    }

    /**
     * Returns the held list itself, so adding to it changes this bean's CxList.
     */
    public ArrayList getCxList() {
        return CxList;
    }

    public String getCxType() {
        return cxType;
    }

    public String getDpx() {
        return dpx;
    }

    public String getFabh() {
        return fabh;
    }

    public String getFxzd() {
        return fxzd;
    }

    public String getGoodsId() {
        return GoodsId;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getID() {
        return ID;
    }

    public String getInventory() {
        return Inventory;
    }

    public int getKxNum() {
        return kxNum;
    }

    public String getLimit() {
        return Limit;
    }

    /**
     * Returns null until setList has been called.
     */
    public List getList() {
        return list;
    }

    public String getLx() {
        return lx;
    }

    public String getMediumPack() {
        return MediumPack;
    }

    public String getName() {
        return Name;
    }

    public String getPack() {
        return Pack;
    }

    public String getPlace() {
        return Place;
    }

    public String getPrice() {
        return Price;
    }

    public String getRed() {
        return Red;
    }

    public String getSpace() {
        return Space;
    }

    public String getStock() {
        return Stock;
    }

    public String getXiaoQi() {
        return XiaoQi;
    }

    public String getZpx() {
        return zpx;
    }

    public int getiImage() {
        return iImage;
    }

    public String getsImage() {
        return sImage;
    }

    public String getyPrice() {
        return yPrice;
    }

    public boolean isHistory() {
        return isHistory;
    }

    public boolean isReprice() {
        return isReprice;
    }

    public boolean isiSselct() {
        return iSselct;
    }

    public void setApproval(String approval) {
        Approval = approval;
    }

    public void setArticleId(String articleId) {
        ArticleId = articleId;
    }

    public void setControl(String control) {
        Control = control;
    }

    /**
     * Replaces the list reference; passing null makes getCxList return null afterwards.
     */
    public void setCxList(ArrayList cxList) {
        CxList = cxList;
    }

    public void setCxType(String cxType) {
        this.cxType = cxType;
    }

    public void setDpx(String dpx) {
        this.dpx = dpx;
    }

    public void setFabh(String fabh) {
        this.fabh = fabh;
    }

    public void setFxzd(String fxzd) {
        this.fxzd = fxzd;
    }

    public void setGoodsId(String goodsId) {
        GoodsId = goodsId;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    /**
     * Backs the isHistory field, which defaults to false.
     */
    public void setHistory(boolean history) {
        isHistory = history;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setInventory(String inventory) {
        Inventory = inventory;
    }

    /**
     * kxNum is an int here, whereas MallBean keeps its kxNum as a float.
     */
    public void setKxNum(int kxNum) {
        this.kxNum = kxNum;
    }

    public void setLimit(String limit) {
        Limit = limit;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setLx(String lx) {
        this.lx = lx;
    }

    public void setMediumPack(String mediumPack) {
        MediumPack = mediumPack;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPack(String pack) {
        Pack = pack;
    }

    public void setPlace(String place) {
        Place = place;
    }

    public void setPrice(String price) {
        Price = price;
    }

    public void setRed(String red) {
        Red = red;
    }

    public void setReprice(boolean reprice) {
        isReprice = reprice;
    }

    public void setSpace(String space) {
        Space = space;
    }

    public void setStock(String stock) {
        Stock = stock;
    }

    public void setXiaoQi(String xiaoQi) {
        XiaoQi = xiaoQi;
    }

    public void setZpx(String zpx) {
        this.zpx = zpx;
    }

    public void setiImage(int iImage) {
        this.iImage = iImage;
    }

    /**
     * iSselct defaults to false; its accessors are isiSselct and setiSselct.
     */
    public void setiSselct(boolean iSselct) {
        this.iSselct = iSselct;
    }

    public void setsImage(String sImage) {
        this.sImage = sImage;
    }

    public void setyPrice(String yPrice) {
        this.yPrice = yPrice;
    }
}
