/*
 * Mutable bean holding eight report figures as Strings: completion and satisfaction-rate values
 * for this month and last month, each split into a Month series and a General series. Getters and
 * setters store and return the text unchanged, so any formatting or numeric comparison between
 * months happens outside this class.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 生活管家月报 model
 */
public class MonthlyReportModel {

    /**
     * The four Complete fields form two this/last pairs, Month and General; nothing here checks
     * that a pair is filled together, so one side may stay null.
     */
    private String thisMonthMonthComplete;
    private String lastMonthMonthComplete;
    private String thisMonthGeneralComplete;
    private String lastMonthGeneralComplete;
    /**
     * Satisfaction rates are text too, so a value such as 95% is kept in whatever format it
     * arrives in; no percentage parsing occurs here.
     */
    private String thisMonthMonthSatisfactionRate;
    private String lastMonthMonthSatisfactionRate;
    private String thisMonthGeneralSatisfactionRate;
    private String lastMonthGeneralSatisfactionRate;

    /**
     * Returns null until setThisMonthMonthComplete runs, since String fields default to null.
     */
    public String getThisMonthMonthComplete() {
        return thisMonthMonthComplete;
    }

    public void setThisMonthMonthComplete(String thisMonthMonthComplete) {
        this.thisMonthMonthComplete = thisMonthMonthComplete;
    }

    public String getLastMonthMonthComplete() {
        return lastMonthMonthComplete;
    }

    public void setLastMonthMonthComplete(String lastMonthMonthComplete) {
        this.lastMonthMonthComplete = lastMonthMonthComplete;
    }

    public String getThisMonthGeneralComplete() {
        return thisMonthGeneralComplete;
    }

    public void setThisMonthGeneralComplete(String thisMonthGeneralComplete) {
        this.thisMonthGeneralComplete = thisMonthGeneralComplete;
    }

    public String getLastMonthGeneralComplete() {
        return lastMonthGeneralComplete;
    }

    public void setLastMonthGeneralComplete(String lastMonthGeneralComplete) {
        this.lastMonthGeneralComplete = lastMonthGeneralComplete;
    }

    public String getThisMonthMonthSatisfactionRate() {
        return thisMonthMonthSatisfactionRate;
    }

    public void setThisMonthMonthSatisfactionRate(String thisMonthMonthSatisfactionRate) {
        this.thisMonthMonthSatisfactionRate = thisMonthMonthSatisfactionRate;
    }

    public String getLastMonthMonthSatisfactionRate() {
        return lastMonthMonthSatisfactionRate;
    }

    public void setLastMonthMonthSatisfactionRate(String lastMonthMonthSatisfactionRate) {
        this.lastMonthMonthSatisfactionRate = lastMonthMonthSatisfactionRate;
    }

    public String getThisMonthGeneralSatisfactionRate() {
        return thisMonthGeneralSatisfactionRate;
    }

    public void setThisMonthGeneralSatisfactionRate(String thisMonthGeneralSatisfactionRate) {
        this.thisMonthGeneralSatisfactionRate = thisMonthGeneralSatisfactionRate;
    }

    public String getLastMonthGeneralSatisfactionRate() {
        return lastMonthGeneralSatisfactionRate;
    }

    public void setLastMonthGeneralSatisfactionRate(String lastMonthGeneralSatisfactionRate) {
        this.lastMonthGeneralSatisfactionRate = lastMonthGeneralSatisfactionRate;
    }

    /**
     * Prints all eight fields in declaration order, each in single quotes; an unset field shows as
     * 'null'.
     */
    @Override
    public String toString() {
        return "MonthlyReportModel{" +
                "thisMonthMonthComplete='" + thisMonthMonthComplete + '\'' +
                ", lastMonthMonthComplete='" + lastMonthMonthComplete + '\'' +
                ", thisMonthGeneralComplete='" + thisMonthGeneralComplete + '\'' +
                ", lastMonthGeneralComplete='" + lastMonthGeneralComplete + '\'' +
                ", thisMonthMonthSatisfactionRate='" + thisMonthMonthSatisfactionRate + '\'' +
                ", lastMonthMonthSatisfactionRate='" + lastMonthMonthSatisfactionRate + '\'' +
                ", thisMonthGeneralSatisfactionRate='" + thisMonthGeneralSatisfactionRate + '\'' +
                ", lastMonthGeneralSatisfactionRate='" + lastMonthGeneralSatisfactionRate + '\'' +
                '}';
    }
}
