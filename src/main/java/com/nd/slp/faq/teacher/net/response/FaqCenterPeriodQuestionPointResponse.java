/*
 * Holds the points payload for a question period as a plain data object that Jackson fills through
 * the no-argument constructor and the setters. It has two scalar counts and an optional nested
 * AnswerPerformanceLimit object. No getter derives or checks anything, so each value reads back
 * exactly as it was set.
 */
package com.nd.slp.faq.teacher.net.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Unrecognised JSON keys are skipped rather than failing the whole parse, so new server fields do
 * not break older clients.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FaqCenterPeriodQuestionPointResponse {
    /**
     * Primitive ints default to 0 when the key is absent, so a missing value cannot be told apart
     * from a real zero.
     */
    private int adopt;
    private int answer_point;
    /**
     * Stays null when the response carries no such object, so callers must null-check it before
     * reading its fields.
     */
    private AnswerPerformanceLimit answer_performance_limit;

    public FaqCenterPeriodQuestionPointResponse() {
    }

    public int getAdopt() {
        return adopt;
    }

    public void setAdopt(int adopt) {
        this.adopt = adopt;
    }

    public int getAnswer_point() {
        return answer_point;
    }

    public void setAnswer_point(int answer_point) {
        this.answer_point = answer_point;
    }

    public AnswerPerformanceLimit getAnswer_performance_limit() {
        return answer_performance_limit;
    }

    public void setAnswer_performance_limit(AnswerPerformanceLimit answer_performance_limit) {
        this.answer_performance_limit = answer_performance_limit;
    }

    /**
     * Keeps two parallel sets of effective settings: the plain time/type/limit values and their
     * current_ counterparts. It also records which score type is currently selected.
     */
    public class AnswerPerformanceLimit{

        private String current_select_score_type;
        private long effective_time;//时间戳
        private String effective_type;
        private int effective_limit;//有效值
        /**
         * These current_ fields mirror effective_time, effective_type and effective_limit. Like
         * them, they read as 0 or null when absent.
         */
        private long current_effective_time;
        private String current_effective_type;
        private int current_effective_limit;

        public String getCurrent_select_score_type() {
            return current_select_score_type;
        }

        public void setCurrent_select_score_type(String current_select_score_type) {
            this.current_select_score_type = current_select_score_type;
        }

        public long getEffective_time() {
            return effective_time;
        }

        public void setEffective_time(long effective_time) {
            this.effective_time = effective_time;
        }

        public String getEffective_type() {
            return effective_type;
        }

        public void setEffective_type(String effective_type) {
            this.effective_type = effective_type;
        }

        public int getEffective_limit() {
            return effective_limit;
        }

        public void setEffective_limit(int effective_limit) {
            this.effective_limit = effective_limit;
        }

        public long getCurrent_effective_time() {
            return current_effective_time;
        }

        public void setCurrent_effective_time(long current_effective_time) {
            this.current_effective_time = current_effective_time;
        }

        public String getCurrent_effective_type() {
            return current_effective_type;
        }

        public void setCurrent_effective_type(String current_effective_type) {
            this.current_effective_type = current_effective_type;
        }

        public int getCurrent_effective_limit() {
            return current_effective_limit;
        }

        public void setCurrent_effective_limit(int current_effective_limit) {
            this.current_effective_limit = current_effective_limit;
        }
    }

}
