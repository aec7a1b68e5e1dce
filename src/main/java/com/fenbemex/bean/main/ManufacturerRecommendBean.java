/*
 * Mutable holder pairing two Strings, sccj and sccjimg, with a raw List whose elements callers
 * must cast.
 */
package com.fenbemex.bean.main;

import java.util.ArrayList;
import java.util.List;

public class ManufacturerRecommendBean {

    private String sccj;
    private String sccjimg;
    /**
     * Starts as an empty ArrayList, so getList on a default-built bean never returns null. The
     * three-argument constructor and setList store whatever list is passed, including null.
     */
    private List list=new ArrayList();


    public ManufacturerRecommendBean() {}

    public ManufacturerRecommendBean(String sccj, String sccjimg, List list) {
        this.sccj = sccj;
        this.sccjimg = sccjimg;
        this.list = list;
    }

    public String getSccj() {
        return sccj;
    }

    public void setSccj(String sccj) {
        this.sccj = sccj;
    }

    public String getSccjimg() {
        return sccjimg;
    }

    public void setSccjimg(String sccjimg) {
        this.sccjimg = sccjimg;
    }

    public List getList() {
        return list;
    }

    public void setList(List list) {
        this.list = list;
    }
}
