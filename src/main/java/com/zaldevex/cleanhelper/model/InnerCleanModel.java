/*
 * Mutable bean carrying one work order's data: identifiers, contact and address strings, several
 * long time values, int status codes, a list of InnerCleanDepthProjectModel price options and a
 * TagInfoModel. Every instance field is private and reached only through a getter and setter that
 * store or return it as is, with no checks, copying or derived values. Fields and their accessors
 * are declared out of order, which Java permits. Static int constants name the confirm and
 * password state values, and toString renders most fields on one line.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 小保洁相关实体类
 */
public class InnerCleanModel {

    private String fid;//工单ID
    /**
     * A raw long with no unit conversion here; it reads 0 until setCalldate runs.
     */
    private long calldate;
    private String fggRemark;

    //房间号
    private String vacancyRoomno;
    private String linkman;
    private String fproallname;
    private String linkphone;

    /**
     * Held as text, so no numeric comparison of versions happens in this class.
     */
    private String versionCode;

    /**
     * The workbillId field is declared further down; a Java class may use a field in a method
     * placed before its declaration.
     */
    public String getWorkbillId() {
        return workbillId;
    }

    public void setWorkbillId(String workbillId) {
        this.workbillId = workbillId;
    }

    //工作地点 和 来源备注
    private String workRemark;
    private String sourceRemark;
    /**
     * serviceTime is a long while expectTime is a String, so the two times are stored in different
     * forms and nothing here converts one to the other.
     */
    private long serviceTime;
    private String expectTime;
    /**
     * Independent of fid: setting one leaves the other unchanged, and toString does not print
     * workbillId.
     */
    private String workbillId;

    /**
     * Reads the fconstruction long declared further down, which stays 0 until its setter is
     * called.
     */
    public long getFconstruction() {
        return fconstruction;
    }

