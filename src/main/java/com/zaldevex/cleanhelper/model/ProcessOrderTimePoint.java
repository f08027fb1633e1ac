/*
 * Stores a plan date, a label, a flag and a time point as strings, with matching accessors and no
 * checks. It matches PeriodRebuildTime except that flag is a String here, so it is null until set
 * rather than 0.
 */
package com.zaldevex.cleanhelper.model;

public class ProcessOrderTimePoint {

    private String datePlan;
    private String dataLab;
    /**
     * String, so comparing it with an int flag from PeriodRebuildTime needs parsing.
     */
    private String flag;
    private String timePoint;

    public String getTimePoint() {
        return timePoint;
    }

    public void setTimePoint(String timePoint) {
        this.timePoint = timePoint;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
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
