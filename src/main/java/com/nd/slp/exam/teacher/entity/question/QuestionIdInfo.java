/*
 * Jackson bean wrapping a single question id string, so that lists of ids serialize as objects
 * with a "question_id" key.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A question id, as the report pages list them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionIdInfo implements Serializable {
    private String question_id;

    /**
     * Jackson needs this no-argument constructor to build the object before it calls
     * setQuestion_id. Because the one-argument constructor exists, Java adds no default
     * constructor, so removing this one breaks reading from JSON.
     */
    public QuestionIdInfo() {
    }

    public QuestionIdInfo(String question_id) {
        this.question_id = question_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }
}
