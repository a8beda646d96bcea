package com.nd.android.slp.doubleteacher.config;

/**
 * 知识点uts状态
 */
public enum EKnowledgeUtsStatus {

    /** 未上传 */
    not_up,
    /** 已上传 */
    up,
    /** 优秀 */
    excellence,
    /** 良好 */
    good,
    /** 普通 */
    outstanding,

    /** 未知 */
    unknown,

}
