/*
 * Serializable holder of one entry's ids, type, name, dates and the full question object, each
 * field with a plain getter and setter and no logic between them.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 错题本的一道错题
 */
public class ExamWrongAnswerItemBean implements Serializable {
    private String exam_id;
    private String exam_session_id;
    private String question_id;
    /**
     * An int, so it reads 0 when never set; nothing here maps it to named types.
     */
    private int question_type;
    /**
     * The only camelCase field, so a library that maps JSON keys by field name expects the key
     * examName here, not exam_name.
     */
    private String examName;
    /**
     * Both dates are kept as unparsed strings; nothing here orders or compares them.
     */
    private String create_date;
    private String update_date;
    /**
     * Java serialization of a bean whose question is non-null fails unless ExamQuestionBean is
     * itself Serializable, because the nested object is written along with this one.
     */
    private ExamQuestionBean question;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_session_id() {
        return exam_session_id;
    }

    public void setExam_session_id(String exam_session_id) {
        this.exam_session_id = exam_session_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_type() {
        return question_type;
    }

    public void setQuestion_type(int question_type) {
        this.question_type = question_type;
    }

    public String getExamName() {
        return examName;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(String update_date) {
        this.update_date = update_date;
    }

    public ExamQuestionBean getQuestion() {
        return question;
    }

    public void setQuestion(ExamQuestionBean question) {
        this.question = question;
    }
}
