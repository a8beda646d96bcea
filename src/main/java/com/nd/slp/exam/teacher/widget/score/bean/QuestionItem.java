package com.nd.slp.exam.teacher.widget.score.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A sub question as the score view shows it: its code, its full score and its standards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionItem implements Serializable {
    private String sqCode;
    private String maxScore;
    private List<ScoreStandard> items;

    public String getSqCode() {
        return sqCode;
    }

    public void setSqCode(String sqCode) {
        this.sqCode = sqCode;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public List<ScoreStandard> getItems() {
        return items;
    }

    public void setItems(List<ScoreStandard> items) {
        this.items = items;
    }
}
