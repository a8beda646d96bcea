/*
 * Jackson bean for one sub question. It holds two int type codes, the strings sq_code, body,
 * answer and explanation, a list of option texts and a list of ScoreStandardInfo entries. When the
 * JSON lacks a key, an int field stays 0 and a string or list field stays null. Unknown keys are
 * skipped, and both lists are stored as passed, with no copy.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * A sub question of a paper's question: its type, its code in the scoring standards, its text,
 * options, answer and explanation, and its scoring standards.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionItemInfo implements Serializable {
    /**
     * A plain int with no range check here; an absent key gives 0, which looks the same as a type
     * sent as 0.
     */
    private int question_type;
    /**
     * A second int code, independent of question_type; nothing in this class ties the two values
     * together.
     */
    private int custom_question_type;
    private String sq_code;
    private String body;
    /**
     * Option texts kept in their list order; the field is null, not an empty list, when the key is
     * absent.
     */
    private List<String> options;
    private String answer;
    private String explanation;
    /**
     * The JSON key is "items" even though the list holds ScoreStandardInfo entries; the setter
     * keeps the caller's list by reference.
     */
    private List<ScoreStandardInfo> items;

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public int getCustom_question_type() {
        return custom_question_type;
    }

    public void setCustom_question_type(int custom_question_type) {
        this.custom_question_type = custom_question_type;
    }

    public String getSq_code() {
        return sq_code;
    }

    public void setSq_code(String sq_code) {
        this.sq_code = sq_code;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public List<String> getOptions() {
        return options;
    }

    public void setOptions(List<String> options) {
        this.options = options;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getExplanation() {
        return explanation;
    }

    public void setExplanation(String explanation) {
        this.explanation = explanation;
    }

    public List<ScoreStandardInfo> getItems() {
        return items;
    }

    public void setItems(List<ScoreStandardInfo> items) {
        this.items = items;
    }
}
