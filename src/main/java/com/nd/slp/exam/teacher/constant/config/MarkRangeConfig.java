/*
 * String filters for querying marking lists: all, unmarked only, or marked only.
 */
package com.nd.slp.exam.teacher.constant.config;

/**
 * 批阅查询类型
 */

public class MarkRangeConfig {

    //批阅类型：全部 / 未批阅 / 已批阅
    public static final String RC_ALL = "all";
    public static final String RC_UNMARK = "unmark";
    public static final String RC_MARKED = "marked";
}
