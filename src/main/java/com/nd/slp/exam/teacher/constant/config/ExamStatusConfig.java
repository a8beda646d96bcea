package com.nd.slp.exam.teacher.constant.config;

/**
 * 考试状态
 */
public class ExamStatusConfig {
    /**
     * 准备
     */
    public static final String ES_READY = "Ready";
    /**
     * 学生提交
     */
    public static final String ES_SUBMIT = "Submit";
    /**
     * 已批阅
     */
    public static final String ES_MARKED = "Marked";
}
