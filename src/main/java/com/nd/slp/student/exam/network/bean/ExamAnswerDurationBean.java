/*
 * Carries one long answer_duration value and is sent as the body of putAnswerDuration.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * Exam 每道题目作答所用时长上传参数
 */
public class ExamAnswerDurationBean implements Serializable {

    private static final long serialVersionUID = -987657943559647654L;

    private long answer_duration;

    public long getAnswer_duration() {
        return answer_duration;
    }

    public void setAnswer_duration(long answer_duration) {
        this.answer_duration = answer_duration;
    }
}
