/*
 * Jackson bean for one marked scoring item. Its JSON keys come from the getter and setter names,
 * so they match the underscored fields standard_code, mark_index and mark_score. Unknown keys are
 * skipped.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One scoring item marked in a standard: its code, the option chosen and the score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkRemarkSubItemInfo implements Serializable {
    private String standard_code;
    /**
     * Stored as an int, so a missing key leaves 0, which looks the same as a 0 that was sent.
     */
    private int mark_index;
    /**
     * Stored as a float, so part marks such as 2.5 are kept; a missing key reads as 0.
     */
    private float mark_score;

    public String getStandard_code() {
        return standard_code;
    }

    public void setStandard_code(String standard_code) {
        this.standard_code = standard_code;
    }

    public int getMark_index() {
        return mark_index;
    }

    public void setMark_index(int mark_index) {
        this.mark_index = mark_index;
    }

    public float getMark_score() {
        return mark_score;
    }

    public void setMark_score(float mark_score) {
        this.mark_score = mark_score;
    }
}
