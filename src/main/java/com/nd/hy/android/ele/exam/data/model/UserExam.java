package com.nd.hy.android.ele.exam.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * A user's exam as the service creates it: its session and the user's paper.
 */
public class UserExam implements Serializable {
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("user_exam_data")
    private UserExamData userExamData;

    public String getSessionId() {
        return sessionId;
    }

    public UserExamData getUserExamData() {
        return userExamData;
    }
}
