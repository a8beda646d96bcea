/*
 * Holds an exam's detail as read from JSON, each field named by its snake_case key; it is
 * Serializable, so it can travel in a Bundle or an Intent.
 */
package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * An exam's detail: its id, the user's session and paper, and whether its analysis may be seen.
 */
public class ExamDetail implements Serializable {
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("analysis_allowed")
    private boolean analysisAllowed;
    @JsonProperty("user_exam_data")
    private UserExamData userExamData;

    public String getExamId() {
        return examId;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Session and user data are the only fields with setters, so only they can change after the
     * detail is read.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public boolean isAnalysisAllowed() {
        return analysisAllowed;
    }

    public UserExamData getUserExamData() {
        return userExamData;
    }

    public void setUserExamData(UserExamData userExamData) {
        this.userExamData = userExamData;
    }
}
