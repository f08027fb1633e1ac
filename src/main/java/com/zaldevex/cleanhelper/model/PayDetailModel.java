/*
 * Holds a payment breakdown for one order code as long amounts, plus a payment document string and
 * an int click flag. No arithmetic happens here, so the relation between total, modified, coupon,
 * actual and paid amounts is not enforced; each holds exactly what was set.
 */
package com.zaldevex.cleanhelper.model;

public class PayDetailModel {
    /**
     * Value for comparison with getClick(); the class never checks click against it, and click
     * starts at 0, which differs from this value.
     */
    public static final int CLICK_ENABLE = 1;

    private String orderCode;
    /**
     * No unit is stated for the amounts; each long defaults to 0 when not set.
     */
    private long allAmount;
    private long modifyAmount;
    private long couponAmount;
    /**
     * Stored independently, e.g. allAmount 100 and couponAmount 20 do not set this to 80 here.
     */
    private long actualAllAmount;
    private long paidAmount;
    private String paymentDoc;
    private int click;

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public long getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(long couponAmount) {
        this.couponAmount = couponAmount;
    }

    public long getAllAmount() {
        return allAmount;
    }

    public void setAllAmount(long allAmount) {
        this.allAmount = allAmount;
    }

    public long getActualAllAmount() {
        return actualAllAmount;
    }

    public void setActualAllAmount(long actualAllAmount) {
        this.actualAllAmount = actualAllAmount;
    }

    public long getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(long paidAmount) {
        this.paidAmount = paidAmount;
    }

    public String getPaymentDoc() {
        return paymentDoc;
    }

    public void setPaymentDoc(String paymentDoc) {
        this.paymentDoc = paymentDoc;
    }

    public long getModifyAmount() {
        return modifyAmount;
    }

    public void setModifyAmount(long modifyAmount) {
        this.modifyAmount = modifyAmount;
    }

    public int getClick() {
        return click;
    }

    public void setClick(int click) {
        this.click = click;
    }
}
