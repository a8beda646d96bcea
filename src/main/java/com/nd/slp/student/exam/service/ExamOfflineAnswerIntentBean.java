/*
 * Immutable serializable triple of ids: each is set once in the constructor and only read
 * afterwards, so every holder sees the values the instance was built with.
 */
package com.nd.slp.student.exam.service;

import java.io.Serializable;

/**
 * 离线保存的一份作答：所属考试、考试会话与题目（题目为空时指整场考试）
 */
public class ExamOfflineAnswerIntentBean implements Serializable {
    private final String examId;
    private final String examSessionId;
    private final String questionId;

    public ExamOfflineAnswerIntentBean(String examId, String examSessionId, String questionId) {
        this.examId = examId;
        this.examSessionId = examSessionId;
        this.questionId = questionId;
    }

    public String getExamId() {
        return examId;
    }

    public String getExamSessionId() {
        return examSessionId;
    }

    public String getQuestionId() {
        return questionId;
    }
}
