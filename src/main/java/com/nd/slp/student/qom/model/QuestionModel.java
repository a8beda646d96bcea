package com.nd.slp.student.qom.model;

/**
 * The outer fields of a question in the questions list: its id and type.
 */
public class QuestionModel {
    private String id;
    private String question_type;

    public String getId() {
        return id;
    }

    public String getQuestion_type() {
        return question_type;
    }
}
