/*
 * GeneralRepItemBean is a serializable entry for one general report in a list: its position
 * number, id and name, the grade, class and education period it covers, its creation date as a raw
 * string, whether its run succeeded, and a free-text remark. It holds no logic, and every field is
 * set and read independently.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

public class GeneralRepItemBean implements Serializable {

    private static final long serialVersionUID = 6770429714738061683L;

    /**
     * A plain int taken as supplied; this class neither assigns nor checks it for gaps or
     * duplicates.
     */
    private int sequence_number;
    private String general_report_id;
    private String general_report_name;
    private String grade;
    private String class_id;
    private String edu_period;
    /**
     * Kept as an unparsed string, so sorting by this field compares text, not dates.
     */
    private String create_date;
    /**
     * A primitive boolean, so when the key is absent it keeps its default of false, which reads
     * the same as a failed run.
     */
    private boolean run_success;

    private String remark;

    public int getSequence_number() {
        return sequence_number;
    }

    public void setSequence_number(int sequence_number) {
        this.sequence_number = sequence_number;
    }

    public String getGeneral_report_id() {
        return general_report_id;
    }

    public void setGeneral_report_id(String general_report_id) {
        this.general_report_id = general_report_id;
    }

    public String getGeneral_report_name() {
        return general_report_name;
    }

    public void setGeneral_report_name(String general_report_name) {
        this.general_report_name = general_report_name;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getEdu_period() {
        return edu_period;
    }

    public void setEdu_period(String edu_period) {
        this.edu_period = edu_period;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public boolean isRun_success() {
        return run_success;
    }

    public void setRun_success(boolean run_success) {
        this.run_success = run_success;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
