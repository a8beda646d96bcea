/*
 * Holds seven text fields that describe a question a student means to ask, filled through setters
 * only, with no getter declared. @JsonIgnoreProperties lets Jackson skip unknown names when
 * reading JSON into this type.
 */
package com.nd.slp.faq.network.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * What a student means to ask, sent to the recommendation service to find similar questions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Intention implements Serializable {

    private String subject;
    private String section;
    private String question_title;
    private String question_content;
    /**
     * The ability and concept ids are plain strings; nothing here checks their format or that they
     * agree with concept_name.
     */
    private String ability_id;
    private String concept_id;
    private String concept_name;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setSection(String section) {
        this.section = section;
    }

    public void setQuestion_title(String question_title) {
        this.question_title = question_title;
    }

    public void setQuestion_content(String question_content) {
        this.question_content = question_content;
    }

    public void setAbility_id(String ability_id) {
        this.ability_id = ability_id;
    }

    public void setConcept_id(String concept_id) {
        this.concept_id = concept_id;
    }

    public void setConcept_name(String concept_name) {
        this.concept_name = concept_name;
    }
}
