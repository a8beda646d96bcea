/*
 * The two string values of a marking status: marked and unmarked.
 */
package com.nd.slp.exam.teacher.constant.config;

/**
 * 批阅状态
 */

public class MarkStatus {
    public static final String MARKED = "marked";
    public static final String UNMARK = "unmark";
}
