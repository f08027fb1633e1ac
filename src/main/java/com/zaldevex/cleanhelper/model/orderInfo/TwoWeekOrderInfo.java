/*
 * A plain mutable data holder for one order record. Each of its twenty private fields has a getter
 * and a setter that read or assign the field directly, with no validation, conversion or
 * cross-field rule, and toString prints every field. Fields keep Java defaults (null, 0 or false)
 * until a setter runs, so a caller cannot tell an unset number or flag from one that was set to 0
 * or false.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

/**
 * 功能描述：两周订单实体
 */

public class TwoWeekOrderInfo {

    /**
     * Stored exactly as given, like every String field here; a record whose setter never ran holds
     * null, and toString then prints 'null' inside quotes.
     */
    private String fprovTel;
    // 客户列表
    private String fcustomList;
    // 管家姓名
    private String commissionerName;
    // 预约时间
    private String fapporderdate;
    // 超时状态
    private int overTimeState;
    // 管家电话
    private String commissionerMobile;
    // 施工改造标识
    private long fconstruction;
    // 所属项目
    private String fproallname;
    // 紧急订单标识
    private int urgentState;
    // 确认状态
    private int confirmStatus;
    // 补充说明
    private String fexpand;
    /**
     * Kept as a plain String; nothing in this class parses or checks its content.
     */
    private String fczhth;
    // 工单Id
    private String bjsupplierworkId;
    // 账单号
    private String fggBillnum;
    // 呼叫时间
    private long calldate;
    // 退房房间号
    private String vacancyRoomno;
    // 特别提示
    private String specialRemind;
    // 时间段
    private String timePeriod;
    // 订单地址
    private String fggAddress;
    // 用户是否已经评价
    private boolean evaluate;

    public String getFprovTel() {
        return fprovTel;
    }

    /**
     * Assigns the argument unchanged; null and empty strings are accepted, as in every setter of
     * this class.
     */
    public void setFprovTel(String fprovTel) {
        this.fprovTel = fprovTel;
    }

    public String getFcustomList() {
        return fcustomList;
    }

    public void setFcustomList(String fcustomList) {
        this.fcustomList = fcustomList;
    }

    public String getCommissionerName() {
        return commissionerName;
    }

    public void setCommissionerName(String commissionerName) {
        this.commissionerName = commissionerName;
    }

    public String getFapporderdate() {
        return fapporderdate;
    }

    public void setFapporderdate(String fapporderdate) {
        this.fapporderdate = fapporderdate;
    }

    /**
     * Returns 0 when the state was never set, because the field is a primitive int; getUrgentState
     * and getConfirmStatus behave the same way.
     */
    public int getOverTimeState() {
        return overTimeState;
    }

    public void setOverTimeState(int overTimeState) {
        this.overTimeState = overTimeState;
    }

    public String getCommissionerMobile() {
        return commissionerMobile;
    }

    public void setCommissionerMobile(String commissionerMobile) {
        this.commissionerMobile = commissionerMobile;
    }

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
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

    public int getUrgentState() {
        return urgentState;
    }

    public void setUrgentState(int urgentState) {
        this.urgentState = urgentState;
    }

    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public String getFexpand() {
        return fexpand;
    }

    public void setFexpand(String fexpand) {
        this.fexpand = fexpand;
    }

    public String getFczhth() {
        return fczhth;
    }

    public void setFczhth(String fczhth) {
        this.fczhth = fczhth;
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

    /**
     * Returns the raw long as stored, with no unit conversion, and 0 when unset; the appointment
     * value from getFapporderdate is a String instead, so comparing the two needs parsing first.
     */
    public long getCalldate() {
        return calldate;
    }

    public void setCalldate(long calldate) {
        this.calldate = calldate;
    }

    public String getVacancyRoomno() {
        return vacancyRoomno;
    }

    public void setVacancyRoomno(String vacancyRoomno) {
        this.vacancyRoomno = vacancyRoomno;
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

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    /**
     * Uses the is prefix, the JavaBeans form for a boolean property; an unset value reads false.
     */
    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and numbers and the boolean are not, so a record
        // with only urgentState set to 1 prints fprovTel='null', ..., urgentState=1, ...,
        // evaluate=false; quotes inside values are not escaped.
        return "TwoWeekOrderInfo{" +
                "fprovTel='" + fprovTel + '\'' +
                ", fcustomList='" + fcustomList + '\'' +
                ", commissionerName='" + commissionerName + '\'' +
                ", fapporderdate='" + fapporderdate + '\'' +
                ", overTimeState=" + overTimeState +
                ", commissionerMobile='" + commissionerMobile + '\'' +
                ", fconstruction=" + fconstruction +
                ", fproallname='" + fproallname + '\'' +
                ", urgentState=" + urgentState +
                ", confirmStatus=" + confirmStatus +
                ", fexpand='" + fexpand + '\'' +
                ", fczhth='" + fczhth + '\'' +
                ", bjsupplierworkId='" + bjsupplierworkId + '\'' +
                ", fggBillnum='" + fggBillnum + '\'' +
                ", calldate=" + calldate +
                ", vacancyRoomno='" + vacancyRoomno + '\'' +
                ", specialRemind='" + specialRemind + '\'' +
                ", timePeriod='" + timePeriod + '\'' +
                ", fggAddress='" + fggAddress + '\'' +
                ", evaluate=" + evaluate +
                '}';
    }
}
