/*
 * Holds eight text values for one weekly report, laid out as a grid of this week versus last week,
 * month versus general, and completion versus praise. The members are plain getters and setters
 * with no derivation or validation, so each value comes back exactly as it was stored. toString
 * lists all eight in declaration order.
 */
package com.zaldevex.cleanhelper.model;

/**
 * <p>
 * 周报模型
 */
public class WeeklyReportModel {
    /**
     * Completion values for the month and general categories, for this week and last week. They
     * are kept as text, so any percentage sign or rounding is whatever the caller stored.
     */
    private String thisWeekMonthComplete;
    private String lastWeekMonthComplete;
    private String thisWeekGeneralComplete;
    private String lastWeekGeneralComplete;

    /**
     * Praise values in the same this-week/last-week by month/general layout as the completion
     * group. The setters accept any string, including null.
     */
    private String thisWeekMonthPraise;
    private String lastWeekMonthPraise;
    private String thisWeekGeneralPraise;
    private String lastWeekGeneralPraise;

    public String getThisWeekMonthComplete() {
        return thisWeekMonthComplete;
    }

    public void setThisWeekMonthComplete(String thisWeekMonthComplete) {
        this.thisWeekMonthComplete = thisWeekMonthComplete;
    }

    public String getLastWeekMonthComplete() {
        return lastWeekMonthComplete;
    }

    public void setLastWeekMonthComplete(String lastWeekMonthComplete) {
        this.lastWeekMonthComplete = lastWeekMonthComplete;
    }

    public String getThisWeekGeneralComplete() {
        return thisWeekGeneralComplete;
    }

    public void setThisWeekGeneralComplete(String thisWeekGeneralComplete) {
        this.thisWeekGeneralComplete = thisWeekGeneralComplete;
    }

    public String getLastWeekGeneralComplete() {
        return lastWeekGeneralComplete;
    }

    public void setLastWeekGeneralComplete(String lastWeekGeneralComplete) {
        this.lastWeekGeneralComplete = lastWeekGeneralComplete;
    }

    public String getThisWeekMonthPraise() {
        return thisWeekMonthPraise;
    }

    public void setThisWeekMonthPraise(String thisWeekMonthPraise) {
        this.thisWeekMonthPraise = thisWeekMonthPraise;
    }

    public String getLastWeekMonthPraise() {
        return lastWeekMonthPraise;
    }

    public void setLastWeekMonthPraise(String lastWeekMonthPraise) {
        this.lastWeekMonthPraise = lastWeekMonthPraise;
    }

    public String getThisWeekGeneralPraise() {
        return thisWeekGeneralPraise;
    }

    public void setThisWeekGeneralPraise(String thisWeekGeneralPraise) {
        this.thisWeekGeneralPraise = thisWeekGeneralPraise;
    }

    public String getLastWeekGeneralPraise() {
        return lastWeekGeneralPraise;
    }

    public void setLastWeekGeneralPraise(String lastWeekGeneralPraise) {
        this.lastWeekGeneralPraise = lastWeekGeneralPraise;
    }

    @Override
    public String toString() {
        // Quotes every value in field order; a null value prints as the word null inside the
        // quotes.
        return "WeeklyReportModel{" +
                "thisWeekMonthComplete='" + thisWeekMonthComplete + '\'' +
                ", lastWeekMonthComplete='" + lastWeekMonthComplete + '\'' +
                ", thisWeekGeneralComplete='" + thisWeekGeneralComplete + '\'' +
                ", lastWeekGeneralComplete='" + lastWeekGeneralComplete + '\'' +
                ", thisWeekMonthPraise='" + thisWeekMonthPraise + '\'' +
                ", lastWeekMonthPraise='" + lastWeekMonthPraise + '\'' +
                ", thisWeekGeneralPraise='" + thisWeekGeneralPraise + '\'' +
                ", lastWeekGeneralPraise='" + lastWeekGeneralPraise + '\'' +
                '}';
    }
}