    public void setFconstruction(long fconstruction) {
        this.fconstruction = fconstruction;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public String getWorkRemark() {
        return workRemark;
    }

    public void setWorkRemark(String workRemark) {
        this.workRemark = workRemark;
    }

    public String getSourceRemark() {
        return sourceRemark;
    }

    public void setSourceRemark(String sourceRemark) {
        this.sourceRemark = sourceRemark;
    }

    public long getServiceTime() {
        return serviceTime;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getFproallname() {
        return fproallname;
    }

    public void setFproallname(String fproallname) {
        this.fproallname = fproallname;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    /**
     * Overwrites the long with no range check, so a negative value is kept as given.
     */
    public void setServiceTime(long serviceTime) {
        this.serviceTime = serviceTime;
    }

    public String getExpectTime() {
        return expectTime;
    }

    public void setExpectTime(String expectTime) {
        this.expectTime = expectTime;
    }

    /**
     * roomnum and vacancyRoomno are separate strings; this class keeps no link between them.
     */
    public String getRoomnum() {
        return roomnum;
    }

    public void setRoomnum(String roomnum) {
        this.roomnum = roomnum;
    }

    private String roomnum;

    /**
     * classifynum and classifyname are stored separately; nothing here keeps them in step.
     */
    private String classifynum;
    private String classifyname;
    private String fisAll;
    /**
     * Stored by reference: the setter keeps the caller's list and the getter hands back that same
     * list, so edits made through either side show in the model; it is null until set.
     */
    private List<InnerCleanDepthProjectModel> priceOptionEntityList;
    private long remainTime;
    /**
     * Defaults to false; its getter uses the isEvaluate form that bean conventions use for boolean
     * properties.
     */
    private boolean evaluate;

    /**
     * A free-form String; serviceState further down is a separate value and neither is derived
     * from the other.
     */
    private String fstate;

    private String fczhth;
    private String fexpand;

    public String getVproNameType() {
        return vproNameType;
    }

    public void setVproNameType(String vproNameType) {
        this.vproNameType = vproNameType;
    }

    private String vproNameType;
    /**
     * Long value defaulting to 0, returned as stored by getPasswordTime.
     */
    private long passwordTime;

    public String getCommissionerMobile() {
        return commissionerMobile;
    }

    public void setCommissionerMobile(String commissionerMobile) {
        this.commissionerMobile = commissionerMobile;
    }

    private String commissionerMobile;

    public String getIsOverAll() {
        return isOverAll;
    }

    public void setIsOverAll(String isOverAll) {
        this.isOverAll = isOverAll;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    /**
     * Both held as String; isOverAll, like fisAll, is not converted to a boolean here.
     */
    private String cityCode;
    private String isOverAll;

    public String getFapporderdate() {
        return fapporderdate;
    }

    public void setFapporderdate(String fapporderdate) {
        this.fapporderdate = fapporderdate;
    }

    private String fapporderdate;
    private String commissionerName;

    public String getCommissionerName() {
        return commissionerName;
    }

    public void setCommissionerName(String commissionerName) {
        this.commissionerName = commissionerName;
    }

    private String fprovTel;

    private String fcustomList;

    public String getFcustomList() {
        return fcustomList;
    }

    public void setFcustomList(String fcustomList) {
        this.fcustomList = fcustomList;
    }

    public String getFprovTel() {
        return fprovTel;
    }

    public void setFprovTel(String fprovTel) {
        this.fprovTel = fprovTel;
    }

    /**
     * fconstruction, serviceState and fdateplan are declared here though fconstruction's accessors
     * appear near the top of the class.
     */
    private long fconstruction;
    private String serviceState;
    private long fdateplan;

    public String getServiceState() {
        return serviceState;
    }

    public void setServiceState(String serviceState) {
        this.serviceState = serviceState;
    }

    public long getFdateplan() {
        return fdateplan;
    }

    public void setFdateplan(long fdateplan) {
        this.fdateplan = fdateplan;
    }

    /**
     * 是否使用密码锁
     */
    private int fisusepwd;

    /**
     * Returns the raw int; nothing in this class maps it to the pwdStatus constants or limits its
     * range.
     */
    public int getFisusepwd() {
        return fisusepwd;
    }

    public void setFisusepwd(int fisusepwd) {
        this.fisusepwd = fisusepwd;
    }

    /**
     * 管家确认工单状态 (0:管家尚未确认并修改的状态， 1:管家已确认工单状态)
     */
    private int confirmStatus;

    /**
     * A model whose setter never ran returns 0, the same value as acceptStatus_notConfirm, so an
     * untouched order reads as not confirmed; setConfirmStatus accepts any int, not only 0 or 1.
     */
    public int getConfirmStatus() {
        return confirmStatus;
    }

    public void setConfirmStatus(int confirmStatus) {
        this.confirmStatus = confirmStatus;
    }

    public long getFeedbackdate() {
        return feedbackdate;
    }

    public void setFeedbackdate(long feedbackdate) {
        this.feedbackdate = feedbackdate;
    }

    /**
     * Declared after its accessors; a long that defaults to 0.
     */
    private long feedbackdate;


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

    /**
     * Stored and returned as given, like the other string IDs; toString includes it.
     */
    private String bjsupplierworkId;

    public String getBjsupplierworkId() {
        return bjsupplierworkId;
    }

    public void setBjsupplierworkId(String bjsupplierworkId) {
        this.bjsupplierworkId = bjsupplierworkId;
    }

    //工单编号
    private String fggBillnum;

    public String getFggBillnum() {
        return fggBillnum;
    }

    public void setFggBillnum(String fggBillnum) {
        this.fggBillnum = fggBillnum;
    }

    //时效性
    private String timeLimit;
    /**
     * Printed next to timeLimit in toString; both are plain strings changed only through their
     * setters.
     */
    private String specialRemind;

    public String getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(String timeLimit) {
        this.timeLimit = timeLimit;
    }

    public String getSpecialRemind() {
        return specialRemind;
    }

    public void setSpecialRemind(String specialRemind) {
        this.specialRemind = specialRemind;
    }


    private String fggAddress;//房源地址
    private String addressY;//经度
    private String addressX;//纬度
    /**
     * Kept by reference; toString prints it through its own toString, or the text null when unset.
     */
    private TagInfoModel tagVo;

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    public String getAddressY() {
        return addressY;
    }

    public void setAddressY(String addressY) {
        this.addressY = addressY;
    }

    public String getAddressX() {
        return addressX;
    }

    public void setAddressX(String addressX) {
        this.addressX = addressX;
    }

    public TagInfoModel getTagVo() {
        return tagVo;
    }

    public void setTagVo(TagInfoModel tagVo) {
        this.tagVo = tagVo;
    }

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public long getCalldate() {
        return calldate;
    }

    public void setCalldate(long calldate) {
        this.calldate = calldate;
    }

    public String getFggRemark() {
        return fggRemark;
    }

    public void setFggRemark(String fggRemark) {
        this.fggRemark = fggRemark;
    }

    public String getVacancyRoomno() {
        return vacancyRoomno;
    }

    public void setVacancyRoomno(String vacancyRoomno) {
        this.vacancyRoomno = vacancyRoomno;
    }

    public String getClassifynum() {
        return classifynum;
    }

    public void setClassifynum(String classifynum) {
        this.classifynum = classifynum;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public String getFisAll() {
        return fisAll;
    }

    public void setFisAll(String fisAll) {
        this.fisAll = fisAll;
    }

    public List<InnerCleanDepthProjectModel> getPriceOptionEntityList() {
        return priceOptionEntityList;
    }

    public void setPriceOptionEntityList(List<InnerCleanDepthProjectModel> priceOptionEntityList) {
        this.priceOptionEntityList = priceOptionEntityList;
    }

    public long getRemainTime() {
        return remainTime;
    }

    public void setRemainTime(long remainTime) {
        this.remainTime = remainTime;
    }

    public boolean isEvaluate() {
        return evaluate;
    }

    public void setEvaluate(boolean evaluate) {
        this.evaluate = evaluate;
    }

    public String getFstate() {
        return fstate;
    }

    public void setFstate(String fstate) {
        this.fstate = fstate;
    }


    public long getPasswordTime() {
        return passwordTime;
    }

    public void setPasswordTime(long passwordTime) {
        this.passwordTime = passwordTime;
    }

    /**
     * Int field defaulting to 0; toString does not include it.
     */
    private int sources;

    public int getSources() {
        return sources;
    }

    public void setSources(int sources) {
        this.sources = sources;
    }

    /**
     * 当前工单是否监控标签
     */
    private int monitorStatus;

    /**
     * Any int may be stored; toString leaves monitorStatus out.
     */
    public int getMonitorStatus() {
        return monitorStatus;
    }

    public void setMonitorStatus(int monitorStatus) {
        this.monitorStatus = monitorStatus;
    }

    /**
     * 管家确认状态： 0： 管家尚未确认并修改的状态，
     *              1： 管家已确认工单状态
     */
    public static final int acceptStatus_notConfirm = 0;
    /**
     * Named values for confirmStatus, which itself is a plain int and is not checked against them.
     */
    public static final int acceptStatus_confirm = 1;

    /**
     * Three distinct codes 1, 2 and 3; no field in this class is checked against them.
     */
    public static final int pwdStatus_haspwd   = 1;//本地已请求到密码
    public static final int pwdStatus_nothave  = 2;//没有密码锁
    public static final int pwdStatus_getpwd   = 3;//该管家没密码锁需要请求

    @Override
    public String toString() {
        // Builds one line with most fields; workbillId, priceOptionEntityList, remainTime,
        // evaluate, fstate, passwordTime, sources and monitorStatus are not printed. Some numbers
        // such as calldate and confirmStatus appear in quotes while fconstruction, fdateplan and
        // feedbackdate do not, so calldate 5 prints as calldate='5' and fdateplan 5 as
        // fdateplan=5.
        return "InnerCleanModel{" +
                "fid='" + fid + '\'' +
                ", calldate='" + calldate + '\'' +
                ", fggRemark='" + fggRemark + '\'' +
                ", vacancyRoomno='" + vacancyRoomno + '\'' +
                ", linkman='" + linkman + '\'' +
                ", fproallname='" + fproallname + '\'' +
                ", linkphone='" + linkphone + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", workRemark='" + workRemark + '\'' +
                ", sourceRemark='" + sourceRemark + '\'' +
                ", serviceTime='" + serviceTime + '\'' +
                ", expectTime='" + expectTime + '\'' +
                ", roomnum='" + roomnum + '\'' +
                ", classifynum='" + classifynum + '\'' +
                ", classifyname='" + classifyname + '\'' +
                ", fisAll='" + fisAll + '\'' +
                ", fcustomList='" + fcustomList + '\'' +
                ", fprovTel='" + fprovTel + '\'' +
                ", commissionerName='" + commissionerName + '\'' +
                ", fapporderdate='" + fapporderdate + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", isOverAll='" + isOverAll + '\'' +
                ", commissionerMobile='" + commissionerMobile + '\'' +
                ", fconstruction=" + fconstruction +
                ", serviceState='" + serviceState + '\'' +
                ", fdateplan=" + fdateplan +
                ", fisusepwd='" + fisusepwd + '\'' +
                ", confirmStatus='" + confirmStatus + '\'' +
                ", feedbackdate=" + feedbackdate +
                ", vproNameType='" + vproNameType + '\'' +
                ", fexpand='" + fexpand + '\'' +
                ", fczhth='" + fczhth + '\'' +
                ", bjsupplierworkId='" + bjsupplierworkId + '\'' +
                ", fggBillnum='" + fggBillnum + '\'' +
                ", timeLimit='" + timeLimit + '\'' +
                ", specialRemind='" + specialRemind + '\'' +
                ", fggAddress='" + fggAddress + '\'' +
                ", addressY='" + addressY + '\'' +
                ", addressX='" + addressX + '\'' +
                ", tagVo=" + tagVo +
                '}';
    }
}
