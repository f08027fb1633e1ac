/*
 * One return reason with its display text, its code and a selected flag.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 退回原因
 */
public class OrderReturnReasonModel {
    private String reason;
    private String reasonCode;
    /**
     * Starts false on every new object; only setSelected changes it, and the flags of other
     * reasons are left alone.
     */
    private boolean selected;

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getReasonCode() {
        return reasonCode;
    }

    public void setReasonCode(String reasonCode) {
        this.reasonCode = reasonCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
