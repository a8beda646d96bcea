/*
 * Filter strings for listing by mark state: all, unmarked or marked.
 */
package com.nd.android.slp.doubleteacher.config;

/**
 * 批阅范围配置
 */
public class MarkRangeConfig {

    public static final String RC_ALL = "all";// 全部
    public static final String RC_UNMARK = "unmark";// 未批阅
    public static final String RC_MARKED = "marked";// 已批阅

}
