/*
 * Holds one general-cleaning work order as a set of fields: phone numbers, booking and appointment
 * text, city and service codes, a contract configuration id, status text, a payment flag, a worker
 * id, a bill number, customer tags, address and service text, plus callback and call times as
 * longs. Goods appear twice, as raw JSON text in goods and as a list in goodsList. Nothing here
 * keeps the two in step, so code that changes one must update the other itself.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

import com.zaldevex.cleanhelper.model.Goods;

import java.util.List;

/**
 * <p>
 * 大保洁订单信息
 */
public class GeneralOrderInfo {
    private String fprovTel;//电话小米号
    /**
     * The booking date is a string while feedbackdate and calldate are longs, so callers must
     * format or parse each kind differently.
     */
    private String fapporderdate;//约单时间
    private String cityCode;//城市code
    /**
     * The JSON text here and goodsList are set separately; setting one leaves the other as it was.
     */
    private String goods;//配品Json所需数据
    private List<Goods> goodsList;//深保订单配品使用
    private long fconstruction;//合同配置id
    private String fproallname;// 工单状态
    /**
     * Defaults to 0 until set, which callers cannot tell apart from a stored time of 0.
     */
    private long feedbackdate;//回访时间
    /**
     * The weekday is stored apart from appointTime and fapporderdate, so changing either time does
     * not refresh it.
     */
    private String orderDateWeek;// 预约时间 星期
    /**
     * Payment state as an int that reads 0 until set; this class defines no codes for its values.
     */
    private int isPay;//是否支付
    private String appointTime;//预约时间
    private String serInfoCode;//服务code
    private String bjsupplierworkId;//保洁供应商工人id
    private String fggBillnum;//工单号
    private String customerTagNames;//客户标签
    /**
     * Like feedbackdate, a long that reads 0 when it was never set.
     */
    private long calldate;//拨打电话时间

    private String serviceContent;//服务内容
    private String fggAddress;// 服务地址
    private String serInfoName;// 服务信息
    private String customerTel;//客户电话


    public String getFprovTel() {
        return fprovTel;
    }

    public void setFprovTel(String fprovTel) {
        this.fprovTel = fprovTel;
    }

    public String getFapporderdate() {
        return fapporderdate;
    }

    public void setFapporderdate(String fapporderdate) {
        this.fapporderdate = fapporderdate;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getGoods() {
        return goods;
    }

    public void setGoods(String goods) {
        this.goods = goods;
    }

    public List<Goods> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list itself, not a copy, and getGoodsList hands back that same list.
     * Edits made through either reference change this order's goods.
     */
    public void setGoodsList(List<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public long getFconstruction() {
        return fconstruction;
    }

    public void setFconstruction(long fconstruction) {
        this.fconstruction = fconstruction;
    }

    public String getFproallname() {
        return fproallname;
    }

    public void setFproallname(String fproallname) {
        this.fproallname = fproallname;
    }

    public long getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(long feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    public String getOrderDateWeek() {
        return orderDateWeek;
    }

    public void setOrderDateWeek(String orderDateWeek) {
        this.orderDateWeek = orderDateWeek;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getAppointTime() {
        return appointTime;
    }

    public void setAppointTime(String appointTime) {
        this.appointTime = appointTime;
    }

    public String getSerInfoCode() {
        return serInfoCode;
    }

    public void setSerInfoCode(String serInfoCode) {
        this.serInfoCode = serInfoCode;
    }


    public String getBjsupplierworkId() {
        return bjsupplierworkId;
    }

    public void setBjsupplierworkId(String bjsupplierworkId) {
        this.bjsupplierworkId = bjsupplierworkId;
    }

    public String getFggBillnum() {
        return fggBillnum;
    }

    public void setFggBillnum(String fggBillnum) {
        this.fggBillnum = fggBillnum;
    }

    public String getCustomerTagNames() {
        return customerTagNames;
    }

    public void setCustomerTagNames(String customerTagNames) {
        this.customerTagNames = customerTagNames;
    }

    public long getCalldate() {
        return calldate;
    }

    public void setCalldate(long calldate) {
        this.calldate = calldate;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public void setServiceContent(String serviceContent) {
        this.serviceContent = serviceContent;
    }

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    public String getSerInfoName() {
        return serInfoName;
    }

    public void setSerInfoName(String serInfoName) {
        this.serInfoName = serInfoName;
    }

    public String getCustomerTel() {
        return customerTel;
    }

    public void setCustomerTel(String customerTel) {
        this.customerTel = customerTel;
    }

    @Override
    public String toString() {
        // Prints goodsList through the list's own toString, so each Goods element appears as its
        // own toString renders it; all string fields are quoted.
        return "GeneralOrderInfo{" +
                "fprovTel='" + fprovTel + '\'' +
                ", fapporderdate='" + fapporderdate + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", goods='" + goods + '\'' +
                ", goodsList=" + goodsList +
                ", fconstruction=" + fconstruction +
                ", fproallname='" + fproallname + '\'' +
                ", feedbackdate=" + feedbackdate +
                ", orderDateWeek='" + orderDateWeek + '\'' +
                ", isPay=" + isPay +
                ", appointTime='" + appointTime + '\'' +
                ", serInfoCode='" + serInfoCode + '\'' +
                ", bjsupplierworkId='" + bjsupplierworkId + '\'' +
                ", fggBillnum='" + fggBillnum + '\'' +
                ", customerTagNames='" + customerTagNames + '\'' +
                ", calldate=" + calldate +
                ", serviceContent='" + serviceContent + '\'' +
                ", fggAddress='" + fggAddress + '\'' +
                ", serInfoName='" + serInfoName + '\'' +
                ", customerTel='" + customerTel + '\'' +
                '}';
    }
}
