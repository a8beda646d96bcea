package com.nd.slp.faq.teacher.constant;

/**
 * 教师问答模块：问题的状态
 *
 */
public enum EFaqQuestionType {
    /**
     * Names are lower case, so name() gives exactly these lower-case strings.
     */
    wait_answer, // 待回复
    new_answer // 有新回复
}
