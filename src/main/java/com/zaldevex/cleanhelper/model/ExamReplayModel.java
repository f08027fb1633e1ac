/*
 * Records one answered question for replay: exam, paper, type and question codes, its global, type
 * and question positions, and the option and answer codes. equals and hashCode key on the type and
 * question codes only, so a set keeps one record per question.
 */
package com.zaldevex.cleanhelper.model;

import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

/**
 * 试卷回放实体类.
 */
public class ExamReplayModel {

    //考试编码
    public String examCode;
    //试卷编码
    public String logicCode;
    //题目的唯一编码
    public String questionLogicCode;
    //类型的唯一编码
    public String typeQuestionCode;

    //全局index
    public int globalIndex;
    // type index
    public int typeIndex;
    // question index
    public int questionIndex;

    //选项的json
    public Set<String> optionLogicCodes;
    //结果的json
    public HashSet<Integer> optionsIndex;

    //用户结果
    public Set<String> userAnswerCodes;

    /**
     * examCode and logicCode are left out of the printed text.
     */
    @Override
    public String toString() {
        return "ExamReplayModel{" +
                "questionLogicCode='" + questionLogicCode + '\'' +
                ", typeQuestionCode='" + typeQuestionCode + '\'' +
                ", globalIndex=" + globalIndex +
                ", typeIndex=" + typeIndex +
                ", questionIndex=" + questionIndex +
                ", optionLogicCodes=" + optionLogicCodes +
                ", optionsIndex=" + optionsIndex +
                ", userAnswerCodes=" + userAnswerCodes +
                '}';
    }

    /**
     * Indexes and answers are ignored, so adding a second record for the same question with new
     * answers to a HashSet keeps the first; two records with both codes null also count as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (!(o instanceof ExamReplayModel)) {
            return false;
        } else {
            ExamReplayModel model = (ExamReplayModel) o;
            // Records are equal when their type and question codes match; hashCode uses the same
            // codes, so hash sets merge equal records.
            if (Objects.equals(model.typeQuestionCode, this.typeQuestionCode)
                    && Objects.equals(model.questionLogicCode, questionLogicCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The codes are public and mutable; changing either after a record is in a hash set leaves it
     * under its old hash, where lookups no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(typeQuestionCode, questionLogicCode);
    }
}
