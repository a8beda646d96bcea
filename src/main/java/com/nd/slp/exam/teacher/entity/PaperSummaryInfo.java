/*
 * Summary of an exam paper: id, title, parts, question numbering rules, education period and
 * course. Unknown JSON keys are ignored for Jackson. getQuestionNumRuleHashMap turns the rule list
 * into a lookup keyed by question id.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.exam.teacher.entity.question.QuestionCategoryInfo;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * 试卷概要信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaperSummaryInfo implements Serializable {

    /**
     * Fixed so serialized copies stay readable while the class shape stays compatible.
     */
    private static final long serialVersionUID = 5708672449369858651L;

    private String paper_id;

    private String title;

    /**
     * Null until set; the getter returns the stored list itself.
     */
    private List<QuestionCategoryInfo> parts;

    /**
     * Annotated for both Jackson and Gson, so whichever library parses the payload maps the key
     * question_num_rule_list to this camel-case field.
     */
    @JsonProperty("question_num_rule_list")
    @SerializedName("question_num_rule_list")
    private List<QuestionNumRule> questionNumRuleList;

    private String edu_period;

    private String course;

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
     * Builds a fresh HashMap on every call, so repeated lookups should keep the result rather than
     * call this again. A null list gives an empty map. When question ids repeat, the later rule
     * wins: rules [A(q1), B(q2), C(q1)] give {q1: C, q2: B}.
     */
    public HashMap<String,QuestionNumRule> getQuestionNumRuleHashMap(){

        HashMap<String,QuestionNumRule> map = new HashMap<String,QuestionNumRule> ();
        if (null != questionNumRuleList){
            for (QuestionNumRule ruleinfo:questionNumRuleList) {
                map.put(ruleinfo.getQuestionId(),ruleinfo);
            }
        }
        return map;
    }

}
