/*
 * Jackson-mapped summary of a paper, whose fields are public and also behind getters and setters.
 * Field names follow the JSON keys, but several accessor names do not: getReportStatus,
 * getTaskStatus, isTop and the is_ getters. The int report_status can be compared with
 * ReportStatus.value(), whose values are 1 and 2.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * A paper given to classes as an exam, as the mark list shows it: its ids, title, type, dates, counts of students, marking mode and status, and its report's status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PaperInfo implements Serializable {
    /**
     * id and paper_id are separate keys; nothing here links them.
     */
    public String id;
    public String paper_id;
    public String title;
    public String test_type;
    public String course;
    /**
     * Holds both a single class_id and a class_ids list; neither fills the other.
     */
    public String class_id;
    public List<String> class_ids;
    public String status;
    public String display_status;
    public String mark_mode;
    /**
     * Declared as java.util.Date, so the mapper must convert the JSON date values.
     */
    public Date start_date;
    public Date end_date;
    public String school_year;
    public String report_grade;
    /**
     * joining_count, submit_count and mark_count are independent ints that stay 0 when their keys
     * are absent; nothing here keeps any order between them.
     */
    public int joining_count;
    public int submit_count;
    public int mark_count;
    /**
     * Holds the number ReportStatus names, 1 for Creating and 2 for Created; it stays 0 when the
     * key is absent.
     */
    public int report_status;
    public int task_status;
    /**
     * These booleans stay false when the JSON lacks them.
     */
    public boolean is_end;
    public boolean is_disabled;
    public boolean is_all_reported;
    public boolean top;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }

    public String getCourse() {
        return course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public List<String> getClass_ids() {
        return class_ids;
    }

    public void setClass_ids(List<String> class_ids) {
        this.class_ids = class_ids;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getDisplay_status() {
        return display_status;
    }

    public void setDisplay_status(String display_status) {
        this.display_status = display_status;
    }

    public String getMark_mode() {
        return mark_mode;
    }

    public void setMark_mode(String mark_mode) {
        this.mark_mode = mark_mode;
    }

    public Date getStart_date() {
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    public String getSchool_year() {
        return school_year;
    }

    public void setSchool_year(String school_year) {
        this.school_year = school_year;
    }

    public String getReport_grade() {
        return report_grade;
    }

    public void setReport_grade(String report_grade) {
        this.report_grade = report_grade;
    }

    public int getJoining_count() {
        return joining_count;
    }

    public void setJoining_count(int joining_count) {
        this.joining_count = joining_count;
    }

    public int getSubmit_count() {
        return submit_count;
    }

    public void setSubmit_count(int submit_count) {
        this.submit_count = submit_count;
    }

    public int getMark_count() {
        return mark_count;
    }

    public void setMark_count(int mark_count) {
        this.mark_count = mark_count;
    }

    /**
     * Named without the underscore, unlike setReport_status; both read and write report_status.
     */
    public int getReportStatus() {
        return report_status;
    }

    public void setReport_status(int report_status) {
        this.report_status = report_status;
    }

    /**
     * Named without the underscore, unlike setTask_status; both use task_status.
     */
    public int getTaskStatus() {
        return task_status;
    }

    public void setTask_status(int task_status) {
        this.task_status = task_status;
    }

    /**
     * Keeps the field's own name, with no get prefix.
     */
    public boolean is_end() {
        return is_end;
    }

    public void setIs_end(boolean is_end) {
        this.is_end = is_end;
    }

    public boolean is_disabled() {
        return is_disabled;
    }

    public void setIs_disabled(boolean is_disabled) {
        this.is_disabled = is_disabled;
    }

    public boolean is_all_reported() {
        return is_all_reported;
    }

    public void setIs_all_reported(boolean is_all_reported) {
        this.is_all_reported = is_all_reported;
    }

    /**
     * The one boolean getter in bean form; it reads the field top.
     */
    public boolean isTop() {
        return top;
    }

    public void setTop(boolean top) {
        this.top = top;
    }
}
