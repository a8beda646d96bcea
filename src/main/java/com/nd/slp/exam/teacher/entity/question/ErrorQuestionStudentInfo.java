/*
 * Jackson bean that pairs one student, named by user_id, real_name and session_id, with a list of
 * QuestionIdInfo wrappers. The list holds one wrapper per question id. The keys follow the
 * underscored field names.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.List;

/**
 * A student with the questions he answered wrong.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorQuestionStudentInfo implements Serializable {
    private String user_id;
    private String real_name;
    private String session_id;
    /**
     * The setter keeps the caller's list itself, with no copy, so later changes to that list show
     * through getError_questions. The field stays null, not empty, when the key is absent.
     */
    private List<QuestionIdInfo> error_questions;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public List<QuestionIdInfo> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<QuestionIdInfo> error_questions) {
        this.error_questions = error_questions;
    }
}
