/*
 * Jackson bean holding the arguments of a paper preview: four strings and a list of QuestionIdInfo
 * wrappers. The JSON keys match the underscored field names, and unknown keys are skipped. The
 * list is kept by reference, so the caller and this object share it.
 */
package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;

import java.util.List;

/**
 * The questions of a paper to preview: the exam, the paper, its title, the questions and the one to show first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionParams implements Serializable {
    private String exam_id;
    private String paper_id;
    private String title;
    /**
     * A single id kept apart from the questions list; nothing in this class checks that the id
     * appears in that list.
     */
    private String question_id;
    /**
     * Each element wraps one id in its own object, so the JSON form is [{"question_id": ...}] and
     * not bare strings. The list stays null when the key is missing.
     */
    private List<QuestionIdInfo> questions;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getPaper_id() {
        return paper_id;
    }

    public void setPaper_id(String paper_id) {
        this.paper_id = paper_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public List<QuestionIdInfo> getQuestions() {
        return questions;
    }

    public void setQuestions(List<QuestionIdInfo> questions) {
        this.questions = questions;
    }
}
