/*
 * One student's attempt at an exam: exam id, session id, an integer status and a
 * StuExamInfo_UserData with scores, times and the paper. Unknown JSON keys are ignored. The nested
 * user data and its PaperSummaryInfo are also Serializable, so the whole object can be serialized.
 */
package com.nd.slp.exam.teacher.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * 学生考试信息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StuExamInfo implements Serializable {
    private static final long serialVersionUID = 909384239584883313L;

    private String exam_id;

    private String session_id;

    /**
     * Primitive int, so an absent status reads as 0.
     */
    private int status;

    /**
     * Null when the payload has no user_data; callers must check before reading scores or the
     * paper.
     */
    private StuExamInfo_UserData user_data;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public StuExamInfo_UserData getUser_data() {
        return user_data;
    }

    public void setUser_data(StuExamInfo_UserData user_data) {
        this.user_data = user_data;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
