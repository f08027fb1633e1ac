/*
 * Holds one goods line to send: the goods code and name, a count and a unit price.
 */
package com.zaldevex.cleanhelper.model;

/**
 * A goods line sent with generalClean/checkPrice.
 */
public class SubmitCleanMitesGoodsInfo {
    private String goodsCode;
    private String goodsName;
    /**
     * A double, so 2.5 fits; count times unitPrice, e.g. 2.5 × 30.0 = 75.0, is left to whoever
     * prices the line.
     */
    private double count;
    private double unitPrice;

    public String getGoodsCode() {
        return goodsCode;
    }

    public void setGoodsCode(String goodsCode) {
        this.goodsCode = goodsCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
