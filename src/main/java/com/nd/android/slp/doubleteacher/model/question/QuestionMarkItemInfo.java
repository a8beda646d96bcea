/*
 * Holds the answer text, answer status code and score for one sub-item, and QuestionEleanMarkInfo
 * keeps a list of these in its subs field.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionMarkItemInfo implements Serializable{

    private String answer;

    /**
     * getMarkResult is applied only to the parent record, never to this status.
     */
    private int question_answer_status;

    private float score;

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
