/*
 * Holds one chosen goods row: a fid, the item code and name, a fractional quantity and a unit
 * price.
 */
package com.zaldevex.cleanhelper.model;

/**
 * One chosen goods row of a mites-removal or two-week order.
 */
public class CleanMitesSelectedGoods {
    /**
     * Taken as it stands; this class neither makes nor checks the fid.
     */
    private String fid;
    private String itemCode;
    private String itemName;
    /**
     * Both numbers are doubles, so a row of 2.5 at 40.0 comes to 100.0 when a caller multiplies
     * them; no total is kept here.
     */
    private double quantity;
    private double unitPrice;

    public String getFid() {
        return fid;
    }

    public void setFid(String fid) {
        this.fid = fid;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String itemName) {
        this.itemName = itemName;
    }

    public double getQuantity() {
        return quantity;
    }

    public void setQuantity(double quantity) {
        this.quantity = quantity;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

}
