/*
 * Holds one order's data as private fields exposed through plain getter and setter pairs, with no
 * validation, defaulting or other logic between them. Each setter stores the value it is given as
 * is, and each getter returns the stored field, so callers read back exactly what was last set.
 * Numeric and boolean fields start at 0 or false until set, while strings, the tag list and the
 * boxed call date start as null. The fields are independent, so no call order is required, and
 * nothing here keeps related values such as the status codes, timestamps or coordinates consistent
 * with one another.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * Mutable and unsynchronized, so an instance shared across threads needs outside coordination.
 */
public class OrderModel {
    /**
     * 房间地址
     */
    private String orderAddress;
    /**
     * 业务编号
     */
    private String orderCode;
    /**
     * 产品名称（业务名称）
     */
    private String productName;
    /**
     * 联系电话
     */
    private String connectPhone;
    /**
     * Primitive long, so it reads as 0 until set; 0 and "never provided" cannot be told apart from
     * this field alone.
     */
    private long fconstruction;


    /**
     * 服务内容名称
     */
    private String serviceContentName;
    /**
     * 工单号
     */
    private String workbillId;
    /**
     * 服务状态
     */
    private int serviceState;
    /**
     * 支付状态
     */
    private int isPay;
    /**
     * 是否已评价
     */
    private int isEval;
    /**
     * 订单标签
     */
    private List<String> tags;

    /**
     * 交易时长（分钟）
     */
    private int transactionMinute;

    /**
     * 订单状态
     */
    private String orderStatus;
    /**
     * Reached only through getFggBillnum and setFggBillnum, and null until set.
     */
    private String fggBillnum;

    /**
     * 签到时间
     */
    private long signInTime;
    /**
     * 特殊提醒
     */
    private String specialRemind;
    /**
     * 时限
     */
    private String timeLimit;
    /**
     * 完成时间
     */
    private long finishTime;
    /**
     * Reached only through getFczhth and setFczhth, and null until set.
     */
    private String fczhth;
    /**
     * 用户标签
     */
    private String userTag;
    /**
     * 产品编码
     */
    private String productCode;
    /**
     * 管家地址
     */
    private String fggAddress;
    /**
     * 计划开始时间
     */
    private long planStartTime;
    /**
     * 房间编号
     */
    private String roomNum;
    /**
     * 时间段
     */
    private String timePeriod;
    /**
     * 确认状态
     */
    private int confirmStatus;
    /**
     * Primitive double, so an unset latitude reads as 0.0, which is also a valid coordinate; a
     * missing position cannot be told from one on the equator.
     */
    private double orderAddressLat; //订单纬度
    /**
     * Same as the latitude: 0.0 when never set, which cannot be told from a real position on the
     * prime meridian.
     */
    private double orderAddressLon; //订单经度

    /**
     * 扩展字段
     */
    private String fexpand;

    /**
     * Boxed Long, unlike the other time-like fields, so it stays null until set; unboxing a null
     * from getCalldate into a long throws NullPointerException.
     */
    private Long calldate;
    /**
     * Kept as a String rather than a long, so comparing it with the numeric time fields needs
     * parsing first.
     */
    private String fapporderdate;
    /**
     * Primitive long: reads as 0 until set, unlike the nullable calldate.
     */
    private long feedbackdate;
    /**
     * Boolean kept apart from the int isEval; the two are set independently and nothing here keeps
     * them in agreement.
     */
    private boolean evaluate;
    /**
     * 工单分类
     */
    private String fclassifyNum;
    /**
     * Set independently of fclassifyNum, so a number and a name from different sources can be
     * stored together.
     */
    private String fclassifyname;
    private String bjsupplierworkId;
    /**
     * Separate from orderCode; neither setter touches the other field.
     */
    private String userOrderCode;

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getFczhth() {
        return fczhth;
    }

    public void setFczhth(String fczhth) {
        this.fczhth = fczhth;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * model; null until setTags is called.
     */
    public List<String> getTags() {
        return tags;
    }

    /**
     * Keeps the caller's list reference without copying, so later changes to that list also show
     * up here.
     */
    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public int getServiceState() {
        return serviceState;
    }

    public void setServiceState(int serviceState) {
        this.serviceState = serviceState;
    }

    public String getWorkbillId() {
        return workbillId;
    }

    public void setWorkbillId(String workbillId) {
        this.workbillId = workbillId;
    }

    public String getFclassifyNum() {
        return fclassifyNum;
    }

    public void setFclassifyNum(String fclassifyNum) {
        this.fclassifyNum = fclassifyNum;
    }

    public String getFclassifyname() {
        return fclassifyname;
    }

    public void setFclassifyname(String fclassifyname) {
        this.fclassifyname = fclassifyname;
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

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    public String getFapporderdate() {
        return fapporderdate;
    }

    public void setFapporderdate(String fapporderdate) {
        this.fapporderdate = fapporderdate;
    }

    /**
     * Can return null when setCalldate was never called or was passed null.
     */
    public Long getCalldate() {
        return calldate;
    }

    public void setCalldate(Long calldate) {
        this.calldate = calldate;
    }

    /**
     * Returns 0 when never set, since the field is a primitive.
     */
    public long getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(long feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    public long getFconstruction() {
        return fconstruction;
    }

    public void setFconstruction(long fconstruction) {
        this.fconstruction = fconstruction;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public String getFexpand() {
        return fexpand;
    }

    public void setFexpand(String fexpand) {
        this.fexpand = fexpand;
    }

    public String getSpecialRemind() {

        return specialRemind;
    }

    public void setSpecialRemind(String specialRemind) {
        this.specialRemind = specialRemind;
    }

    public String getTimePeriod() {
        return timePeriod;
    }

    public void setTimePeriod(String timePeriod) {
        this.timePeriod = timePeriod;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getRoomNum() {
        return roomNum;
    }

    public void setRoomNum(String roomNum) {
        this.roomNum = roomNum;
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

    /**
     * Reads userMessage, whose field is declared after these accessors; Java allows a method to
     * use a field declared later in the class.
     */
    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    /**
     * Placement after the accessors has no effect on its initial value, which is null.
     */
    private String userMessage;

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

    /**
     * Returns the address text only; the coordinates live in the separate lat and lon fields and
     * are not derived from it.
     */
    public String getOrderAddress() {
        return orderAddress;
    }

    public void setOrderAddress(String orderAddress) {
        this.orderAddress = orderAddress;
    }

    public int getTransactionMinute() {
        return transactionMinute;
    }

    public void setTransactionMinute(int transactionMinute) {
        this.transactionMinute = transactionMinute;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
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

    /**
     * Returns 0.0 when the latitude was never set.
     */
    public double getOrderAddressLat() {
        return orderAddressLat;
    }

    public void setOrderAddressLat(double orderAddressLat) {
        this.orderAddressLat = orderAddressLat;
    }

    public double getOrderAddressLon() {
        return orderAddressLon;
    }

    public void setOrderAddressLon(double orderAddressLon) {
        this.orderAddressLon = orderAddressLon;
    }

    public String getUserOrderCode() {
        return userOrderCode;
    }

    public void setUserOrderCode(String userOrderCode) {
        this.userOrderCode = userOrderCode;
    }

    public int getIsEval() {
        return isEval;
    }

    public void setIsEval(int isEval) {
        this.isEval = isEval;
    }
}
