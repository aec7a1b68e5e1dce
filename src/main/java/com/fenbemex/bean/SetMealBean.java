/*
 * Holds one bundle: its group code, counts as floats, original and bundle price totals as doubles,
 * and a raw ArrayList of items. Nothing here computes the totals from the list; each setter stores
 * whatever the caller passes.
 */
package com.fenbemex.bean;

import java.util.ArrayList;

public class SetMealBean {

    private String group_code;
    private float sy_num;//剩余数量
    /**
     * num is the only field with an initialiser, 1, so a new bundle starts at one unit while every
     * other number starts at 0.
     */
    private float num = 1;//套餐可购买的数量
    private float maxNum;//每个套餐限制购买的数量
    private double yAmount;//原价合计
    private double tcAmount;//套餐标准价合计
    private float buy_num;
    /**
     * A second pair of totals with their own getters and setters, stored independently of yAmount
     * and tcAmount.
     */
    private double yAmountS;
    private double tcAmountS;


    /**
     * Raw ArrayList, so the element type is unchecked and callers must cast. It stays null until
     * setgList() is called; note the lowercase g in both accessors.
     */
    private ArrayList gList;

    public String getGroup_code() {
        return group_code;
    }

    public float getMaxNum() {
        return maxNum;
    }

    public float getNum() {
        return num;
    }

    public float getSy_num() {
        return sy_num;
    }

    public double getTcAmount() {
        return tcAmount;
    }

    public double getTcAmountS() {
        return tcAmountS;
    }

    public ArrayList getgList() {
        return gList;
    }

    public double getyAmount() {
        return yAmount;
    }

    public double getyAmountS() {
        return yAmountS;
    }

    public void setGroup_code(String group_code) {
        this.group_code = group_code;
    }

    public void setMaxNum(float maxNum) {
        this.maxNum = maxNum;
    }

    public void setNum(float num) {
        this.num = num;
    }

    public void setSy_num(float sy_num) {
        this.sy_num = sy_num;
    }

    public void setTcAmount(double tcAmount) {
        this.tcAmount = tcAmount;
    }

    public void setTcAmountS(double tcAmountS) {
        this.tcAmountS = tcAmountS;
    }

    public void setgList(ArrayList gList) {
        this.gList = gList;
    }

    public void setyAmount(double yAmount) {
        this.yAmount = yAmount;
    }

    public void setyAmountS(double yAmountS) {
        this.yAmountS = yAmountS;
    }
}
