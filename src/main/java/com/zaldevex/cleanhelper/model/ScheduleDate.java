package com.zaldevex.cleanhelper.model;

/**
 * A date offered when arranging a month-clean visit (monthClean/initReschedule); suggest 1 is recommended.
 */
public class ScheduleDate {
    private String date;
    private String week;
    /**
     * date and week stay unparsed strings. A missing suggest reads as 0, not recommended.
     */
    private int suggest;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public int getSuggest() {
        return suggest;
    }

    public void setSuggest(int suggest) {
        this.suggest = suggest;
    }

}
