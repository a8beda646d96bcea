package com.nd.slp.exam.teacher.constant;

/**
 * 学生试卷的批改状态
 */
public enum  EStuMarkStatus
{
    /**
     * Names match EPaperMarkType's UNMARK and MARKED, but the types differ.
     */
    UNMARK,//未批阅
    MARKED//已批阅
}
