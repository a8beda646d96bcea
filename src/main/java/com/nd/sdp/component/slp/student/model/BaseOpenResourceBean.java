/*
 * Holds a quota's identifiers, title, standard rate and status, and the list of wrong questions.
 * Every field is private and has only a getter, so values reach it by other means than setters.
 */
package com.nd.sdp.component.slp.student.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What the report page's script hands on to open a quota's resources or its wrong questions.
 */
public class BaseOpenResourceBean {

    private String id;

    private String exam_id;

    private String course;

    private String code;

    private String title;

    private String quota_code;

    /**
     * A primitive, so it reads 0.0 until something assigns it.
     */
    private double uts_rate;

    private String uts_status;

    /**
     * Starts as an empty list, so getError_questions returns an empty list rather than null until
     * the field is reassigned.
     */
    private List<ErrorQuestion> error_questions = new ArrayList<>();

    public String getId() {
        return id;
    }

    public String getExam_id() {
        return exam_id;
    }

    public String getCourse() {
        return course;
    }

    public String getCode() {
        return code;
    }

    public String getTitle() {
        return title;
    }

    public String getQuota_code() {
        return quota_code;
    }

    public double getUts_rate() {
        return uts_rate;
    }

    public String getUts_status() {
        return uts_status;
    }

    public List<ErrorQuestion> getError_questions() {
        return error_questions;
    }
}
