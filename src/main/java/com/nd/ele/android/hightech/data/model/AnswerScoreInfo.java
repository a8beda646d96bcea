package com.nd.ele.android.hightech.data.model;

import java.io.Serializable;

/**
 * A question's answer result on the score page (see AnswerStatusConverter).
 */
public class AnswerScoreInfo implements Serializable {
    private int result;
    private String questionId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
