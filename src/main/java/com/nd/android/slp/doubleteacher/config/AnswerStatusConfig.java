package com.nd.android.slp.doubleteacher.config;

/**
 *答题状态配置
 */
public class AnswerStatusConfig {
    /** 未作答 */
    public static final int AS_UNDO = 0;
    /** 已完成 */
    public static final int AS_DONE = 1;
    /** 正确 */
    public static final int AS_CORRECT = 5;
    /** 部分正确 */
    public static final int AS_NOT_ALL_CORRECT = 30;
    /** 错误 */
    public static final int AS_WRONG = 7;
    /** 无效 */
    public static final int AS_INVALID = 9;


}
