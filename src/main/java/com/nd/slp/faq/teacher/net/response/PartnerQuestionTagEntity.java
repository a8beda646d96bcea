/*
 * Holds one knowledge tag of a question as parsed from JSON: its knowledge code and its display
 * name. Unknown properties are ignored.
 */
package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * A knowledge tag of a question.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PartnerQuestionTagEntity implements Serializable {

    /**
     * knowledge_code keeps the JSON key's snake_case spelling, and its getter and setter bind that
     * key.
     */
    private String knowledge_code;
    private String name;

    public String getKnowledge_code() {
        return knowledge_code;
    }

    public void setKnowledge_code(String knowledge_code) {
        this.knowledge_code = knowledge_code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
