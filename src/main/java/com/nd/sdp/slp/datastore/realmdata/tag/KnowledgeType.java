package com.nd.sdp.slp.datastore.realmdata.tag;

/**
 * KnowledgeType
 * 知识点标签的类型
 */
public enum  KnowledgeType {
    /**
     * The constants are lower case, so name() returns exactly "subject" and "core_concept".
     */
    subject, // 学科知识
    core_concept       //核心概念
}
