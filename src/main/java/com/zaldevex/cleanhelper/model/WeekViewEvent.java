/*
 * Holds one entry of a weekly schedule view: start and end instants as longs, several order codes,
 * a transaction type code with its display text, an order type, an empty flag and an optional tag
 * model. Almost every member is a plain getter or setter with no checks. The two temp-time getters
 * are the exception: they build HH:mm text from the start and end longs through DateUtil, so their
 * output follows whichever times were set last.
 */
package com.zaldevex.cleanhelper.model;

import com.zaldevex.cleanhelper.util.DateUtil;

/**
 * <p>
 * 周清单-日程事件实体
 */
public class WeekViewEvent {

    /**
     * Event kind codes, numbered 1 to 5 with no gaps; they are public so other code can compare
     * against them.
     */
    public static final int ET_PREUSE = 1;
    public static final int ET_USE = 2;
    public static final int ET_LEAVE = 3;
    public static final int ET_TRAIN = 4;
    public static final int ET_DISABLE = 5;

    /**
     * Start and end are raw longs in whatever unit DateUtil.formatWithPattern reads. Nothing here
     * checks that end comes after start.
     */
    private long startTime;
    private long endTime;
    private String orderCode;
    private String orderNumber;
    private String offlineCode;
    private int transactionType;
    private String transactionTypeStr;
    private String tempStartTime;
    private String tempEndTime;
    private String logicCode;
    /**
     * Starts false, so a new event counts as non-empty until setEmpty(true) is called. Its
     * accessors are named isEmpty and setEmpty.
     */
    private boolean isEmpty = false;
    private int orderType;
    private ScheduleTagInfoModel scheduleTagInfoModel;


    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOfflineCode() {
        return offlineCode;
    }

    public void setOfflineCode(String offlineCode) {
        this.offlineCode = offlineCode;
    }

    public int getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(int transactionType) {
        this.transactionType = transactionType;
    }

    public String getTransactionTypeStr() {
        return transactionTypeStr;
    }

    public void setTransactionTypeStr(String transactionTypeStr) {
        this.transactionTypeStr = transactionTypeStr;
    }

    public String getLogicCode() {
        return logicCode;
    }

    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    @Override
    public String toString() {
        // Prints the stored tempStartTime and tempEndTime fields, not the getter results. These
        // can differ from the HH:mm text the getters return, and they print null if their setters
        // were never called.
        return "WeekViewEvent{" +
                "startTime=" + startTime +
                ", endTime=" + endTime +
                ", orderCode='" + orderCode + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", offlineCode='" + offlineCode + '\'' +
                ", transactionType=" + transactionType +
                ", transactionTypeStr='" + transactionTypeStr + '\'' +
                ", logicCode='" + logicCode + '\'' +
                ", isEmpty=" + isEmpty +
                ", orderType=" + orderType +
                ", tempStartTime='" + tempStartTime + '\'' +
                ", tempEndTime='" + tempEndTime + '\'' +
                '}';
    }

    public ScheduleTagInfoModel getScheduleTagInfoModel() {
        return scheduleTagInfoModel;
    }

    public void setScheduleTagInfoModel(ScheduleTagInfoModel scheduleTagInfoModel) {
        this.scheduleTagInfoModel = scheduleTagInfoModel;
    }

    /**
     * Does not read the stored tempStartTime; it formats startTime as 24-hour hours and minutes,
     * so a start at five past nine in the morning gives "09:05".
     */
    public String getTempStartTime() {
        return DateUtil.formatWithPattern(startTime, "HH:mm");
    }

    /**
     * The value stored here shows up only in toString.
     */
    public void setTempStartTime(String tempStartTime) {
        this.tempStartTime = tempStartTime;
    }

    /**
     * Works like getTempStartTime but reads endTime, so it changes whenever setEndTime is called.
     */
    public String getTempEndTime() {
        return DateUtil.formatWithPattern(endTime, "HH:mm");
    }

    public void setTempEndTime(String tempEndTime) {
        this.tempEndTime = tempEndTime;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }
}
