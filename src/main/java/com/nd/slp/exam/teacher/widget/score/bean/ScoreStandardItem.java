/*
 * Holds one score that a standard offers, together with its remark.
 */
package com.nd.slp.exam.teacher.widget.score.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A score that a standard offers, with its remark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStandardItem implements Serializable {
    private float score;
    private String remark;

    /**
     * Jackson needs this once the two-value constructor exists, since Java then adds no default
     * one.
     */
    public ScoreStandardItem() {
    }

    public ScoreStandardItem(float score, String remark) {
        this.score = score;
        this.remark = remark;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
