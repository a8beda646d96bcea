package com.nd.slp.exam.teacher.constant.config;

/**
 * 批阅结果
 */

public class QuestionMarkResultConfig {
    //    批阅结果（ 1 正确 2 错误 3部分正确 4未批阅）
    public final static int QMR_CORRECT = 1;
    /**
     * Values run from 1 to 4, and 4 means not yet marked rather than a mark level.
     */
    public final static int QMR_ERROR = 2;
    public final static int QMR_CORRECT_PARTLY = 3;
    public final static int QMR_UNMARK = 4;
}
