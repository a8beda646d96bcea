package com.nd.slp.exam.teacher.constant.config;

/**
 * 标签类型定义
 */
public class TagTypeConfig {

    /**
     * 知识/技能 – knowledge
     */
    public static final String TT_KNOWLEDGE = "knowledge";
    /**
     * 情境 – 内容属性- situation_content
     */
    public static final String TT_SITUATION_CONTENT = "situation_content";
    /**
     * 情境 – 熟悉性 – situation_familiar
     */
    public static final String TT_SITUATION_FAMILIAR = "situation_familiar";
    /**
     * 情境 – 间接性 – situation_indirect
     */
    public static final String TT_SITUATION_INDIRECT = "situation_indirect";
    /**
     * 核心素养 – core
     */
    public static final String TT_CORE = "core";
    /**
     * 能的目标 – ability
     */
    public static final String TT_ABILITY = "ability";
    /**
     * 能力水平 – ability_level
     */
    public static final String TT_ABILITY_LEVEL = "ability_level";
}
