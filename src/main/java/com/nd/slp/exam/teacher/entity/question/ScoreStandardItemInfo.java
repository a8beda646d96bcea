/*
 * Jackson bean of a float score and its remark text; a missing score reads as 0, and unknown keys
 * are skipped.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A score that a scoring standard gives, with its remark.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStandardItemInfo implements Serializable {
    /**
     * Stored as a float, so fractional scores such as 1.5 fit.
     */
    private float score;
    private String remark;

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
