/*
 * Codes for the operation last done on a question: -1 means none, and 0 to 3 mean add, modify,
 * delete and answer.
 */
package com.nd.android.slp.student.partner.constant.config;

@SuppressWarnings("unused")
public class QuestionOperateConfig {
    public static final int NONE = -1;
    public static final int ADD = 0;
    public static final int MODIFY = 1;
    public static final int DELETE = 2;
    //回答了问题，也有可能修改过。
    public static final int ANSWER = 3;
}
