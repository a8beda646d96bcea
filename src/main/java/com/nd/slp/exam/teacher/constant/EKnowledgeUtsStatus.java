/*
 * Unit-test grade levels; valueOf matches only these exact lowercase names.
 */
package com.nd.slp.exam.teacher.constant;

/**
 * @Description: 知识点层班级智能报告单元测验等级
 */


public enum EKnowledgeUtsStatus
{
    not_up,
    up,
    excellence,
    good,
    outstanding,
    unknown
}
