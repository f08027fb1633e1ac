/*
 * Describes one cleaning service item on an order: its id and name, a calculation formula string,
 * service, goods, coupon and order prices, visit and end times, how it is charged, the quantity
 * bought, the item kind, and a list of selected extra goods. Only getters and setters are defined,
 * so totals and prices are read back as stored and never derived here.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 保洁服务项目实体类
 *
 *
 */
public class ServerContent {

    /**
     * 计算公式
     */
    private String calculateStr;
    // 服务ID
    private String servPmId;
    //服务名
    private String servPmName;

    //服务价
    private double servPrice;
    //商品价
    private double goodsPrice;
    //优惠券金额
    private double promoCodePrice;
    //订单价
    private double orderPrice;
    // 上门时间
    private long visitDate;
    // 结束时间
    private long overDate;

    // 1.按次计费 2.单价
    private int valuationType;
    // 购买件数
    private int quantity;

    // 1 标准服务项目；2 加钟服务项目；3 其他费用
    private String isConfirm;

    /**
     * Unlike the other prices, which are doubles, the discount is kept as a String.
     */
    private String discountPrice;

    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * The field this returns is declared further down, which is legal in Java.
     */
    public List<CleanMitesSelectedGoods> getQuantityExtItems() {
        return quantityExtItems;
    }

    public void setQuantityExtItems(List<CleanMitesSelectedGoods> quantityExtItems) {
        this.quantityExtItems = quantityExtItems;
    }

    /**
     * Extra selected goods attached to this item; null until setQuantityExtItems is called.
     */
    private List<CleanMitesSelectedGoods> quantityExtItems;

    public String getServPmId() {
        return servPmId;
    }

    public void setServPmId(String servPmId) {
        this.servPmId = servPmId;
    }

    /**
     * Prices are doubles, so sums of them can carry rounding error.
     */
    public double getServPrice() {
        return servPrice;
    }

    public void setServPrice(double servPrice) {
        this.servPrice = servPrice;
    }

    public double getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(double goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public double getPromoCodePrice() {
        return promoCodePrice;
    }

    public void setPromoCodePrice(double promoCodePrice) {
        this.promoCodePrice = promoCodePrice;
    }

    /**
     * The order price is stored as given, not computed from the service, goods and coupon prices.
     */
    public double getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(double orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCalculateStr() {
        return calculateStr;
    }

    public void setCalculateStr(String calculateStr) {
        this.calculateStr = calculateStr;
    }

    /**
     * Visit and end times are raw long values, 0 until set.
     */
    public long getVisitDate() {
        return visitDate;
    }

    public void setVisitDate(long visitDate) {
        this.visitDate = visitDate;
    }

    public long getOverDate() {
        return overDate;
    }

    public void setOverDate(long overDate) {
        this.overDate = overDate;
    }

    public String getServPmName() {
        return servPmName;
    }

    public void setServPmName(String servPmName) {
        this.servPmName = servPmName;
    }

    /**
     * Returns 0 until set, which matches neither of the charging types.
     */
    public int getValuationType() {
        return valuationType;
    }

    public void setValuationType(int valuationType) {
        this.valuationType = valuationType;
    }

    /**
     * Count of units bought; 0 until set.
     */
    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * The item kind is a String, so compare it with equals rather than ==.
     */
    public String getIsConfirm() {
        return isConfirm;
    }

    public void setIsConfirm(String isConfirm) {
        this.isConfirm = isConfirm;
    }
}
