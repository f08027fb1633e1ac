package com.zaldevex.cleanhelper.model;

/**
 * 当前能否联系客户，不能时给出原因
 */
public class ContactTimeValidModel {
    private int allowConnectNow;
    private String refuseCause;

    public int getAllowConnectNow() {
        return allowConnectNow;
    }

    public void setAllowConnectNow(int allowConnectNow) {
        this.allowConnectNow = allowConnectNow;
    }

    public String getRefuseCause() {
        return refuseCause;
    }

    public void setRefuseCause(String refuseCause) {
        this.refuseCause = refuseCause;
    }
}
