/*
 * One class serves three kinds of row when an order is submitted. Goods rows hold name, quantity,
 * price and amount. Payment rows hold a name, a selected flag and either content or an id with a
 * remark. Invoice rows hold a name, a selected flag and an optional id. Each constructor fills
 * only its own group and leaves the rest null or false. The later settings (title, type, mobile
 * and lock flags, sort id, API path, fee type and amount) are reachable only through setters, and
 * every number is a string that is never parsed here.
 */
package com.fenbemex.bean;

/**
 * 提交订单封装相关数据
 */

public class SettlementBean {
    /**
     * Capitalised fields are assigned in constructors and setters without this.; this is valid
     * because the camel-case parameters never share their names.
     */
    private String GoodsName;
    private String GoodsNum;
    private String GoodsPrice;
    private String GoodsAmount;

    private String PayName;
    private String PayContent;
    private boolean PaySelect;

    private String InvoiceName;
    private boolean InvoiceSelect;

    /**
     * id and remark are shared by the invoice and payment forms, so what they mean depends on
     * which constructor built the instance.
     */
    private String id;
    private String remark;

    private String title;
    private String type;
    private String is_mobile;//是否有手机端 0 仅pc端、1 手机端
    private String is_lock;//是否锁定 0 可使用 1 锁定
    private String sort_id;
    private String api_path;
    private String poundage_type;//手续费类型 0 无手续费 1固定手续费 2、比例手续费
    private String poundage_amount;//手续费金额

    /**
     * Leaves every field null or false so the object can be filled entirely through setters.
     */
    public SettlementBean() {
    }

    /**
     * Goods form. Quantity, price and amount are passed as strings, so nothing checks that the
     * amount equals quantity times price.
     */
    public SettlementBean(String goodsName, String goodsNum, String goodsPrice, String goodsAmount) {
        GoodsName = goodsName;
        GoodsNum = goodsNum;
        GoodsPrice = goodsPrice;
        GoodsAmount = goodsAmount;
    }

    /**
     * Payment form with content text; id and remark stay null.
     */
    public SettlementBean(String payName, String payContent, boolean paySelect) {
        PayName = payName;
        PayContent = payContent;
        PaySelect = paySelect;
    }

    /**
     * Invoice form without an id. Its (String, boolean) signature keeps it apart from the (String,
     * String, boolean) payment form.
     */
    public SettlementBean(String invoiceName, boolean invoiceSelect) {
        InvoiceName = invoiceName;
        InvoiceSelect = invoiceSelect;
    }

    /**
     * Invoice form with an id, taking its arguments in the order name, flag, id.
     */
    public SettlementBean(String invoiceName, boolean invoiceSelect, String id) {
        InvoiceName = invoiceName;
        InvoiceSelect = invoiceSelect;
        this.id = id;
    }

    /**
     * Payment form with an id and a remark instead of content. Like the invoice forms, it puts the
     * flag second, so the argument count and types decide which group of fields is filled.
     */
    public SettlementBean(String payName, boolean paySelect, String id, String remark) {
        PayName = payName;
        PaySelect = paySelect;
        this.id = id;
        this.remark = remark;
    }

    public String getApi_path() {
        return api_path;
    }

    public String getGoodsAmount() {
        return GoodsAmount;
    }

    public String getGoodsName() {
        return GoodsName;
    }

    public String getGoodsNum() {
        return GoodsNum;
    }

    public String getGoodsPrice() {
        return GoodsPrice;
    }

    public String getId() {
        return id;
    }

    public String getInvoiceName() {
        return InvoiceName;
    }

    public String getIs_lock() {
        return is_lock;
    }

    public String getIs_mobile() {
        return is_mobile;
    }

    public String getPayContent() {
        return PayContent;
    }

    public String getPayName() {
        return PayName;
    }

    public String getPoundage_amount() {
        return poundage_amount;
    }

    public String getPoundage_type() {
        return poundage_type;
    }

    public String getRemark() {
        return remark;
    }

    public String getSort_id() {
        return sort_id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public boolean isInvoiceSelect() {
        return InvoiceSelect;
    }

    public boolean isPaySelect() {
        return PaySelect;
    }

    public void setApi_path(String api_path) {
        this.api_path = api_path;
    }

    public void setGoodsAmount(String goodsAmount) {
        GoodsAmount = goodsAmount;
    }

    public void setGoodsName(String goodsName) {
        GoodsName = goodsName;
    }

    public void setGoodsNum(String goodsNum) {
        GoodsNum = goodsNum;
    }

    public void setGoodsPrice(String goodsPrice) {
        GoodsPrice = goodsPrice;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvoiceName(String invoiceName) {
        InvoiceName = invoiceName;
    }

    public void setInvoiceSelect(boolean invoiceSelect) {
        InvoiceSelect = invoiceSelect;
    }

    public void setIs_lock(String is_lock) {
        this.is_lock = is_lock;
    }

    public void setIs_mobile(String is_mobile) {
        this.is_mobile = is_mobile;
    }

    public void setPayContent(String payContent) {
        PayContent = payContent;
    }

    public void setPayName(String payName) {
        PayName = payName;
    }

    public void setPaySelect(boolean paySelect) {
        PaySelect = paySelect;
    }

    public void setPoundage_amount(String poundage_amount) {
        this.poundage_amount = poundage_amount;
    }

    public void setPoundage_type(String poundage_type) {
        this.poundage_type = poundage_type;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSort_id(String sort_id) {
        this.sort_id = sort_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }
}
