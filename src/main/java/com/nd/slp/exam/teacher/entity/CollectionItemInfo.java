/*
 * Jackson-mapped record tying an owner to a session and a question, with a type string; all four
 * are plain strings with getters and setters, and unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * One collected answer: who collected it, the session and question, and the kind of collection.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CollectionItemInfo implements Serializable {
    private String owner;
    private String session_id;
    private String question_id;
    /**
     * Free text; no set of values is checked here.
     */
    private String type;

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
