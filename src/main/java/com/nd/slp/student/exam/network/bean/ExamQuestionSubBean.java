/*
 * Holds one sub-question's type code, body text, option strings and score, with plain Serializable
 * accessors.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道小题：题型、题干、选项与分值
 */
public class ExamQuestionSubBean implements Serializable {
    private int question_type;
    private String body;
    /**
     * Null until set; the list order is kept as received.
     */
    private List<String> options;
    /**
     * Defaults to 0.0, so a missing score reads as zero.
     */
    private double score;

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }
}
