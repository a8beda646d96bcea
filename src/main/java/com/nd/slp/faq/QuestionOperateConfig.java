/*
 * Integer codes for question operations: none, add, modify, delete and answer, with NONE set to -1
 * so it sits below the others.
 */
package com.nd.slp.faq;

/**
 * 操作配置
 *
 */
public class QuestionOperateConfig {
    public static final int NONE = -1;
    public static final int ADD = 0;
    public static final int MODIFY = 1;
    public static final int DELETE = 2;
    public static final int ANSWER = 3;

}
