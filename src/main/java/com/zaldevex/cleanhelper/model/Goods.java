/*
 * Holds one goods line: an id, a name, a quantity and a unit price.
 */
package com.zaldevex.cleanhelper.model;

/**
 * A goods line of a two-week order (TwoWeekOrder.goods).
 */
public class Goods {
    private String goodsId;
    private String goodsName;
    /**
     * A double, so 1.5 fits; a line's total would be goodsNum times unitPrice, e.g. 1.5 × 20.0 =
     * 30.0, but no total is kept here.
     */
    private double goodsNum;
    private double unitPrice;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public double getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(double goodsNum) {
        this.goodsNum = goodsNum;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
