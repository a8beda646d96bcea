package com.nd.android.slp.doubleteacher.config;

/**
 *批阅状态配置
 */
public class MarkStatus {
    /** 未精选 */
    public static final String UNMARK = "unmark";
    /** 已精选 */
    public static final String MARKED = "marked";

}
