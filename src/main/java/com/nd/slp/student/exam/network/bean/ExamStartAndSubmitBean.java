/*
 * Serializable holder of three string fields with a plain getter and setter each. The date and the
 * status stay raw strings: nothing parses or checks them, so any format the source gives is passed
 * on as it is.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 开始或交卷的结果：会话、开考时间与状态
 */
public class ExamStartAndSubmitBean implements Serializable {
    private String session_id;
    private String start_exam_date;
    private String status;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getStart_exam_date() {
        return start_exam_date;
    }

    public void setStart_exam_date(String start_exam_date) {
        this.start_exam_date = start_exam_date;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
