/*
 * Per-student result data nested in StuExamInfo. It holds the paper summary, answered count,
 * total, objective and subjective scores, four timestamps, the exam chance, question-type and
 * sub-type codes, and result URL and text. Unknown JSON keys are ignored. No method relates the
 * fields: the total score is stored separately from its two parts, not computed from them. No
 * serialVersionUID is declared, so Java derives one from the class shape, and any field change
 * breaks reading data serialized before it.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class StuExamInfo_UserData implements Serializable {

    /**
     * Null unless the payload includes a paper; PaperSummaryInfo supplies the question lookup map.
     */
    private PaperSummaryInfo paper;

    /**
     * Counts and scores are primitives, so absent values read as 0 or 0.0.
     */
    private int answered_count;

    private float score;

    private float objective_score;

    private float subjective_score;

    /**
     * The Date fields stay null when the JSON omits them, so formatting code must handle null for
     * each one separately.
     */
    private Date start_time;

    private Date finish_time;

    private Date submit_time;

    private Date mark_time;

    private int exam_chance;

    private int paper_question_type;


    /**
     * Integer code stored as received; this class attaches no meaning to its values.
     */
    private int sub_type;

    private String result_url;

    private String result_text;

    public int getAnswered_count() {
        return answered_count;
    }

    public void setAnswered_count(int answered_count) {
        this.answered_count = answered_count;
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

    public float getSubjective_score() {
        return subjective_score;
    }

    public void setSubjective_score(float subjective_score) {
        this.subjective_score = subjective_score;
    }

    public Date getStart_time() {
        return start_time;
    }

    public void setStart_time(Date start_time) {
        this.start_time = start_time;
    }

    public Date getFinish_time() {
        return finish_time;
    }

    public void setFinish_time(Date finish_time) {
        this.finish_time = finish_time;
    }

    public Date getSubmit_time() {
        return submit_time;
    }

    public void setSubmit_time(Date submit_time) {
        this.submit_time = submit_time;
    }

    public Date getMark_time() {
        return mark_time;
    }

    public void setMark_time(Date mark_time) {
        this.mark_time = mark_time;
    }

    public int getExam_chance() {
        return exam_chance;
    }

    public void setExam_chance(int exam_chance) {
        this.exam_chance = exam_chance;
    }

    public int getPaper_question_type() {
        return paper_question_type;
    }

    public void setPaper_question_type(int paper_question_type) {
        this.paper_question_type = paper_question_type;
    }

    public int getSub_type() {
        return sub_type;
    }

    public void setSub_type(int sub_type) {
        this.sub_type = sub_type;
    }

    public String getResult_url() {
        return result_url;
    }

    public void setResult_url(String result_url) {
        this.result_url = result_url;
    }

    public String getResult_text() {
        return result_text;
    }

    public void setResult_text(String result_text) {
        this.result_text = result_text;
    }

    public PaperSummaryInfo getPaper() {
        return paper;
    }

    public void setPaper(PaperSummaryInfo paper) {
        this.paper = paper;
    }
}
