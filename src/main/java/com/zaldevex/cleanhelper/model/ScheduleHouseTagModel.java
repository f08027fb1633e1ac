/*
 * Describes one order shown in a tag list: its service address, product name and a work state. The
 * two constants give the completed and not-completed codes that workState is compared against.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 标签列表
 *
 *
 */
public class ScheduleHouseTagModel {

    /**
     * workState is expected to hold one of these two codes.
     */
    public final static int orderStatus_complete = 10;//已完成

    public final static int orderStatus_notComplete = 11;//未完成

    /**
     * 服务地址
     */
    private String serviceAddress;

    /**
     * 标准保洁-日常保洁
     */
    private String productName;
    /**
     * 10:已完成
     * 11：未完成
     */
    private int workState;

    public String getServiceAddress() {
        return serviceAddress;
    }

    public void setServiceAddress(String serviceAddress) {
        this.serviceAddress = serviceAddress;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    /**
     * Returns 0 until setWorkState is called, which matches neither status constant.
     */
    public int getWorkState() {
        return workState;
    }

    public void setWorkState(int workState) {
        this.workState = workState;
    }
}
