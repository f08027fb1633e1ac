/*
 * Describes a service item with code, name, quantity, amount, unit price and type, plus int
 * constants for item types and select models. Values are only stored: amount is not computed from
 * unit price and quantity, and the type is not checked against the constants.
 */
package com.zaldevex.cleanhelper.model;

public class PeriodServiceItems {
    //服务项目类别 1 产品 5服务
    public static final int serviceType_product = 1;
    /**
     * The static getters at the end return these same two values, so callers can use either form.
     */
    public static final int serviceType_service = 5;

    private String serviceItemCode;
    private long serviceItemNum;
    /**
     * Stored independently of unitPrice and serviceItemNum, e.g. a unit price of 50 and a quantity
     * of 3 do not set this to 150.
     */
    private long serviceItemAmount;
    private String serviceItemName;
    private int serviceItemType;
    /**
     * Values 1 and 2 here share their numbers with selectModel_choice and selectModel_pull in
     * PeriodSubServiceItems but are separate constants.
     */
    public static final int selectModel_checked = 1;//选中
    public static final int selectModel_fillQuantity = 2;//填写数量
    private long unitPrice;

    public String getServiceItemCode() {
        return serviceItemCode;
    }

    public void setServiceItemCode(String serviceItemCode) {
        this.serviceItemCode = serviceItemCode;
    }

    public long getServiceItemNum() {
        return serviceItemNum;
    }

    public void setServiceItemNum(long serviceItemNum) {
        this.serviceItemNum = serviceItemNum;
    }

    public String getServiceItemName() {
        return serviceItemName;
    }

    public void setServiceItemName(String serviceItemName) {
        this.serviceItemName = serviceItemName;
    }

    public long getServiceItemAmount() {
        return serviceItemAmount;
    }

    public void setServiceItemAmount(long serviceItemAmount) {
        this.serviceItemAmount = serviceItemAmount;
    }

    public int getServiceItemType() {
        return serviceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        this.serviceItemType = serviceItemType;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

    /**
     * Returns the constant, 1, exactly as reading serviceType_product directly would.
     */
    public static int getServiceType_product() {
        return serviceType_product;
    }

    public static int getServiceType_service() {
        return serviceType_service;
    }
}
