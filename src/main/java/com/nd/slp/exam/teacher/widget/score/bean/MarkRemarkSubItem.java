/*
 * Records one standard's mark as a plain Jackson bean: the standard's code, the index of the
 * option marked and the score that option gave.
 */
package com.nd.slp.exam.teacher.widget.score.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One scoring item marked in a standard: the standard, the option chosen and its score.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkRemarkSubItem implements Serializable {
    private String standardCode;
    /**
     * No bound is checked here, and when the key is absent it defaults to 0, which looks the same
     * as a first option.
     */
    private int markIndex;
    /**
     * Stored as given; nothing here compares it to the option's own score.
     */
    private float markScore;

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public int getMarkIndex() {
        return markIndex;
    }

    public void setMarkIndex(int markIndex) {
        this.markIndex = markIndex;
    }

    public float getMarkScore() {
        return markScore;
    }

    public void setMarkScore(float markScore) {
        this.markScore = markScore;
    }
}
