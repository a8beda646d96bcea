/*
 * ExamMineUserDataBean is a serializable record of one student's attempt at a paper: the paper
 * reference, subjective, objective and overall scores, counts, and timestamps as raw strings. The
 * question number rules arrive as a list under an explicit JSON key, and getQuestionNumRuleHashMap
 * turns that list into a lookup by question id on demand. No state is cached, so the map always
 * reflects the list as it is when the method is called.
 */
package com.nd.slp.student.exam.network.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;
import com.nd.slp.exam.teacher.entity.question.QuestionNumRule;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class ExamMineUserDataBean implements Serializable {

    private static final long serialVersionUID = -6280772910422380990L;

    private ExamMineUserDataPaperBean paper;
    private float subjective_score;
    private String finish_time;
    /**
     * Kept apart from subjective_score and objective_score; this class does not compute or check
     * any relation among the three.
     */
    private float score;
    private float objective_score;
    private String mark_time;
    private int paper_question_type;
    private int answered_count;
    private String start_time;
    private int correct_count;
    private String submit_time;

    /**
     * Jackson and Gson annotations both name the same key, so whichever library parses the
     * response maps question_num_rule_list onto this camelCase field; drop either one and that
     * library would look for questionNumRuleList instead.
     */
    @JsonProperty("question_num_rule_list")
    @SerializedName("question_num_rule_list")
    private List<QuestionNumRule> questionNumRuleList;

    public ExamMineUserDataPaperBean getPaper() {
        return paper;
    }

    public void setPaper(ExamMineUserDataPaperBean paper) {
        this.paper = paper;
    }

    public float getSubjective_score() {
        return subjective_score;
    }

    public void setSubjective_score(float subjective_score) {
        this.subjective_score = subjective_score;
    }

    public String getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(String finish_time) {
        this.finish_time = finish_time;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public float getObjective_score() {
        return objective_score;
    }

    public void setObjective_score(float objective_score) {
        this.objective_score = objective_score;
    }

    public String getMark_time() {
        return mark_time;
    }

    public void setMark_time(String mark_time) {
        this.mark_time = mark_time;
    }

    public int getPaper_question_type() {
        return paper_question_type;
    }

    public void setPaper_question_type(int paper_question_type) {
        this.paper_question_type = paper_question_type;
    }

    public int getAnswered_count() {
        return answered_count;
    }

    public void setAnswered_count(int answered_count) {
        this.answered_count = answered_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getCorrect_count() {
        return correct_count;
    }

    public void setCorrect_count(int correct_count) {
        this.correct_count = correct_count;
    }

    public String getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(String submit_time) {
        this.submit_time = submit_time;
    }

    public List<QuestionNumRule> getQuestionNumRuleList() {
        return questionNumRuleList;
    }

    public void setQuestionNumRuleList(List<QuestionNumRule> questionNumRuleList) {
        this.questionNumRuleList = questionNumRuleList;
    }

    /**
     * Builds a new HashMap on every call by walking the list in order and keying each rule by
     * getQuestionId(). A null list gives an empty map rather than null. When two rules share an
     * id, the later one replaces the earlier: for [A(q1), B(q2), C(q1)] the result is {q1: C, q2:
     * B}. Entries must not be null, because each one is dereferenced. The map is a fresh
     * container, so adding or removing keys in it leaves the list untouched, but the rule objects
     * inside are shared with the list.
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
}
