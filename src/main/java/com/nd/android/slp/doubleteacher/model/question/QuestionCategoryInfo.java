/*
 * Holds a titled group of question identity strings together with a list of status strings,
 * deserialized by Jackson with unknown keys ignored.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionCategoryInfo implements Serializable{

    private String title;

    /**
     * Setters keep the passed list object itself, so changes made through either reference are
     * visible through the other. Both lists stay null when their key is absent.
     */
    private List<String> question_identities;

    private List<String> question_status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<String> getQuestion_identities() {
        return question_identities;
    }

    public void setQuestion_identities(List<String> question_identities) {
        this.question_identities = question_identities;
    }

    public List<String> getQuestion_status() {
        return question_status;
    }

    public void setQuestion_status(List<String> question_status) {
        this.question_status = question_status;
    }

}
