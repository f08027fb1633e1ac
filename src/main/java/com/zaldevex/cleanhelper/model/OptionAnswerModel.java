/*
 * Mutable bean for one displayed option of a depth project question: a logic code, a question
 * code, option text, a URL string and an int sort index, each with a plain getter and setter.
 */
package com.zaldevex.cleanhelper.model;

/**
 * 该实体用于深度项目的选项展示
 */
public class OptionAnswerModel {

    private String logicCode;
    private String questionCode;
    private String questionOption;
    private String questionUrl;
    /**
     * Defaults to 0 when unset, so entries never given an index share 0; this class defines no
     * ordering of its own and does not read the value.
     */
    private int sortIndex;

    public String getLogicCode() {
        return logicCode;
    }

    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

    public String getQuestionCode() {
        return questionCode;
    }

    public void setQuestionCode(String questionCode) {
        this.questionCode = questionCode;
    }

    public String getQuestionOption() {
        return questionOption;
    }

    public void setQuestionOption(String questionOption) {
        this.questionOption = questionOption;
    }

    public String getQuestionUrl() {
        return questionUrl;
    }

    public void setQuestionUrl(String questionUrl) {
        this.questionUrl = questionUrl;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    @Override
    public String toString() {
        // sortIndex is printed inside quotes, so 2 shows as sortIndex='2'.
        return "OptionAnswerModel{" +
                "logicCode='" + logicCode + '\'' +
                ", questionCode='" + questionCode + '\'' +
                ", questionOption='" + questionOption + '\'' +
                ", questionUrl='" + questionUrl + '\'' +
                ", sortIndex='" + sortIndex + '\'' +
                '}';
    }
}
