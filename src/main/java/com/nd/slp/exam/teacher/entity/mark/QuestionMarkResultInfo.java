/*
 * Carries one marking result for one question in a session: status, score, remark, marking user
 * and per-sub-item results, plus a completion flag. Jackson binds the snake_case fields through
 * the accessors and skips unknown keys. Unlike ClassStuMarkInfo it does not implement
 * Serializable, so it cannot pass through Java serialization.
 */
package com.nd.slp.exam.teacher.entity.mark;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * 批改结果类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionMarkResultInfo {
    /**
     * 圈阅考卷会话
     */
    private String session_id;
    /**
     * 批改题目的题号
     */
    private String question_id;

    /**
     * 	批改题目的版本号
     */
    private int question_version;
    /**
     * 批改结果的状态
     */
    private int question_answer_status;
    /**
     * 题目得分,主观题可能是小数值
     */
    private float score;
    /**
     * 题目批改备注
     */
    private String marking_remark;
    /**
     * 批改老师的个人ID
     */
    private String marking_user_id;
    /**
     * 批改子项列表
     */
    private List<QuestionMarkResultItemInfo> subs;

    /**
     * 批改是否完成
     */
    private boolean markCompleted = false;

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(String session_id) {
        this.session_id = session_id;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public void setQuestion_id(String question_id) {
        this.question_id = question_id;
    }

    public int getQuestion_version() {
        return question_version;
    }

    public void setQuestion_version(int question_version) {
        this.question_version = question_version;
    }

    public int getQuestion_answer_status() {
        return question_answer_status;
    }

    public void setQuestion_answer_status(int question_answer_status) {
        this.question_answer_status = question_answer_status;
    }

    /**
     * Float because subjective answers may score fractions, e.g. 2.5.
     */
    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getMarking_remark() {
        return marking_remark;
    }

    public void setMarking_remark(String marking_remark) {
        this.marking_remark = marking_remark;
    }

    public String getMarking_user_id() {
        return marking_user_id;
    }

    public void setMarking_user_id(String marking_user_id) {
        this.marking_user_id = marking_user_id;
    }

    /**
     * Sub-item results keep the order they were given in; the list is null when none were sent or
     * set, so check it before iterating.
     */
    public List<QuestionMarkResultItemInfo> getSubs() {
        return subs;
    }

    public void setSubs(List<QuestionMarkResultItemInfo> subs) {
        this.subs = subs;
    }

    /**
     * Defaults to false. Jackson maps this pair to a markCompleted key, the only camelCase
     * property here, so a payload without that key leaves the flag false.
     */
    public boolean isMarkCompleted() {
        return markCompleted;
    }

    public void setMarkCompleted(boolean markCompleted) {
        this.markCompleted = markCompleted;
    }

}
