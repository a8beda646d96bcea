package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * The page's release message: the question whose evaluation callback is let go.
 */
public class ReleaseData {
    private String questionId;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }
}
