/*
 * Serializable holder that keeps an exam id, an exam session id, an answer bean and a question
 * bean together as one object. It has getters and setters only, with no validation.
 */
package com.nd.slp.student.exam.service;

import com.nd.slp.student.exam.network.bean.ExamAnswerBean;
import com.nd.slp.student.exam.network.bean.ExamQuestionBean;

import java.io.Serializable;

/**
 * 合并考试答案（包括提交）
 */

public class CombinePostAnswerBean implements Serializable{
    /**
     * A fixed id keeps earlier serialized instances readable after compatible field changes.
     */
    private static final long serialVersionUID = -5261652157709244581L;
    private String examId;//考试ID
    private String examSessionId;//考试会话
    private ExamAnswerBean answerBean;//答案数据
    private ExamQuestionBean questionBean;//题目数据


    /**
     * Leaves all four fields null until the setters fill them.
     */
    public CombinePostAnswerBean(){

    }

    /**
     * Stores the given references as they are; later changes to the beans show through this
     * holder.
     */
    public CombinePostAnswerBean(String examId, String examSessionId, ExamAnswerBean answerBean, ExamQuestionBean questionBean) {
        this.examId = examId;
        this.examSessionId = examSessionId;
        this.answerBean = answerBean;
        this.questionBean = questionBean;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    public String getExamSessionId() {
        return examSessionId;
    }

    public void setExamSessionId(String examSessionId) {
        this.examSessionId = examSessionId;
    }

    public ExamAnswerBean getAnswerBean() {
        return answerBean;
    }

    public void setAnswerBean(ExamAnswerBean answerBean) {
        this.answerBean = answerBean;
    }

    public ExamQuestionBean getQuestionBean() {
        return questionBean;
    }

    public void setQuestionBean(ExamQuestionBean questionBean) {
        this.questionBean = questionBean;
    }
}
