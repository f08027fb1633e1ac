/*
 * Stores a plan date, a label, an int flag and a time point, all readable and writable with no
 * checks. Dates and times stay strings exactly as set, and the flag defaults to 0.
 */
package com.zaldevex.cleanhelper.model;

public class PeriodRebuildTime {

    private String datePlan;
    private String dataLab;
    /**
     * Typed int here, whereas the otherwise matching ProcessOrderTimePoint keeps its flag as a
     * String.
     */
    private int flag;
    private String timePoint;

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public String getDataLab() {
        return dataLab;
    }

    public void setDataLab(String dataLab) {
        this.dataLab = dataLab;
    }

    public String getDatePlan() {
        return datePlan;
    }

    public void setDatePlan(String datePlan) {
        this.datePlan = datePlan;
    }
}
