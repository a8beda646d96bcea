package com.nd.sdp.courseware.exercise.oral.bean;

/**
 * The page's init message for a spoken question: its id, and whether it is evaluated or only recorded.
 */
public class InitSpokenData {
    private String questionId;
    private boolean needEvaluating;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public boolean isNeedEvaluating() {
        return needEvaluating;
    }

    public void setNeedEvaluating(boolean needEvaluating) {
        this.needEvaluating = needEvaluating;
    }
}
