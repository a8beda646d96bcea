/*
 * Holds one question as received from JSON: an id, body and explanation text, an integer question
 * type, a subjective flag and an optional list of sub-items, with unknown keys ignored. It is
 * plain state, and nothing here checks that question_type and subjective agree or that sub_items
 * is non-null.
 */
package com.nd.android.slp.doubleteacher.model.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;
import com.nd.slp.exam.teacher.entity.question.QuestionItemInfo;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionInfo implements Serializable{

    private String id;

    /**
     * The body and explanation are kept as raw strings, with no parsing or escaping in this class.
     */
    private String complex_body;

    private String complex_explanation;

    private int question_type;

    private boolean subjective;

    /**
     * Stays null when the key is absent, so callers that iterate over it must handle that case.
     */
    private List<QuestionItemInfo> sub_items;

    public QuestionInfo() {
        super();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getComplex_body() {
        return complex_body;
    }

    public void setComplex_body(String complex_body) {
        this.complex_body = complex_body;
    }

    public String getComplex_explanation() {
        return complex_explanation;
    }

    public void setComplex_explanation(String complex_explanation) {
        this.complex_explanation = complex_explanation;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public boolean isSubjective() {
        return subjective;
    }

    public void setSubjective(boolean subjective) {
        this.subjective = subjective;
    }

    public List<QuestionItemInfo> getSub_items() {
        return sub_items;
    }

    public void setSub_items(List<QuestionItemInfo> sub_items) {
        this.sub_items = sub_items;
    }
}
