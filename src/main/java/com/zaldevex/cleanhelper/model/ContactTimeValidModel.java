/*
 * Plain two-field answer holder with no logic of its own.
 */
package com.zaldevex.cleanhelper.model;

/**
 * Answer of servicerOrder/connectUserCheck: allowConnectNow 1 allows the call, else refuseCause says why.
 */
public class ContactTimeValidModel {
    /**
     * An int, not a boolean; a missing field leaves 0, which reads as not allowed.
     */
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
