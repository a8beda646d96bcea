/*
 * Jackson-bound holder that pairs one class id with the marking records of that class's students.
 * Unknown JSON keys are skipped, and the snake_case fields match the JSON keys through their
 * getters and setters.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * 班级的学生批改情况类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ClassStuMarkInfo implements Serializable {
    private static final long serialVersionUID = 5216139399727451099L;
    private String class_id;
    /**
     * 学生批改情况列表
     */
    private List<BaseStuMarkInfo> student_exam_datas;

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    /**
     * Returns the stored list itself, which is null until it is set, so changes a caller makes to
     * it show up in this object.
     */
    public List<BaseStuMarkInfo> getStudent_exam_datas() {
        return student_exam_datas;
    }

    public void setStudent_exam_datas(List<BaseStuMarkInfo> student_exam_datas) {
        this.student_exam_datas = student_exam_datas;
    }

}
