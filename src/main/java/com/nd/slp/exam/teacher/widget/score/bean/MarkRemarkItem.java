/*
 * Carries the marks given to one sub question as a Jackson bean that ignores unknown keys; the
 * marks per standard are in items, each one a MarkRemarkSubItem.
 */
package com.nd.slp.exam.teacher.widget.score.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * The marking of a sub question: its code, its answer status, its score and the items marked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkRemarkItem implements Serializable {
    private String sqCode;
    /**
     * An int code whose values this class does not define; it defaults to 0 when the JSON lacks
     * it.
     */
    private int questionAnswerStatus;
    /**
     * Kept alongside the item scores, and nothing here sums the item scores or checks that they
     * match this one.
     */
    private float score;
    /**
     * Null until it is set or read from JSON, not an empty list.
     */
    private List<MarkRemarkSubItem> items;

    public String getSqCode() {
        return sqCode;
    }

    public void setSqCode(String sqCode) {
        this.sqCode = sqCode;
    }

    public int getQuestionAnswerStatus() {
        return questionAnswerStatus;
    }

    public void setQuestionAnswerStatus(int questionAnswerStatus) {
        this.questionAnswerStatus = questionAnswerStatus;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<MarkRemarkSubItem> getItems() {
        return items;
    }

    public void setItems(List<MarkRemarkSubItem> items) {
        this.items = items;
    }
}
