/*
 * String states of marking a single question: submitted, being marked, and marked.
 */
package com.nd.slp.exam.teacher.constant.config;

/**
 * 单题批阅状态
 */
public class QuestionMarkStatusConfig {
    /**
     * 已提交
     */
    public static final String SUBMIT  = "Submit";
    public static final String MARKING = "Marking";
    public static final String MARKED  = "Marked";


}
