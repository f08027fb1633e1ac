/*
 * Holds one exam question: its codes, type, text, image path string, score, sort order, answer
 * options, two answer strings, an explanation, and the outcome fields examScore and isCorrect.
 * Constants give the question types and answer states, but the ints are stored without checks
 * against them and no grading happens here, so the outcome fields hold whatever was set. toString
 * prints every field, including the options list through each option's own toString.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class QuestionModel {
    /**
     * 1单选2多选
     */
    public static final int questionType_single = 1;
    public static final int questionType_multiple = 2;

    /**
     * The three answer states are 5, 1 and 0 and are not derived from one another, so comparisons
     * should go through these names.
     */
    public static final int answerState_noAnswer = 5;
    public static final int answerState_correct = 1;
    public static final int answerState_Incorrect = 0;

    /**
     * Null until set; not read by any method here except toString.
     */
    private String logicCode;
    /**
     * 1 单选2 多选
     */
    private int questionType;
    /**
     * 唯一编号
     */
    private String questionCode;
    /**
     * 问题描述
     */
    private String questionContent;
    /**
     * 问题附加图片路径
     */
    private String questionUrls;
    /**
     * 每题分数
     */
    private String questionScore;
    /**
     * 排序
     */
    private int sortIndex;
    /**
     * 选项
     */
    private List<OptionAnswerModel> options;
    /**
     * Stored apart from examAnswer; nothing in this class compares the two.
     */
    private String questionAnswer;

    private String examAnswer;
    private String questionResolve;
    /**
     * Int, while questionScore is a String, so combining the two needs parsing.
     */
    private int examScore;
    /**
     * Defaults to 0, which equals answerState_Incorrect, so a question never marked reads as
     * incorrect rather than as answerState_noAnswer (5).
     */
    private int isCorrect;

    public String getLogicCode() {
        return logicCode;
    }

    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionContent() {
        return questionContent;
    }

    public void setQuestionContent(String questionContent) {
        this.questionContent = questionContent;
    }

    public String getQuestionUrls() {
        return questionUrls;
    }

    public void setQuestionUrls(String questionUrls) {
        this.questionUrls = questionUrls;
    }

    public String getQuestionScore() {
        return questionScore;
    }

    public void setQuestionScore(String questionScore) {
        this.questionScore = questionScore;
    }

    /**
     * Returns the stored list itself, null until setOptions is called.
     */
    public List<OptionAnswerModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionAnswerModel> options) {
        this.options = options;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    /**
     * Any int is kept; nothing here sorts questions by it.
     */
    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public String getQuestionAnswer() {
        return questionAnswer;
    }

    public void setQuestionAnswer(String questionAnswer) {
        this.questionAnswer = questionAnswer;
    }


    public String getExamAnswer() {
        return examAnswer;
    }

    public void setExamAnswer(String examAnswer) {
        this.examAnswer = examAnswer;
    }

    public String getQuestionResolve() {
        return questionResolve;
    }

    public void setQuestionResolve(String questionResolve) {
        this.questionResolve = questionResolve;
    }

    public int getExamScore() {
        return examScore;
    }

    public void setExamScore(int examScore) {
        this.examScore = examScore;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    @Override
    public String toString() {
        // Every field is concatenated; options prints through List's toString, so each
        // OptionAnswerModel appears through its own toString, and null fields print as null.
        return "QuestionModel{" +
                "logicCode='" + logicCode + '\'' +
                ", questionType=" + questionType +
                ", questionCode='" + questionCode + '\'' +
                ", questionContent='" + questionContent + '\'' +
                ", questionUrls='" + questionUrls + '\'' +
                ", questionScore='" + questionScore + '\'' +
                ", sortIndex=" + sortIndex +
                ", options=" + options +
                ", questionAnswer='" + questionAnswer + '\'' +
                ", examAnswer='" + examAnswer + '\'' +
                ", questionResolve='" + questionResolve + '\'' +
                ", examScore=" + examScore +
                ", isCorrect=" + isCorrect +
                '}';
    }
}
