/*
 * Bean carrying an exam_id and a test_type string through getters and setters, with no check on
 * either value.
 */
package com.nd.sdp.component.slp.student.model;

/**
 * 开始随堂测
 */

public class OpenAnswerExamBean {

    private String exam_id;
    private String test_type;

    public String getExam_id() {
        return exam_id;
    }

    public void setExam_id(String exam_id) {
        this.exam_id = exam_id;
    }

    public String getTest_type() {
        return test_type;
    }

    public void setTest_type(String test_type) {
        this.test_type = test_type;
    }
}
