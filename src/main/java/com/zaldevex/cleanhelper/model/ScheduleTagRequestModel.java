package com.zaldevex.cleanhelper.model;

/**
 * One entry of clean/transaction/info's transactionInfos: the order of a booked schedule row.
 */
public class ScheduleTagRequestModel {
    private String orderCode;
    /**
     * A missing orderType reads as 0.
     */
    private int orderType;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }
}
