/*
 * A flat, Serializable record of one exam in the student's list: ids, title, status, course, test
 * type, dates, session ids, time, score, ability level and a disabled flag. The fields use
 * snake_case names, and the getters and setters keep those names, as in getExam_session_id.
 * Status, dates and level are stored as strings and are never parsed or checked here.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 学生考试列表中的一场考试
 */
public class ExamListItemBean implements Serializable {
    /**
     * Public with no getter or setter, unlike the other fields, so code reads and writes it
     * directly.
     */
    public String paper_id;
    private String id;
    private String title;
    private String status;
    private String course;
    private String test_type;
    /**
     * Start, end and exam start dates are unparsed strings; this class does no ordering or
     * comparison.
     */
    private String start_date;
    private String end_date;
    private String start_exam_date;
    /**
     * Two separate session ids are kept, one for the exam and one for the report, and each may be
     * null.
     */
    private String exam_session_id;
    private String report_session_id;
    /**
     * Kept as an int; this class sets no unit or range.
     */
    private int exam_time;
    /**
     * Defaults to 0.0, so an exam with no score set reads the same as a real score of zero.
     */
    private double score;
    private String ability_level;
    private boolean is_disabled;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getStart_date() {
        return start_date;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public String getStart_exam_date() {
        return start_exam_date;
    }

    public void setStart_exam_date(String start_exam_date) {
        this.start_exam_date = start_exam_date;
    }

    public String getExam_session_id() {
        return exam_session_id;
    }

    public void setExam_session_id(String exam_session_id) {
        this.exam_session_id = exam_session_id;
    }

    public String getReport_session_id() {
        return report_session_id;
    }

    public void setReport_session_id(String report_session_id) {
        this.report_session_id = report_session_id;
    }

    public int getExam_time() {
        return exam_time;
    }

    public void setExam_time(int exam_time) {
        this.exam_time = exam_time;
    }

    public double getScore() {
        return score;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public String getAbility_level() {
        return ability_level;
    }

    public void setAbility_level(String ability_level) {
        this.ability_level = ability_level;
    }

    /**
     * Read through is_disabled() and written through setIs_disabled; it defaults to false.
     */
    public boolean is_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(boolean is_disabled) {
        this.is_disabled = is_disabled;
    }
}
