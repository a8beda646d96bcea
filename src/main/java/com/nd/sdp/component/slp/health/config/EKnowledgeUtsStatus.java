package com.nd.sdp.component.slp.health.config;

/**
 * @description 掌握程度
 */
public enum EKnowledgeUtsStatus {
    /**
     * Declaration order fixes ordinal(), so inserting or reordering constants shifts it.
     */
    not_up, // 未掌握
    up,
    excellence,  // 优秀
    good,  // 良好
    outstanding,  // 卓越
    unlearn // 未学
}
