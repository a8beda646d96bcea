package com.nd.sdp.component.slp.health.config;

/**
 * @description 薄弱知识点枚举类型
 */
public enum EKnowledgeWeak {
    /**
     * Declaration order fixes ordinal(), so inserting or reordering constants shifts it.
     */
    not_weak, // 非薄弱项
    weak, // 薄弱项
    no_enough // 未达到
}
