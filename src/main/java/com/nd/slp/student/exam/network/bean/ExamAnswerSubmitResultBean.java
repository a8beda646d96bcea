/*
 * Holds a single submitable flag, which stays false unless a setter or a deserializer sets it.
 */
package com.nd.slp.student.exam.network.bean;

import java.io.Serializable;

/**
 * 考试/评测预提交结果数据
 */
public class ExamAnswerSubmitResultBean implements Serializable {

    private static final long serialVersionUID = -2119994924463454141L;

    private boolean submitable;

    public boolean isSubmitable() {
        return submitable;
    }

    public void setSubmitable(boolean submitable) {
        this.submitable = submitable;
    }
}
