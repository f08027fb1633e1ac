/*
 * Holds one answer to send: the answer text, a logicCode, the question code and the question type.
 * With picks A and C the joined text is "A;C", and the joining happens outside this class.
 */
package com.zaldevex.cleanhelper.model;

/**
 * One answered question in examine/handInExam: the picked option logicCodes joined by ";".
 */
public class SubmitAnswerModel {
    private String examAnswer;
    private String logicCode;
    private String questionCode;
    private int questionType;

    public String getExamAnswer() {
        return examAnswer;
    }

    public void setExamAnswer(String examAnswer) {
        this.examAnswer = examAnswer;
    }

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

    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }
}
