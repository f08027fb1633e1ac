/*
 * Carries the details of one deep-cleaning order: contact numbers, the commissioner's name and
 * mobile, a worker id, the bill number, a remark, a contract number with its configuration id, a
 * link person, prompt text and an address. Every member is a plain accessor with no validation or
 * derivation, so values pass through exactly as set. toString joins all thirteen fields into one
 * line.
 */
package com.zaldevex.cleanhelper.model.orderInfo;

/**
 * <p>
 * 深保订单信息
 */
public class DepthOrderInfo {

    private String fprovTel;//	String	电话小米号
    private String fid;//附件表主键id
    private String commissionerName;//委托人姓名
    private String bjsupplierworkId;//深保业务员工表id
    private String fggBillnum;//订单编号
    /**
     * No default is assigned, so for orders that leave it out it stays null rather than empty
     * text.
     */
    private String fggRemark;//在家通知预约配字段,普通订单留空即可
    private String commissionerMobile;//委托人手机号
    private String czhth;//合同号
    /**
     * The only numeric field. It defaults to 0 when never set, and readers cannot tell that apart
     * from a real id of 0.
     */
    private long fconstruction;//合同配置id
    private String linkphone;//联系人号码
    private String linkman;//联系人
    private String classifyname;//提示语
    private String fggAddress;//订单地址

    /**
     * The accessors list fid before fprovTel, unlike the field order; toString also prints fid
     * first.
     */
    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getFprovTel() {
        return fprovTel;
    }

    public void setFprovTel(String fprovTel) {
        this.fprovTel = fprovTel;
    }

    public String getCommissionerName() {
        return commissionerName;
    }

    public void setCommissionerName(String commissionerName) {
        this.commissionerName = commissionerName;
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

    public String getFggRemark() {
        return fggRemark;
    }

    public void setFggRemark(String fggRemark) {
        this.fggRemark = fggRemark;
    }

    public String getCommissionerMobile() {
        return commissionerMobile;
    }

    public void setCommissionerMobile(String commissionerMobile) {
        this.commissionerMobile = commissionerMobile;
    }

    public String getCzhth() {
        return czhth;
    }

    public void setCzhth(String czhth) {
        this.czhth = czhth;
    }

    public long getFconstruction() {
        return fconstruction;
    }

    public void setFconstruction(long fconstruction) {
        this.fconstruction = fconstruction;
    }

    public String getLinkphone() {
        return linkphone;
    }

    public void setLinkphone(String linkphone) {
        this.linkphone = linkphone;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getClassifyname() {
        return classifyname;
    }

    public void setClassifyname(String classifyname) {
        this.classifyname = classifyname;
    }

    public String getFggAddress() {
        return fggAddress;
    }

    public void setFggAddress(String fggAddress) {
        this.fggAddress = fggAddress;
    }

    @Override
    public String toString() {
        // String fields are wrapped in single quotes and fconstruction is not, so an unset string
        // prints as 'null' while an unset id prints as 0.
        return "DepthOrderInfo{" +
                "fid='" + fid + '\'' +
                ", fprovTel='" + fprovTel + '\'' +
                ", commissionerName='" + commissionerName + '\'' +
                ", bjsupplierworkId='" + bjsupplierworkId + '\'' +
                ", fggBillnum='" + fggBillnum + '\'' +
                ", fggRemark='" + fggRemark + '\'' +
                ", commissionerMobile='" + commissionerMobile + '\'' +
                ", czhth='" + czhth + '\'' +
                ", fconstruction=" + fconstruction +
                ", linkphone='" + linkphone + '\'' +
                ", linkman='" + linkman + '\'' +
                ", classifyname='" + classifyname + '\'' +
                ", fggAddress='" + fggAddress + '\'' +
                '}';
    }
}
