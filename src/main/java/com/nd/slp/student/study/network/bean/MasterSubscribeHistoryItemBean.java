/*
 * Holds one history entry with getters only and no setters, so the fields are filled from outside.
 * Every value except the attachments is kept as text, including the date, the start and end times
 * and the status, so callers do any parsing or comparison themselves.
 */
package com.nd.slp.student.study.network.bean;

import com.nd.sdp.slp.sdk.network.bean.AttachmentBean;

import java.util.List;

/**
 * One subscription of the history: the teacher, the day and time range, its status and the
 * student's reason with its attachments.
 */
public class MasterSubscribeHistoryItemBean {
    private String subscribe_date;
    private String course;
    private String teacher_id;
    private String teacher_real_name;
    private String professional_title;
    private String start_time;
    private String end_time;
    private String school_id;
    private String school_name;
    private String status;
    private String subscribe_reason;
    /**
     * This list has no initializer, so it stays null unless filled in. The items list of
     * MasterSubscribeHistoryBean, by contrast, starts as an empty list.
     */
    private List<AttachmentBean> attachments;

    public String getSubscribe_date() {
        return subscribe_date;
    }

    public String getCourse() {
        return course;
    }

    public String getTeacher_id() {
        return teacher_id;
    }

    public String getTeacher_real_name() {
        return teacher_real_name;
    }

    public String getProfessional_title() {
        return professional_title;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getSchool_id() {
        return school_id;
    }

    public String getSchool_name() {
        return school_name;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscribe_reason() {
        return subscribe_reason;
    }

    public List<AttachmentBean> getAttachments() {
        return attachments;
    }
}
