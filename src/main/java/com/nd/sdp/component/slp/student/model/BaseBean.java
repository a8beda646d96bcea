package com.nd.sdp.component.slp.student.model;

import java.util.List;

/**
 * Package-private base bean holding a list of error_questions strings; ResCatalogItem extends it
 * and inherits the list with its accessors.
 */
class BaseBean {
    private List<String> error_questions;

    public List<String> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<String> error_questions) {
        this.error_questions = error_questions;
    }
}
