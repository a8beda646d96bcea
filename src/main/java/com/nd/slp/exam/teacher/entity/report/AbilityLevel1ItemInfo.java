/*
 * Carries one ability-level entry of a report, filled by Jackson with unknown keys skipped. It
 * holds a code string, the QuestionIdInfo list in error_questions and a float rate, and is
 * Serializable so it can be passed whole between components.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class AbilityLevel1ItemInfo implements Serializable{
    private static final long serialVersionUID = -886002135302132474L;
    private String code;
    private List<QuestionIdInfo> error_questions;
    /**
     * Primitive float, so a missing rate reads as 0.0f and cannot be told from a rate sent as
     * zero.
     */
    private float rate;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<QuestionIdInfo> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<QuestionIdInfo> error_questions) {
        this.error_questions = error_questions;
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
