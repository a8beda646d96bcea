package com.nd.sdp.component.slp.student.model;

/**
 * One wrong question of a report.
 */
public class ErrorQuestion {

    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }
}
