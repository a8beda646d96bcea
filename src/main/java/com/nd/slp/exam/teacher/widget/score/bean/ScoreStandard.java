/*
 * Describes one scoring standard and the scores it offers, for Jackson to read and for code that
 * builds standards directly.
 */
package com.nd.slp.exam.teacher.widget.score.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A scoring standard of a sub question and the scores it offers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ScoreStandard implements Serializable {
    private String standardCode;
    private String paperId;
    private List<ScoreStandardItem> markItems;

    /**
     * The empty constructor lets Jackson create the object before it calls the setters.
     */
    public ScoreStandard() {
    }

    /**
     * Stores the given list itself, so later changes to that list show here.
     */
    public ScoreStandard(String standardCode, String paperId, List<ScoreStandardItem> markItems) {
        this.standardCode = standardCode;
        this.paperId = paperId;
        this.markItems = markItems;
    }

    public String getStandardCode() {
        return standardCode;
    }

    public void setStandardCode(String standardCode) {
        this.standardCode = standardCode;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public List<ScoreStandardItem> getMarkItems() {
        return markItems;
    }

    public void setMarkItems(List<ScoreStandardItem> markItems) {
        this.markItems = markItems;
    }
}
