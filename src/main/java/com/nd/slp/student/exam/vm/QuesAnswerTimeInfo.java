/*
 * The three ids are assigned only in the constructor and have no getters; only useTime can be read
 * or changed, and it stays 0 until setUseTime is called.
 */
package com.nd.slp.student.exam.vm;

/**
 * 一道题的作答用时（毫秒），交卷时随 ExamAnswerTimeInfo 一并提交
 */
public class QuesAnswerTimeInfo {
    private String examId;
    private String questionId;
    private String sessionId;
    private long useTime;

    public QuesAnswerTimeInfo(String examId, String questionId, String sessionId) {
        this.examId = examId;
        this.questionId = questionId;
        this.sessionId = sessionId;
    }

    public long getUseTime() {
        return useTime;
    }

    public void setUseTime(long useTime) {
        this.useTime = useTime;
    }
}
