/*
 * Describes one question by id, an int type code, a complex body, a location, a version and its
 * sub-items, each an ExamQuestionSubBean with its own type, body, options and score. It has plain,
 * Serializable accessors and no logic.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 一道题：题型、复合题干与小题
 */
public class ExamQuestionBean implements Serializable {
    private String id;
    /**
     * An int code with no mapping or check in this class; each sub-item carries its own type as
     * well.
     */
    private int question_type;
    private String complex_body;
    private String location;
    /**
     * Held apart from id; this class does not combine the two.
     */
    private int version;
    /**
     * Null until set; a question without sub-items may arrive as null or as an empty list.
     */
    private List<ExamQuestionSubBean> sub_items;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getComplex_body() {
        return complex_body;
    }

    public void setComplex_body(String complex_body) {
        this.complex_body = complex_body;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public List<ExamQuestionSubBean> getSub_items() {
        return sub_items;
    }

    public void setSub_items(List<ExamQuestionSubBean> sub_items) {
        this.sub_items = sub_items;
    }
}
