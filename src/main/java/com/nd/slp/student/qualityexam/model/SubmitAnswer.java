/*
 * Request body entry pairing a question id with its answer; the answer is an untyped Object so one
 * list can carry answers of different shapes.
 */
package com.nd.slp.student.qualityexam.model;

import com.nd.slp.student.baselibrary.KeepRpoInterface;

public class SubmitAnswer implements KeepRpoInterface{

    private String question_id;
    private Object answer;

    public String getQuestionId() {
        return question_id;
    }

    public void setQuestionId(String question_id) {
        this.question_id = question_id;
    }

    public Object getAnswer() {
        return answer;
    }

    public void setAnswer(Object answer) {
        this.answer = answer;
    }
}
