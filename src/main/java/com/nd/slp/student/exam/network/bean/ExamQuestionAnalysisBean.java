/*
 * ExamQuestionAnalysisBean is a serializable holder for one question's analysis: its id, its
 * complex body and explanation strings, a numeric question type, a subjective flag, and a list of
 * ExamQuestionAnalysisSubBean entries for its sub-items. It has no logic; readers get exactly what
 * was set, including null for missing strings and lists.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

public class ExamQuestionAnalysisBean implements Serializable {

    private static final long serialVersionUID = -3771557834802279246L;

    private String id;
    private String complex_body;
    private String complex_explanation;
    private int question_type;
    /**
     * A flag supplied with the data; this class does not derive it from question_type.
     */
    private boolean subjective;

    /**
     * May be null when no sub-items were supplied, since nothing here initializes it; callers
     * should check before iterating.
     */
    private List<ExamQuestionAnalysisSubBean> sub_items;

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

    public List<ExamQuestionAnalysisSubBean> getSub_items() {
        return sub_items;
    }

    public void setSub_items(List<ExamQuestionAnalysisSubBean> sub_items) {
        this.sub_items = sub_items;
    }
}
