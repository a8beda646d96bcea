/*
 * Jackson-bound description of one question: id, location string, complex body and explanation,
 * type code, sub-items and a subjective flag. Unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 单个题目的信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionInfo implements Serializable {
    private static final long serialVersionUID = 5568473331810943576L;
    /**
     * 题目id
     */
    private String id;
    /**
     * 题目为第几套试卷的第几题
     * 	格式为：复合题ID_小题号_版本号 如：61160581-1112-4f6b-bdb2-8c8d9ac1fe52_6_v6
     */
    private String location;
    /**
     * paper module 定义的复合题正文
     */
    private String complex_body;
    /**
     * paper module 定义的复合题解析
     */
    private String complex_explanation;

    /**
     * 题目类型
     */
    private int question_type;

    /**
     * 子题目列表
     */
    private List<QuestionItemInfo> sub_items;

    /**
     * Jackson maps this field through isSubjective and setSubjective to a subjective key, and it
     * stays false when the key is absent.
     */
    private boolean subjective;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The location is kept exactly as given; this class does not split it into the compound id,
     * sub-question number and version that its field comment describes.
     */
    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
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

    /**
     * Sub-items come back as the stored list, in the order received, or null when the key was
     * absent.
     */
    public List<QuestionItemInfo> getSub_items() {
        return sub_items;
    }

    public void setSub_items(List<QuestionItemInfo> sub_items) {
        this.sub_items = sub_items;
    }

    /**
     * The type is a raw int, and this class attaches no meaning to its values.
     */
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
}
