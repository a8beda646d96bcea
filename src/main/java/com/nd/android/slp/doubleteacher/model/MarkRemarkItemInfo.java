/*
 * Jackson-mapped marking result for one question code: a score, an answer status and a list of
 * MarkRemarkSubItemInfo remark items.
 */
package com.nd.android.slp.doubleteacher.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import com.nd.slp.exam.teacher.entity.mark.MarkRemarkSubItemInfo;

/**
 * Unknown JSON properties are skipped instead of failing the mapping.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkRemarkItemInfo implements Serializable {

    /**
     * score : 0
     * question_answer_status : 0.6.8.10
     * items : [{"sq_code":"","type":0,"mark_id":"","student_id":"","teacher_id":"","ntype":0,"custom_comment":"","custom_score":"","rotation":0,"scale":0,"image_top":0,"image_left":0,"offset_x":0,"offset_y":0}]
     */

    private String sq_code;
    /**
     * A float, so fractional scores survive mapping.
     */
    private float score;
    private int question_answer_status;
    /**
     * Sample items carry ids, a custom comment and score, and image placement values such as
     * rotation, scale and offsets.
     */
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

    public List<MarkRemarkSubItemInfo> getItems() {
        return items;
    }

    public void setItems(List<MarkRemarkSubItemInfo> items) {
        this.items = items;
    }
}
