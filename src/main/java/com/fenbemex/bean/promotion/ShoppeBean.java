/*
 * Holds one promotion entry as string fields plus an attached list, with a getter and setter for
 * each.
 */
package com.fenbemex.bean.promotion;

import java.util.List;

public class ShoppeBean {
    private String ImgUrl;
    private String Billno;
    private String ManuFacturer;
    /**
     * Raw List: element types aren't checked at compile time, so code reading it must cast each
     * element, and it stays null unless setList is called.
     */
    private List list;
    private String entid;
    private String article_id;

    public ShoppeBean() {
    }

    /**
     * Sets only Billno and ImgUrl; the other fields, including list, stay null.
     */
    public ShoppeBean(String billno, String imgUrl) {
        Billno = billno;
        ImgUrl = imgUrl;
    }

    public String getArticle_id() {
        return article_id;
    }

    public String getBillno() {
        return Billno;
    }

    public String getEntid() {
        return entid;
    }

    public String getImgUrl() {
        return ImgUrl;
    }

    public List getList() {
        return list;
    }

    public String getManuFacturer() {
        return ManuFacturer;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public void setBillno(String billno) {
        Billno = billno;
    }

    public void setEntid(String entid) {
        this.entid = entid;
    }

    public void setImgUrl(String imgUrl) {
        ImgUrl = imgUrl;
    }

    public void setList(List list) {
        this.list = list;
    }

    public void setManuFacturer(String manuFacturer) {
        ManuFacturer = manuFacturer;
    }
}
