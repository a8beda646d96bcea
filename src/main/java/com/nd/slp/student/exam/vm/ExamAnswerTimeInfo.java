/*
 * Holds timing records for the questions of one exam session, keyed by string, and adds them up
 * into a single time to send when the paper is handed in.
 */
package com.nd.slp.student.exam.vm;

import java.util.Map;

/**
 * 用来给用户交卷的时候，提交用时数据
 */

public class ExamAnswerTimeInfo {
    private String examId;
    private String sessionId;

    private Map<String, QuesAnswerTimeInfo> quesAnswerTimeInfoMap;


    public ExamAnswerTimeInfo() {
    }

    public ExamAnswerTimeInfo(String examId, String sessionId) {
        this.examId = examId;
        this.sessionId = sessionId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public Map<String, QuesAnswerTimeInfo> getQuesAnswerTimeInfoMap() {
        return quesAnswerTimeInfoMap;
    }

    public void setQuesAnswerTimeInfoMap(Map<String, QuesAnswerTimeInfo> quesAnswerTimeInfoMap) {
        this.quesAnswerTimeInfoMap = quesAnswerTimeInfoMap;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * 统计所有时间
     */
    public long getUseTime() {

        // A null map gives 0.
        long useTime = 0;

        if (quesAnswerTimeInfoMap != null) {
            for (QuesAnswerTimeInfo quesAnswerTimeInfo : quesAnswerTimeInfoMap.values()) {
                useTime += quesAnswerTimeInfo.getUseTime();
            }
        }

        // The sum is divided by 1000 with integer truncation; for example, records of 1500 and
        // 2700 sum to 4200 and give 4.
        return useTime / 1000;

    }


}
