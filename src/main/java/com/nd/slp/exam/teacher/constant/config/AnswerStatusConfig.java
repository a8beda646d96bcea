/*
 * Integer codes for an answer's marking state: undone or done, then result codes for correct,
 * wrong, invalid and partly correct.
 */
package com.nd.slp.exam.teacher.constant.config;

/**
 * 答案批阅状态设置
 */
public class AnswerStatusConfig {
    public final static int AS_UNDO = 0;
    public final static int AS_DONE = 1;

    /**
     * 完全正确
     */
    public final static int AS_CORRECT = 5;
    /**
     * 错误
     */
    public final static int AS_WRONG = 7;
    /**
     * 无效答案 废题
     */
    public final static int AS_INVALID = 9;
    /**
     * 部分正确
     */
    public final static int AS_NOT_ALL_CORRECT = 30;


}
