/*
 * Report request parameters that extend BaseReportParams with a list of wrongly answered
 * questions, each identified by a QuestionIdInfo; unknown JSON keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.params;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.slp.exam.teacher.entity.question.QuestionIdInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 错误题目参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorQuestionParams extends BaseReportParams implements Serializable {
    private static final long serialVersionUID = -2134187300583779945L;

    /**
     * 错误题目列表
     */
    private List<QuestionIdInfo> error_questions;

    /**
     * Returns the held list itself, which is null until set.
     */
    public List<QuestionIdInfo> getError_questions() {
        return error_questions;
    }

    public void setError_questions(List<QuestionIdInfo> error_questions) {
        this.error_questions = error_questions;
    }
}
