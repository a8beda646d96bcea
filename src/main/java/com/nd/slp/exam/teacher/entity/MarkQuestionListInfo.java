/*
 * Pairs a session id with a list of question ids, either read by Jackson or built with the
 * two-argument constructor.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * The questions of one student's session that a batch marking completes.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MarkQuestionListInfo implements Serializable {
    private String session_id;
    private List<String> question_ids;

    /**
     * Kept for Jackson, which builds the object empty and then fills it through the setters.
     */
    public MarkQuestionListInfo() {
    }

    public MarkQuestionListInfo(String session_id, List<String> question_ids) {
        this.session_id = session_id;
        // Stores the caller's list reference, so later changes to that list show here.
        this.question_ids = question_ids;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public List<String> getQuestion_ids() {
        return question_ids;
    }

    public void setQuestion_ids(List<String> question_ids) {
        this.question_ids = question_ids;
    }
}
