/*
 * Holds only shared constants: four extra keys and the two type flags, 1 for shortage remedy and 2
 * for edge enhancement. The class is abstract and deprecated.
 */
package com.nd.sdp.component.slp.student;

/**
 * 提分加强center基类
 */
@Deprecated
public abstract class BaseCenterActivity  {

    /**
     * ********************** 提分加强常量定义 ****************************
     */

    public static final String KEY_KNOWLEDGE_CODE = "key_knowledge_code";
    public static final String KEY_KNOWLEDGE_NAME = "key_knowledge_name";
    public static final String KEY_COURSE = "KEY_COURSE";
    public static final String KEY_EXAM_TITLE = "key_exam_title";
    // 提分加强功能，弱位补缺标记
    public static final int TYPE_SHORTAGE_REMEDY = 1;
    // 提分加强功能，优势加强标记
    public static final int TYPE_EDGE_ENHANCEMENT = 2;
}
