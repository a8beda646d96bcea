/*
 * Bean holding one list of strings for error questions, which may be null.
 */
package com.nd.slp.student.network.bean;

import java.util.List;

public class BaseBean {

    private List<String> error_questions;

    public List<String> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<String> error_questions) {
        this.error_questions = error_questions;
    }
}
