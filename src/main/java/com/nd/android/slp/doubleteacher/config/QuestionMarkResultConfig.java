package com.nd.android.slp.doubleteacher.config;

/**
 *批阅结果
 */
public class QuestionMarkResultConfig {
    /** 正确 */
    public static final int QMR_CORRECT = 1;
    /** 错误 */
    public static final int QMR_ERROR = 2;
    /** 部分正确 */
    public static final int QMR_CORRECT_PARTLY = 3;
    /** 未批阅 */
    public static final int QMR_UNMARK = 4;


}
