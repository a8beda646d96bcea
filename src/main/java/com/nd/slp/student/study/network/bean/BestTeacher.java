/*
 * Holds one teacher record as seven String fields, each read and written through its own getter
 * and setter with no checks or conversion. The constructor sets no field, so every field stays
 * null until its setter runs, and a later set simply overwrites the earlier value.
 */
package com.nd.slp.student.study.network.bean;

import com.nd.sdp.imapp.fix.Hack;

/**
 * 最热门名师
 */

public class BestTeacher {
    /**
     * One entry from getBestTeacher. Every field is a String, ids and counts alike.
     */
    private String teacher_id;
    private String teacher_name;
    private String course;
    private String school_name;
    /**
     * The three counts are text, not numbers, so parse them before comparing: as text "9" sorts
     * after "10".
     */
    private String micro_course_count;
    private String guide_student_count;
    private String accepted_count;

    public BestTeacher() {
        // Boolean.FALSE unboxes to false, so the print never runs, but the class literal still
        // makes this constructor refer to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(String teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getSchool_name() {
        return school_name;
    }

    public void setSchool_name(String school_name) {
        this.school_name = school_name;
    }

    /**
     * Returns the stored text as is, possibly null or non-numeric, so callers that parse it must
     * handle both cases.
     */
    public String getMicro_course_count() {
        return micro_course_count;
    }

    public void setMicro_course_count(String micro_course_count) {
        this.micro_course_count = micro_course_count;
    }

    public String getGuide_student_count() {
        return guide_student_count;
    }

    public void setGuide_student_count(String guide_student_count) {
        this.guide_student_count = guide_student_count;
    }

    public String getAccepted_count() {
        return accepted_count;
    }

    /**
     * Stores the value unchanged; an empty string is kept rather than turned into null.
     */
    public void setAccepted_count(String accepted_count) {
        this.accepted_count = accepted_count;
    }
}
