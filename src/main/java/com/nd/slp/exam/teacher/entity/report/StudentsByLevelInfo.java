/*
 * Jackson bean of six string fields describing one exam for one class and course, read from keys
 * that match the underscored field names. Unknown keys are skipped, and any key that is absent
 * leaves its field null.
 */
package com.nd.slp.exam.teacher.entity.report;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;

/**
 * The students of one level of a unit test report.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StudentsByLevelInfo implements Serializable {
    private String exam_id;
    private String exam_name;
    /**
     * Kept as a String, like uts_status below, so code comparing it must compare text and not
     * numbers.
     */
    private String test_type;
    private String class_id;
    private String course;
    /**
     * A status string with no set of allowed values in this class; callers decide which texts they
     * accept.
     */
    private String uts_status;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public void setExam_name(String exam_name) {
        this.exam_name = exam_name;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getUts_status() {
        return uts_status;
    }

    public void setUts_status(String uts_status) {
        this.uts_status = uts_status;
    }
}
