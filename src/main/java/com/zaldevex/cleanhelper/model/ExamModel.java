/*
 * Describes an exam paper as handed to one employee: identifiers, name, start and deadline times,
 * scores, states, duration and the list of question groups, plus three display options. The
 * display options are plain ints, paired with constants at the top that use 1 for the first choice
 * and 5 for the other. Times, including the system time, stay as strings; nothing here parses or
 * compares them.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

/**
 * 试卷.
 */
public class ExamModel {

    /***试卷题目展现顺序，1展示选择题在前面，问答题在后面; 2展示问答题在前面，选择题在后面;*/
    public static final int showSelectMode = 1;
    /**
     * Nothing in this class checks a field against these constants, so every setter accepts any
     * int.
     */
    public static final int ignoreSelectMode = 5;

    /**
     * No field here is named after showAnswer; answerWay uses the same 1 and 5 values per its
     * comment, but this class does not tie the two together.
     */
    public static final int showAnswer_true = 1;
    public static final int showAnswer_false = 5;

    /**
     * These pair with showScore, where 1 is the only value its comment treats as showing the
     * score.
     */
    public static final int showScore_true = 1;
    public static final int showScore_false = 5;

    /**
     * logicCode : 123456
     * employeeCode : 123456
     * employeeName : 张三
     * examCode : 1434609977463964674
     * examName : 某某某试卷，人员登录试卷时，传递
     * startTime : 2016-12-12 10:00:00
     * surfaceScore : 98
     * paperNumber : 3
     * employeeExamState : 2
     * deadLine : 2016-12-12 10:00:00
     * <p>
     * types : [{"questionTypeCode":"123456","questionTypeName":"选择题","typeNumber":35,"scoreType":3,"typeScore":98,"questions":[{"questionCode":"1234561","questionType":"SINGLE","question":"问题解析","choices":[{"questionScoreCode":"123456","choice":"A","scoreStatus":1},{"questionScoreCode":"123457","choice":"B","scoreStatus":5}]},{"questionCode":"1234562","questionType":"SINGLE","question":"问题解析","choices":null}]},{"questionTypeCode":"123456","questionTypeName":"填空题","typeNumber":35,"scoreType":3,"typeScore":98,"questions":null},{"questionTypeCode":"123456","questionTypeName":"问答题","typeNumber":35,"scoreType":3,"typeScore":98,"questions":null}]
     * examState:1
     * examDuration:20
     * sysTime:系统时间
     */

    //逻辑主键
    private String logicCode;
    private String employeeCode;
    private String employeeName;
    private String examCode;
    private String examName;
    private String startTime;
    private int surfaceScore;
    private int paperNumber;
    private int employeeExamState;
    private String deadLine;
    /**
     * The question groups are held as given; null stays null, and toString prints the list through
     * each element's own toString.
     */
    private List<TypeQuestionModel> types;
    //1已发布 5未发布
    private int examState;
    //系统时间
    private String sysTime;
    //试卷时长 分钟
    private int examDuration;
    //试卷题目展现顺序 1展示选择题在前面 2展示问答题在前面 5试卷随机 默认5
    private int showPaperType;

    //答完后是否展示分数 1展示分数，其他不展示，默认5
    private int showScore;

    //答案展示方式，1每题后面，5最后
    private int answerWay;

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

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDeadLine() {
        return deadLine;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public List<TypeQuestionModel> getTypes() {
        return types;
    }

    public void setTypes(List<TypeQuestionModel> types) {
        this.types = types;
    }

    public int getExamState() {
        return examState;
    }

    public void setExamState(int examState) {
        this.examState = examState;
    }

    public int getSurfaceScore() {
        return surfaceScore;
    }

    public void setSurfaceScore(int surfaceScore) {
        this.surfaceScore = surfaceScore;
    }

    public int getPaperNumber() {
        return paperNumber;
    }

    public void setPaperNumber(int paperNumber) {
        this.paperNumber = paperNumber;
    }

    public int getEmployeeExamState() {
        return employeeExamState;
    }

    public void setEmployeeExamState(int employeeExamState) {
        this.employeeExamState = employeeExamState;
    }

    public String getSysTime() {
        return sysTime;
    }

    public void setSysTime(String sysTime) {
        this.sysTime = sysTime;
    }

    /**
     * examDuration is in minutes per its field comment; it is stored alone and is not combined
     * with startTime or deadLine here.
     */
    public int getExamDuration() {
        return examDuration;
    }

    public void setExamDuration(int examDuration) {
        this.examDuration = examDuration;
    }

    /**
     * showPaperType allows 1, 2 or 5 per its comment, so the 1/5 constants above do not cover it;
     * a fresh instance holds 0, none of those, until set.
     */
    public int getShowPaperType() {
        return showPaperType;
    }

    public void setShowPaperType(int showPaperType) {
        this.showPaperType = showPaperType;
    }

    /**
     * A fresh instance holds 0 here, not the default of 5 its comment names, until setShowScore is
     * called.
     */
    public int getShowScore() {
        return showScore;
    }

    public void setShowScore(int showScore) {
        this.showScore = showScore;
    }

    /**
     * A fresh instance holds 0, neither of the two documented values, until setAnswerWay runs.
     */
    public int getAnswerWay() {
        return answerWay;
    }

    public void setAnswerWay(int answerWay) {
        this.answerWay = answerWay;
    }

    /**
     * Prints every field with types expanded in full, so the output grows with the number of
     * questions.
     */
    @Override
    public String toString() {
        return "ExamModel{" +
                "logicCode='" + logicCode + '\'' +
                ", employeeCode='" + employeeCode + '\'' +
                ", employeeName='" + employeeName + '\'' +
                ", examCode='" + examCode + '\'' +
                ", examName='" + examName + '\'' +
                ", startTime='" + startTime + '\'' +
                ", surfaceScore=" + surfaceScore +
                ", paperNumber=" + paperNumber +
                ", employeeExamState=" + employeeExamState +
                ", deadLine='" + deadLine + '\'' +
                ", types=" + types +
                ", examState=" + examState +
                ", sysTime='" + sysTime + '\'' +
                ", examDuration=" + examDuration +
                ", showPaperType=" + showPaperType +
                ", showScore=" + showScore +
                ", answerWay=" + answerWay +
                '}';
    }
}
