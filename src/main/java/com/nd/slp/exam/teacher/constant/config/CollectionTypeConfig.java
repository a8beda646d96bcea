/*
 * String type values for collecting or uncollecting a resource, either standard answer or typical
 * fault, with a source-only annotation that limits String parameters to these two.
 */
package com.nd.slp.exam.teacher.constant.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 基地资源收藏/取消收藏
 * 类型值定义
 */
public class CollectionTypeConfig {
    @StringDef({CT_STANDARD_ANSWER, CT_TYPICAL_FAULT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface CollectionType {
    }

    /**
     * 标准答案
     */
    public static final String CT_STANDARD_ANSWER = "standard_answer";
    /**
     * 典型错例
     */
    public static final String CT_TYPICAL_FAULT = "typical_fault";
}
