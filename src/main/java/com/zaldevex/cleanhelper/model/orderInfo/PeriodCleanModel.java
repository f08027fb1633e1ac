/*
 * Describes one periodic cleaning order: codes, product and service names, schedule and completion
 * times as longs, contact and address data with coordinates, and payment, evaluation and
 * daily-versus-periodic flags. Static constants give the numeric values those flags take. A static
 * factory builds an instance from a TwoWeekOrder by round-tripping it through JSON text. All other
 * members are plain accessors with no checks.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

import com.alibaba.fastjson.JSON;
import com.zaldevex.cleanhelper.util.JsonUtil;
import com.zaldevex.cleanhelper.model.TwoWeekOrder;

/**
 * <p>
 * 周期保洁实体
 */
public class PeriodCleanModel {
    /**
     * Payment codes are 0 and 2, with no constant for 1 here, so tests should compare isPay with
     * these constants rather than treat it as a boolean.
     */
    public static final int payStatus_notPay = 0;//订单支付状态 未支付
    public static final int payStatus_payed = 2;//订单支付状态 已支付

    /**
     * Evaluation codes for isEval. An int field starts at 0, so a new model reads as not
     * evaluated.
     */
    public static final int evaluateStatus_notEvaluate = 0;//评价状态 未评价
    public static final int evaluateStatus_evaluated = 1;//评价状态 已评价
    /**
     * The isDairyClean value that marks a daily order. The field's default of 0 marks a periodic
     * one.
     */
    public static final int cleanType_daily = 1;//日保订单类型


    private String orderCode;
    private String productName;//订单产品名称
    private long planStartTime;//订单执行时间
    private String serviceContentName;//服务种类
    private String userMessage;//客户留言
    private String connectPhone;//客户联系电话
    /**
     * Starts at 0, which equals payStatus_notPay, so an order reads as unpaid until a value is
     * set.
     */
    private int isPay;//是否支付 0-未支付 2-已支付
    private String orderAddress;//保洁地址
    /**
     * The duration is held as text, not a number, so any arithmetic on it needs parsing first.
     */
    private String transactionMinute;//服务时长
    private int orderStatus;//订单状态
    private long finishTime;//完成订单时间
    private long signInTime;//签到时间
    private String userTag;//客户标签
    private String productCode;//订单产品code
    /**
     * The coordinates are strings; callers must parse them and handle null when the order carries
     * none.
     */
    private String orderAddressLat;//用来导航 客户地址纬度
    private String orderAddressLon;//用来导航 客户地址经度
    private String userOrderCode;//用户订单号
    /**
     * Another time kept as a long; like the other longs, it reads 0 when nothing was set.
     */
    private long distanceStartTime;
    private String supplierSignContent;//签到短信
    private int isEval;//评价状态 0代表未评价 1代表已评价
    private String userCode;
    private int isDairyClean;//是否是日保： 0:周期(月保) 1-日保

    /**
     * Serializes the TwoWeekOrder to JSON text with fastjson, then hands that text to
     * JsonUtil.parseObject with this class as the target. What reaches the new object is therefore
     * decided by the property names in the JSON and how JsonUtil maps them, not by field-by-field
     * code here. Renaming a property on either side changes what is copied.
     */
    public static PeriodCleanModel convertTwoWeekOrderToPeriodModel(TwoWeekOrder twoWeekOrder) {
        return JsonUtil.parseObject(JSON.toJSONString(twoWeekOrder), PeriodCleanModel.class);
    }


    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getPlanStartTime() {
        return planStartTime;
    }

    public void setPlanStartTime(long planStartTime) {
        this.planStartTime = planStartTime;
    }

    public String getServiceContentName() {
        return serviceContentName;
    }

    public void setServiceContentName(String serviceContentName) {
        this.serviceContentName = serviceContentName;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public void setConnectPhone(String connectPhone) {
        this.connectPhone = connectPhone;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public String getTransactionMinute() {
        return transactionMinute;
    }

    public void setTransactionMinute(String transactionMinute) {
        this.transactionMinute = transactionMinute;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(int orderStatus) {
        this.orderStatus = orderStatus;
    }

    public long getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(long finishTime) {
        this.finishTime = finishTime;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    public String getUserTag() {
        return userTag;
    }

    public void setUserTag(String userTag) {
        this.userTag = userTag;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getOrderAddressLat() {
        return orderAddressLat;
    }

    public void setOrderAddressLat(String orderAddressLat) {
        this.orderAddressLat = orderAddressLat;
    }

    public String getOrderAddressLon() {
        return orderAddressLon;
    }

    public void setOrderAddressLon(String orderAddressLon) {
        this.orderAddressLon = orderAddressLon;
    }

    public String getUserOrderCode() {
        return userOrderCode;
    }

    public void setUserOrderCode(String userOrderCode) {
        this.userOrderCode = userOrderCode;
    }

    public long getDistanceStartTime() {
        return distanceStartTime;
    }

    public void setDistanceStartTime(long distanceStartTime) {
        this.distanceStartTime = distanceStartTime;
    }

    public String getSupplierSignContent() {
        return supplierSignContent;
    }

    public void setSupplierSignContent(String supplierSignContent) {
        this.supplierSignContent = supplierSignContent;
    }

    public int getIsEval() {
        return isEval;
    }

    public void setIsEval(int isEval) {
        this.isEval = isEval;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    /**
     * Compare the result with cleanType_daily; no constant is declared here for the periodic value
     * 0.
     */
    public int getIsDairyClean() {
        return isDairyClean;
    }

    public void setIsDairyClean(int isDairyClean) {
        this.isDairyClean = isDairyClean;
    }

    @Override
    public String toString() {
        // Covers the fields from orderCode to userOrderCode in declaration order; the five fields
        // declared after them do not appear in the text.
        return "PeriodCleanModel{" +
                "orderCode='" + orderCode + '\'' +
                ", productName='" + productName + '\'' +
                ", planStartTime=" + planStartTime +
                ", serviceContentName='" + serviceContentName + '\'' +
                ", userMessage='" + userMessage + '\'' +
                ", connectPhone='" + connectPhone + '\'' +
                ", isPay=" + isPay +
                ", orderAddress='" + orderAddress + '\'' +
                ", transactionMinute='" + transactionMinute + '\'' +
                ", orderStatus=" + orderStatus +
                ", finishTime=" + finishTime +
                ", signInTime=" + signInTime +
                ", userTag='" + userTag + '\'' +
                ", productCode='" + productCode + '\'' +
                ", orderAddressLat='" + orderAddressLat + '\'' +
                ", orderAddressLon='" + orderAddressLon + '\'' +
                ", userOrderCode='" + userOrderCode + '\'' +
                '}';
    }


}
