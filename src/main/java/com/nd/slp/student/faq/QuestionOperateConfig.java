/*
 * Integer codes for question operations, referenced by the operate entries in KeyConfig; NONE
 * means no operation.
 */
package com.nd.slp.student.faq;

/**
 * 问题操作配置码
 */
public class QuestionOperateConfig {

    public static final int NONE = -1;
    // 添加问题（提问）
    public static final int ADD = 0;
    // 修改问题
    public static final int MODIFY = 1;
    // 删除问题
    public static final int DELETE = 2;
    // 回答问题
    public static final int ANSWER = 3;
}
