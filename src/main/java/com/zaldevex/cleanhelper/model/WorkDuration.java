package com.zaldevex.cleanhelper.model;

/**
 * A service duration offered when arranging a month-clean visit (monthClean/initReschedule); isSuggest 1 is the default.
 */
public class WorkDuration {
    private String workDurationId;
    private String name;
    /**
     * A missing isSuggest reads as 0, so no duration is preselected.
     */
    private int isSuggest;

    public String getWorkDurationId() {
        return workDurationId;
    }

    public void setWorkDurationId(String workDurationId) {
        this.workDurationId = workDurationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsSuggest() {
        return isSuggest;
    }

    public void setIsSuggest(int isSuggest) {
        this.isSuggest = isSuggest;
    }

}
