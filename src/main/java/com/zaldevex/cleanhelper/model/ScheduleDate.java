package com.zaldevex.cleanhelper.model;

/**
 * One selectable day of a reschedule: date "yyyy-MM-dd", its weekday label, suggest 1 when
 * recommended.
 */
public class ScheduleDate {
    private String date;
    private String week;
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
