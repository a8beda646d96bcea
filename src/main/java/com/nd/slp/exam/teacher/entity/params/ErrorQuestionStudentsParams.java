/*
 * Serializable parameter bundle naming an exam, a class name and the wrong questions of each
 * student as ErrorQuestionStudentInfo entries. It has no ignoreUnknown annotation, unlike its
 * neighbours, so whether extra JSON keys are tolerated depends on the mapper's settings.
 */
package com.nd.slp.exam.teacher.entity.params;

import com.nd.slp.exam.teacher.entity.question.ErrorQuestionStudentInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 学生错题参数
 */
public class ErrorQuestionStudentsParams implements Serializable {
    private static final long serialVersionUID = 823230914364951116L;
    /**
     * 考试Id
     */
    private String exam_id;
    /**
     * 班级名称
     */
    private String class_name;
    /**
     * 学生错题列表
     */
    private List<ErrorQuestionStudentInfo> student_error_questions;

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    /**
     * Returns the held list itself, which is null until set, so check it before iterating.
     */
    public List<ErrorQuestionStudentInfo> getStudent_error_questions() {
        return student_error_questions;
    }

    public void setStudent_error_questions(List<ErrorQuestionStudentInfo> student_error_questions) {
        this.student_error_questions = student_error_questions;
    }

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }
}
