/*
 * Holds an exam's state as seen by one employee: ids and names, the exam-wide state, the
 * employee's own state with a display name, duration, an explanatory text and a mode that picks
 * where the exam is shown. The mode uses the four examMode_* constants, which run 1, 5, 10, 15
 * from not yet open to finished. The class stores and returns values only; it neither moves
 * between modes nor checks them.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 考试状态model.
 */
public class ExamStateModel {

    /**
     *  1未开放，未开考
     * 5已开放，判断试卷是否开始
     * 10已开放，判断试卷是否提交
     * 15已开放，考试结束
     */
    public final static int examMode_waitStart = 1;
    /**
     * The values rise with progress, so a numeric test such as examMode >= examMode_waitSubmit
     * matches both waiting to submit and completed.
     */
    public final static int examMode_going = 5;
    public final static int examMode_waitSubmit = 10;
    public final static int examMode_completed = 15;

    /**
     * logicCode : 123456
     * employeeCode : 123456
     * employeeName : 张三
     * examCode : 1434609977463964674
     * examName : 某某某试卷，人员登录试卷时，传递
     * examState : 1
     * employeeExamState : 2
     * examStateName:未考试
     *
     * examMode:  1 未考试，未开放
     5 已开放：考试 or 对考试答案判定
     10 已开放，等待提交
     15 已开放，提交  考试结束
     * examDuration:试卷考试时长
     * examText:未开考 or 你已提交，请在第10：00查看成绩
     */

    //逻辑主键
    private String logicCode;
    private String employeeCode;
    private String employeeName;
    private String examCode;
    private String examName;
    //考试系统状态 1进行中
    private int examState;
    //考试员工状态 1未考试 2考试中 5已提交
    private int employeeExamState;
    /**
     * examStateName is a display text stored beside employeeExamState; this class does not derive
     * one from the other, so setting one leaves the other unchanged.
     */
    private String examStateName;
    /**试卷时长*/
    private int examDuration;
    /**试卷说明*/
    private String examText;
    /**1 未考试最外层显示
     5 考试中最外层显示
     10中间层显示
     15 最外层显示并且显示*/
    private int examMode;

    public String getLogicCode() {
        return logicCode;
    }

    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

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

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public int getExamState() {
        return examState;
    }

    public void setExamState(int examState) {
        this.examState = examState;
    }

    /**
     * Employee states run 1, 2, 5 per the field comment, a different scale from examMode, so the
     * two are not interchangeable.
     */
    public int getEmployeeExamState() {
        return employeeExamState;
    }

    public void setEmployeeExamState(int employeeExamState) {
        this.employeeExamState = employeeExamState;
    }

    public String getExamText() {
        return examText;
    }

    public void setExamText(String examText) {
        this.examText = examText;
    }

    public String getExamStateName() {
        return examStateName;
    }

    public void setExamStateName(String examStateName) {
        this.examStateName = examStateName;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(int examDuration) {
        this.examDuration = examDuration;
    }

    /**
     * Returns whatever was set; a fresh instance holds 0, which matches none of the examMode_*
     * constants.
     */
    public int getExamMode() {
        return examMode;
    }

    public void setExamMode(int examMode) {
        this.examMode = examMode;
    }

    /**
     * Prints all eleven fields.
     */
    @Override
    public String toString() {
        return "ExamStateModel{" +
                "logicCode='" + logicCode + '\'' +
                ", employeeCode='" + employeeCode + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", examCode='" + examCode + '\'' +
                ", examName='" + examName + '\'' +
                ", examState=" + examState +
                ", employeeExamState=" + employeeExamState +
                ", examStateName='" + examStateName + '\'' +
                ", examDuration=" + examDuration +
                ", examText='" + examText + '\'' +
                ", examMode=" + examMode +
                '}';
    }
}
