/*
 * Carries one employee's result for an exam: who took it, which exam, the grade with its note and
 * link, scores, duration, count, rank and a state, plus four grade-level constants. It only stores
 * values; isNull gives a quick check on whether a result is present by looking at examCode alone.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 考试
 */
public class ExamInfoModel {

    /**
     * Grade levels run 1, 5, 10, 15 from fail to great; nothing in this class compares examGrade
     * or any other field with them.
     */
    public static final int examGradle_fail = 1;
    public static final int examGradle_pass = 5;
    public static final int examGradle_good = 10;
    public static final int examGradle_great = 15;

    /**
     * employeeCode : 123456
     * employeeName : 张三
     * examCode : 8bdb4ee790b5462586da3fd95ce15be3
     * examGrade : 45
     * gradeNote : 这次考试测一测
     * surfaceScore :59
     * examScores:100
     * employeeExamDuration:55
     */

    private String employeeCode;
    private String employeeName;
    private String examCode;
    /**
     * All int fields here start at 0 until set, and 0 is not one of the grade constants above.
     */
    private int examGrade;
    private String gradeNote;
    private String gradeUrl;
    private int surfaceScore;
    private int examScores;
    private int employeeExamDuration;
    private int examNumber;
    private int rank;
    private int state;

    public String getEmployeeCode() {
        return employeeCode;
    }

    public void setEmployeeCode(String employeeCode) {
        this.employeeCode = employeeCode;
    }

    public String getEmployeeName() {
        return employeeName;
    }

    public void setEmployeeName(String employeeName) {
        this.employeeName = employeeName;
    }

    public String getExamCode() {
        return examCode;
    }

    public void setExamCode(String examCode) {
        this.examCode = examCode;
    }

    public int getExamGrade() {
        return examGrade;
    }

    public void setExamGrade(int examGrade) {
        this.examGrade = examGrade;
    }

    public String getGradeNote() {
        return gradeNote;
    }

    public void setGradeNote(String gradeNote) {
        this.gradeNote = gradeNote;
    }

    public String getGradeUrl() {
        return gradeUrl;
    }

    public void setGradeUrl(String gradeUrl) {
        this.gradeUrl = gradeUrl;
    }

    public int getSurfaceScore() {
        return surfaceScore;
    }

    public void setSurfaceScore(int surfaceScore) {
        this.surfaceScore = surfaceScore;
    }

    public int getExamScores() {
        return examScores;
    }

    public void setExamScores(int examScores) {
        this.examScores = examScores;
    }

    public int getEmployeeExamDuration() {
        return employeeExamDuration;
    }

    public void setEmployeeExamDuration(int employeeExamDuration) {
        this.employeeExamDuration = employeeExamDuration;
    }

    public int getExamNumber() {
        return examNumber;
    }

    public void setExamNumber(int examNumber) {
        this.examNumber = examNumber;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }


    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * examGrade is printed inside quotes although it is an int, e.g. examGrade='45', while the
     * other int fields print bare.
     */
    @Override
    public String toString() {
        return "ExamInfoModel{" +
                "employeeCode='" + employeeCode + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", examCode='" + examCode + '\'' +
                ", examGrade='" + examGrade + '\'' +
                ", gradeNote='" + gradeNote + '\'' +
                ", gradeUrl='" + gradeUrl + '\'' +
                ", surfaceScore=" + surfaceScore +
                ", examScores=" + examScores +
                ", employeeExamDuration=" + employeeExamDuration +
                ", examNumber=" + examNumber +
                ", rank=" + rank +
                ", state=" + state +
                '}';
    }

    /**
     * Only examCode decides: a result with examCode set counts as present even if every other
     * field is empty, and one with scores but no examCode counts as null.
     */
    public boolean isNull() {
        if (examCode == null) {
            return true;
        }
        return false;
    }
}
