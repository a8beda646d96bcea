/*
 * Gives each dictionary type a lowercase string key, built as the lowercased result of name() on
 * the matching CodeTable member. Callers can then use a plain string in place of the CodeTable
 * member. The class holds only static fields and no methods, and every value is computed once,
 * when the class is first initialized.
 */
package com.nd.sdp.component.slp.health.config;

import com.nd.sdp.slp.datastore.CodeTable;

/**
 * @description 字典类型常量类
 */
@Deprecated
public class DictTypeConstant {
    /**
     * These values come from a method call, so none of these fields is a compile-time constant.
     * They cannot be used as switch case labels or annotation values. They are also read from this
     * class at run time rather than copied into callers when those are compiled.
     */
    public static final String DT_ROLE = CodeTable.ROLE.name().toLowerCase(); // 角色
    public static final String DT_EDU_PERIOD = CodeTable.EDU_PERIOD.name().toLowerCase(); // 学段
    public static final String DT_GRADE = CodeTable.GRADE.name().toLowerCase(); // 年级
    public static final String DT_COURSE = CodeTable.COURSE.name().toLowerCase(); // 学科
    public static final String DT_TEMPLATE_CATEGORY = CodeTable.TEMPLATE_CATEGORY.name().toLowerCase(); // 模板类型
    public static final String DT_TAG_TYPE = CodeTable.TAG_TYPE.name().toLowerCase(); // 标签类型
    public static final String DT_KNOWLEDGE_RELATION = CodeTable.KNOWLEDGE_RELATION.name().toLowerCase(); // 知识点关系
    public static final String DT_TERM_TYPE = CodeTable.TERM_TYPE.name().toLowerCase(); // 学期
    public static final String DT_TEST_TYPE = CodeTable.TEST_TYPE.name().toLowerCase(); //考试分析类别
    public static final String DT_EXAM_STATUS = CodeTable.EXAM_STATUS.name().toLowerCase(); // 考试状态
    public static final String DT_RESOURCE_STATUS = CodeTable.RESOURCE_STATUS.name().toLowerCase();// 学习资源状态
    public static final String DT_UTS_STATUS = CodeTable.UTS_STATUS.name().toLowerCase();// 掌握程度
    public static final String DT_MICRO_COURSE_STATUS = CodeTable.MICRO_COURSE_STATUS.name().toLowerCase();// 微课状态
    public static final String DT_QOM_EXAM_TYPE = CodeTable.QOM_EXAM_TYPE.name().toLowerCase(); // 混合题型考试
    public static final String DT_PUBLISHING_COMPANY = CodeTable.PUBLISHING_COMPANY.name().toLowerCase(); // 资源出版社
    public static final String DT_QOM_LEVEL = CodeTable.QOM_LEVEL.name().toLowerCase(); // 混合题型目录
    public static final String DT_HOME_ENVIRONMENT_TYPE = CodeTable.HOME_ENVIRONMENT_TYPE.name().toLowerCase(); // 家庭环境类型
    public static final String DT_PROFESSIONAL_TITLE = CodeTable.PROFESSIONAL_TITLE.name().toLowerCase(); // 职称
    public static final String DT_HONORARY_TITLE = CodeTable.HONORARY_TITLE.name().toLowerCase(); //荣誉头衔（优秀教师、优秀班主任）
}
