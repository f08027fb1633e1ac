/*
 * Holds a fid, an item name and a whole-number quantity and unit price for one row.
 */
package com.zaldevex.cleanhelper.model;

/**
 * One row of the periodic payment breakdown.
 */
public class PeriodSelectedGoods {
    private String fid;
    private String itemName;
    /**
     * Both numbers are longs, so fractions cannot be held; a row of 3 at 1500 gives 4500 when
     * multiplied, and no total is kept here.
     */
    private long quantity;
    private long unitPrice;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public long getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(long unitPrice) {
        this.unitPrice = unitPrice;
    }

}
