package com.nd.slp.exam.teacher.constant;

/**
 * 单套试卷的批阅状态
 */
public enum EPaperMarkType
{
    UNMARK,//未批阅
    MARKED,//已批阅
    /**
     * Declared last, so MARKING has ordinal 2, not 1.
     */
    MARKING;//批阅中
}
