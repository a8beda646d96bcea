/*
 * Holds a list of error question strings for subclasses such as the course rate bean to inherit.
 */
package com.nd.sdp.slp.datastore.bean;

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
