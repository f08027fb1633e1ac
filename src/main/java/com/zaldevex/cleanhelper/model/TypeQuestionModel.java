/*
 * Holds one typed group of questions: a logic code, name, note and sort position together with its
 * QuestionModel list, all exposed through plain getters and setters with no validation.
 */
package com.zaldevex.cleanhelper.model;

import java.util.List;

public class TypeQuestionModel {
    private String logicCode;
    private String paperTypeName;
    private String paperTypeNote;
    /**
     * An int, so an unset index reads as 0; this class does not sort anything by it.
     */
    private int sortIndex;
    private List<QuestionModel> questions;

    public String getLogicCode() {
        return logicCode;
    }

    public void setLogicCode(String logicCode) {
        this.logicCode = logicCode;
    }

    public String getPaperTypeName() {
        return paperTypeName;
    }

    public void setPaperTypeName(String paperTypeName) {
        this.paperTypeName = paperTypeName;
    }

    public String getPaperTypeNote() {
        return paperTypeNote;
    }

    public void setPaperTypeNote(String paperTypeNote) {
        this.paperTypeNote = paperTypeNote;
    }

    public int getSortIndex() {
        return sortIndex;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public List<QuestionModel> getQuestions() {
        return questions;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through here; null is
     * stored as given.
     */
    public void setQuestions(List<QuestionModel> questions) {
        this.questions = questions;
    }

    /**
     * Embeds questions through the list's own toString, which in turn calls each QuestionModel's
     * toString.
     */
    @Override
    public String toString() {
        return "TypeQuestionModel{" +
                "logicCode='" + logicCode + '\'' +
                ", paperTypeName='" + paperTypeName + '\'' +
                ", paperTypeNote='" + paperTypeNote + '\'' +
                ", sortIndex=" + sortIndex +
                ", questions=" + questions +
                '}';
    }
}
