/*
 * Declares two knowledge-point kinds, subject and core_concept.
 */
package com.nd.sdp.component.slp.health.config;

/**
 * @description 知识点类型
 */
public enum EKnowledgeType {
    subject, core_concept
}
