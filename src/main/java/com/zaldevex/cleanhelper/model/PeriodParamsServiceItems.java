/*
 * Describes one service item as a code, a long quantity and an int type, each settable
 * independently. The type is a bare int with no validation, and the quantity defaults to 0 until
 * set.
 */
package com.zaldevex.cleanhelper.model;

public class PeriodParamsServiceItems {
    private String serviceItemCode;
    private long serviceItemNum;
    /**
     * Any int is accepted; nothing here restricts it to a known set of types.
     */
    private int serviceItemType;

    public String getServiceItemCode() {
        return serviceItemCode;
    }

    public void setServiceItemCode(String serviceItemCode) {
        this.serviceItemCode = serviceItemCode;
    }

    public long getServiceItemNum() {
        return serviceItemNum;
    }

    public void setServiceItemNum(long serviceItemNum) {
        this.serviceItemNum = serviceItemNum;
    }

    public int getServiceItemType() {
        return serviceItemType;
    }

    public void setServiceItemType(int serviceItemType) {
        this.serviceItemType = serviceItemType;
    }
}
