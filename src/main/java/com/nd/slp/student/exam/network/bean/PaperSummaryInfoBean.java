/*
 * PaperSummaryInfoBean is a serializable summary of a paper: its id and title, a list of
 * QuestionCategoryInfo parts, question number rules, education period, course and test type.
 * Jackson is told to skip unknown keys, so extra fields in a response do not break parsing. As in
 * ExamMineUserDataBean, getQuestionNumRuleHashMap builds a fresh lookup from question id to rule
 * each time it is called, and two fields are bound to snake_case keys by explicit Jackson and Gson
 * annotations.
 */
package com.nd.slp.student.exam.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * With ignoreUnknown set, Jackson drops response keys that have no matching property instead of
 * throwing UnrecognizedPropertyException; Gson skips unknown keys by default, so both parsers
 * accept extra data.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaperSummaryInfoBean implements Serializable {

    private static final long serialVersionUID = 5708672449369858651L;

    private String paper_id;
    private String title;
    private List<QuestionCategoryInfo> parts;

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<QuestionCategoryInfo> getParts() {
        return parts;
    }

    public void setParts(List<QuestionCategoryInfo> parts) {
        this.parts = parts;
    }

    /**
     * Declared among the methods but still a normal instance field; both annotations bind it to
     * the question_num_rule_list key for Jackson and for Gson.
     */
    @JsonProperty("question_num_rule_list")
    @SerializedName("question_num_rule_list")
    private List<QuestionNumRule> questionNumRuleList;

    private String edu_period;

    private String course;

    public List<QuestionNumRule> getQuestionNumRuleList() {
        return questionNumRuleList;
    }

    public void setQuestionNumRuleList(List<QuestionNumRule> questionNumRuleList) {
        this.questionNumRuleList = questionNumRuleList;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    /**
     * Same construction as in ExamMineUserDataBean: a new map per call, empty for a null list, and
     * later rules win on a repeated question id, so [R1(q7), R2(q7)] gives {q7: R2}. Null entries
     * in the list are not allowed, since getQuestionId is called on each.
     */
    public HashMap<String, QuestionNumRule> getQuestionNumRuleHashMap() {
        HashMap<String, QuestionNumRule> map = new HashMap<>();
        if (questionNumRuleList != null) {
            for (QuestionNumRule rule : questionNumRuleList) {
                map.put(rule.getQuestionId(), rule);
            }
        }
        return map;
    }

    /**
     * Held as a string and exposed under the camelCase accessor name, while the annotations keep
     * the wire key test_type for both parsers.
     */
    @JsonProperty("test_type")
    @SerializedName("test_type")
    private String testType;

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }
}
