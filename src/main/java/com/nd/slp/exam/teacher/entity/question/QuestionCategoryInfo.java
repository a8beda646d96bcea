/*
 * Jackson-bound category definition: a display title plus lists of question identity strings and
 * answer status strings belonging to it. Unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.question;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 题目类别信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionCategoryInfo implements Serializable {
    private static final long serialVersionUID = -6065456693690531964L;
    /**
     * 显示的标题
     */
    private String title;
    /**
     * 题目类别标识
     */
    private List<String> question_identities;
    /**
     * 答案状态标识
     */
    private List<String> question_status;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Both lists hold plain strings and come back as stored, null when the key was absent.
     */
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
