package com.nd.android.slp.doubleteacher.config;

import com.nd.sdp.slp.datastore.CodeTable;

/**
 * 字典类型
 * @deprecated 将改名为CodeTable
 */
@Deprecated
public class DictTypeConstant {

    /** 角色 */
    public static final String DT_ROLE = CodeTable.ROLE.name().toLowerCase();
    /** 教育阶段 */
    public static final String DT_EDU_PERIOD = CodeTable.EDU_PERIOD.name().toLowerCase();
    /** 年级 */
    public static final String DT_GRADE = CodeTable.GRADE.name().toLowerCase();
    /** 学科 */
    public static final String DT_COURSE = CodeTable.COURSE.name().toLowerCase();
    /** 文件分类, 文件所属类目 */
    public static final String DT_TEMPLATE_CATEGORY = CodeTable.TEMPLATE_CATEGORY.name().toLowerCase();
    /** 资源标签类型 */
    public static final String DT_TAG_TYPE = CodeTable.TAG_TYPE.name().toLowerCase();
    /** 知识点关联 */
    public static final String DT_KNOWLEDGE_RELATION = CodeTable.KNOWLEDGE_RELATION.name().toLowerCase();
    /** 目录类型 */
    public static final String DT_TERM_TYPE = CodeTable.TERM_TYPE.name().toLowerCase();
    /** 试题类型 */
    public static final String DT_TEST_TYPE = CodeTable.TEST_TYPE.name().toLowerCase();
    /** 考试状态 */
    public static final String DT_EXAM_STATUS = CodeTable.EXAM_STATUS.name().toLowerCase();
    /** 资源审核状态 */
    public static final String DT_RESOURCE_STATUS = CodeTable.RESOURCE_STATUS.name().toLowerCase();
    /** 学词卡状态 */
    public static final String DT_UTS_STATUS = CodeTable.UTS_STATUS.name().toLowerCase();
    /** 微课资源审核状态 */
    public static final String DT_MICRO_COURSE_STATUS = CodeTable.MICRO_COURSE_STATUS.name().toLowerCase();
    /** 考试类型 */
    public static final String DT_QOM_EXAM_TYPE = CodeTable.QOM_EXAM_TYPE.name().toLowerCase();
    /** 出版社类型 */
    public static final String DT_PUBLISHING_COMPANY = CodeTable.PUBLISHING_COMPANY.name().toLowerCase();
    /** 上传资源权益等级 */
    public static final String DT_QOM_LEVEL = CodeTable.QOM_LEVEL.name().toLowerCase();
    /** 家庭辅导环境 */
    public static final String DT_HOME_ENVIRONMENT_TYPE = CodeTable.HOME_ENVIRONMENT_TYPE.name().toLowerCase();
    /** 专业职称 */
    public static final String DT_PROFESSIONAL_TITLE = CodeTable.PROFESSIONAL_TITLE.name().toLowerCase();
    /** 荣誉头衔 */
    public static final String DT_HONORARY_TITLE = CodeTable.HONORARY_TITLE.name().toLowerCase();

}
