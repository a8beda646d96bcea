/*
 * Holds the single question id returned in the response of postQuestion.
 */
package com.nd.slp.student.faq.network.bean;

public class QuestionIdInfo {
    private String question_id;

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
