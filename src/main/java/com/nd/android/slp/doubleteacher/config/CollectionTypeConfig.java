/*
 * Two collection type strings, plus a source-retained StringDef annotation that limits annotated
 * String values to those two for lint checks.
 */
package com.nd.android.slp.doubleteacher.config;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 收藏类型配置
 */
public class CollectionTypeConfig {

    /** 典型错误 */
    public static final String CT_TYPICAL_FAULT = "typical_fault";
    /** 标准答案 */
    public static final String CT_STANDARD_ANSWER = "standard_answer";


    @Retention(RetentionPolicy.SOURCE)
    @StringDef({CT_TYPICAL_FAULT, CT_STANDARD_ANSWER})
    public @interface CollectionType {

    }
}
