/*
 * Holds one ranking row: the employee's phone, photo, name and supplier name, with a sale count
 * and a sale amount.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 售卡排名的一行: one employee's card sales in the city ranking (saleAmount in fen).
 */
public class SalingRecord {

    /**
     * The phone is held as text, so leading zeros and a plus sign survive.
     */
    private String employeePhone;
    private String employeePhoto;
    private String employeeName;
    private String supplierName;
    /**
     * A count of sales, kept apart from the amount; the two are not checked against each other.
     */
    private long saleCount;
    /**
     * Whole fen in a long, so 12345 means 123.45 yuan; dividing by 100 gives yuan.
     */
    private long saleAmount;

    public String getEmployeePhone() {
        return employeePhone;
    }

    public void setEmployeePhone(String employeePhone) {
        this.employeePhone = employeePhone;
    }

    public String getEmployeePhoto() {
        return employeePhoto;
    }

    public void setEmployeePhoto(String employeePhoto) {
        this.employeePhoto = employeePhoto;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public long getSaleCount() {
        return saleCount;
    }

    public void setSaleCount(long saleCount) {
        this.saleCount = saleCount;
    }

    public long getSaleAmount() {
        return saleAmount;
    }

    public void setSaleAmount(long saleAmount) {
        this.saleAmount = saleAmount;
    }
}
