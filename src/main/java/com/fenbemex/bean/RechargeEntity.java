/*
 * Holds one recharge option. The recharge amount and fee are ints, the bonus amount a float and
 * the bonus points an int, and the discount, product, rule and type values plus the title are
 * strings. A checked flag marks selection. With only the default constructor, numbers start at 0,
 * strings at null and the flag at false.
 */
package com.fenbemex.bean;

public class RechargeEntity {
    private String title;//标题
    /**
     * RechargeAmount, BonusAmount and BonusNum are capitalised, so their setters assign without
     * this.; the lowercase parameters do not shadow them.
     */
    private int RechargeAmount;//充值金额
    /**
     * The bonus is a float while the recharge amount is an int, so a bonus of 5.5 can be stored
     * but a fractional recharge amount cannot.
     */
    private float BonusAmount;//赠送定额
    private int BonusNum;//赠送积分
    private int fee;//单次充值金额范围
    private String discount;//优惠类型
    private String productId;//充值产品编号
    private String rechargeType;//充值类型
    private String ruleId;//充值规则编号
    /**
     * Defaults to false. No method here unchecks other options when one is checked.
     */
    private boolean isCheck;//选中状态

    public String getTitle() {
        return title;
    }

    public int getRechargeAmount() {
        return RechargeAmount;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public float getBonusAmount() {
        return BonusAmount;
    }

    public int getBonusNum() {
        return BonusNum;
    }

    public int getFee() {
        return fee;
    }

    public String getDiscount() {
        return discount;
    }

    public String getProductId() {
        return productId;
    }

    public String getRechargeType() {
        return rechargeType;
    }

    public String getRuleId() {
        return ruleId;
    }

    public void setBonusAmount(float bonusAmount) {
        BonusAmount = bonusAmount;
    }

    public void setBonusNum(int bonusNum) {
        BonusNum = bonusNum;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setFee(int fee) {
        this.fee = fee;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setRechargeAmount(int rechargeAmount) {
        RechargeAmount = rechargeAmount;
    }

    public void setRechargeType(String rechargeType) {
        this.rechargeType = rechargeType;
    }

    public void setRuleId(String ruleId) {
        this.ruleId = ruleId;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
