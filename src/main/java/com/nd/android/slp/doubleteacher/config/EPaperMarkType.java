package com.nd.android.slp.doubleteacher.config;

/**
 * 试卷的批阅状态
 */
public enum EPaperMarkType {

    /** 未批阅 */
    UNMARK,
    /** 已批阅 */
    MARKED,
    /** 批阅中 */
    MARKING,

}
