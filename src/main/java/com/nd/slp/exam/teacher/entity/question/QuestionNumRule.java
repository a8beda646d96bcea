/*
 * Numbering rule for one question: the rule name, the question id and its sub-question count.
 * Jackson and Gson annotations map the same snake_case keys onto the camelCase fields, so either
 * library reads and writes the same JSON.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QuestionNumRule implements Serializable {

    private static final long serialVersionUID = -10000000L;

    public static String QUESTION_NUM_RULE_SINGLE = "single";
    public static String QUESTION_NUM_RULE_COMPLEX = "complex";

    @JsonProperty("question_num_rule")
    @SerializedName("question_num_rule")
    private String questionNumRule;

    @JsonProperty("question_id")
    @SerializedName("question_id")
    private String questionId;

    @JsonProperty("sub_question_count")
    @SerializedName("sub_question_count")
    private int subQuestionCount;

    public String getQuestionNumRule() {
        return questionNumRule;
    }

    public void setQuestionNumRule(String questionNumRule) {
        this.questionNumRule = questionNumRule;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getSubQuestionCount() {
        return subQuestionCount;
    }

    public void setSubQuestionCount(int subQuestionCount) {
        this.subQuestionCount = subQuestionCount;
    }



    /**
     * The constant is the receiver of equals, so a null rule returns false instead of throwing;
     * any value other than single, including complex, also gives false.
     */
    public boolean isSingleRule() {
        return QUESTION_NUM_RULE_SINGLE.equals(questionNumRule);
    }
}
