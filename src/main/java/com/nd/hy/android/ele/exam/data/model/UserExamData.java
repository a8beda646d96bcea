package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user's side of an exam: the paper drawn for the user and the score.
 */
public class UserExamData implements Serializable {
    @JsonProperty("paper")
    private Paper paper;
    @JsonProperty("score")
    private double score;

    public Paper getPaper() {
        return paper;
    }

    public double getScore() {
        return score;
    }
}
