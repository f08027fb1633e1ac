/*
 * Carries four counts as strings, with accessors and a toString that prints all four. Values are
 * stored as given, so they may be null or non-numeric text.
 */
package com.zaldevex.cleanhelper.model;

public class OrderNum {

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and null prints as the word null, e.g. dpNum "3"
        // and gcNum unset give OrderNum{dpNum='3', gcNum='null', ...}.
        return "OrderNum{" +
                "dpNum='" + dpNum + '\'' +
                ", gcNum='" + gcNum + '\'' +
                ", mcNum='" + mcNum + '\'' +
                ", mcWithoutConfirmNum='" + mcWithoutConfirmNum + '\'' +
                '}';
    }

    private String dpNum;
    private String gcNum;
    private String mcNum;
    private String mcWithoutConfirmNum;


    public String getDpNum() {
        return dpNum;
    }

    public void setDpNum(String dpNum) {
        this.dpNum = dpNum;
    }

    public String getGcNum() {
        return gcNum;
    }

    public void setGcNum(String gcNum) {
        this.gcNum = gcNum;
    }

    public String getMcNum() {
        return mcNum;
    }

    public void setMcNum(String mcNum) {
        this.mcNum = mcNum;
    }

    public String getMcWithoutConfirmNum() {
        return mcWithoutConfirmNum;
    }

    public void setMcWithoutConfirmNum(String mcWithoutConfirmNum) {
        this.mcWithoutConfirmNum = mcWithoutConfirmNum;
    }
}
