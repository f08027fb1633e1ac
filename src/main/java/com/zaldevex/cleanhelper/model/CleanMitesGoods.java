/*
 * Holds one goods item: id, name, price, a standard text, a count and the areaFlag, each through
 * plain accessors.
 */
package com.zaldevex.cleanhelper.model;

/**
 * A mites-removal goods item (generalClean/findAcarusKillingGoods); areaFlag "1" is sold by area.
 */
public class CleanMitesGoods {
    private String goodsId;
    private String name;
    private double price;
    private String standard;
    /**
     * A double, so fractional values such as 12.5 fit, which matters for goods sold by area.
     */
    private double count;
    /**
     * Kept as text, so the test must compare strings: "1".equals(areaFlag) works, and a null flag
     * simply fails it.
     */
    private String areaFlag;

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStandard() {
        return standard;
    }

    public void setStandard(String standard) {
        this.standard = standard;
    }

    public double getCount() {
        return count;
    }

    public void setCount(double count) {
        this.count = count;
    }

    public String getAreaFlag() {
        return areaFlag;
    }

    public void setAreaFlag(String areaFlag) {
        this.areaFlag = areaFlag;
    }

}
