/*
 * Display modes for a quiz question; isNormalResponse treats null as not normal.
 */
package com.nd.slp.student.exam.quiz;

/**
 * 练习模式
 */
public enum QuizMode {

    NORMAL_RESPONSE, // 正常作答
    REVIEW_RESPONSE, //回顾模式：看答案、看解析
    VIEW_ANALYSE, // 只看解析
    VIEW_SUBMIT_ANALYSE;//提交后的查看解析


    public static boolean isNormalResponse(QuizMode mode) {
        return mode != null && mode == QuizMode.NORMAL_RESPONSE;
    }
}
