/*
 * Jackson-bound status and float score for one sub-item of a marking result, as held in
 * QuestionMarkResultInfo's subs; unknown keys are ignored.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionMarkResultItemInfo {
    /**
     * 批改结果的状态
     */
    private int question_answer_status;
    /**
     * 题目得分,主观题可能是小数值
     */
    private float score;

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    /**
     * Both values stay 0 when their JSON key is missing.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
