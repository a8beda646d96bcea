/*
 * Jackson-bound remark point of a marked answer: a code, a float score, an int status and a nested
 * list of MarkRemarkSubItemInfo entries. Unknown JSON keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkRemarkItemInfo implements Serializable {
    private static final long serialVersionUID = 11052601508417587L;
    private String sq_code;
    /**
     * Float so that fractional scores fit; it stays 0 when the key is absent.
     */
    private float score;
    private int question_answer_status;
    private List<MarkRemarkSubItemInfo> items;

    public String getSq_code() {
        return sq_code;
    }

    public void setSq_code(String sq_code) {
        this.sq_code = sq_code;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    /**
     * Returns the stored list, which is null, not empty, when the key was missing.
     */
    public List<MarkRemarkSubItemInfo> getItems() {
        return items;
    }

    public void setItems(List<MarkRemarkSubItemInfo> items) {
        this.items = items;
    }
}
