/*
 * Bundles a list of WorkDuration entries, a list of ScheduleDate entries and an fexpand string,
 * each null until set. The setters keep the given list references, so the getters return the same
 * lists the caller passed in, and nothing links durations to dates.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class Reschedule {

    private List<WorkDuration> workDurations;
    private List<ScheduleDate> scheduleDates;
    /**
     * Plain String held as given, null until setFexpand is called.
     */
    private String fexpand;

    public List<WorkDuration> getWorkDurations() {
        return workDurations;
    }

    public void setWorkDurations(List<WorkDuration> workDurations) {
        this.workDurations = workDurations;
    }

    public List<ScheduleDate> getScheduleDates() {
        return scheduleDates;
    }

    public void setScheduleDates(List<ScheduleDate> scheduleDates) {
        this.scheduleDates = scheduleDates;
    }

    public String getFexpand() {
        return fexpand;
    }

    public void setFexpand(String fexpand) {
        this.fexpand = fexpand;
    }

}
