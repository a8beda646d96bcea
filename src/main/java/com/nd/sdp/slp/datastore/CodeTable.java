/*
 * Lists kinds of code table, each paired with a key string that toString returns, for example
 * "exam_status_v2" for EXAM_STATUS2. Two constants are marked deprecated but stay in the enum and
 * keep their keys.
 */
package com.nd.sdp.slp.datastore;

//define code table enums here
@SuppressWarnings({"DeprecatedIsStillUsed"})
public enum CodeTable {
    // Each argument becomes the constant's key, and all keys are distinct. The _P1 to _P3 keys
    // further down keep their capital P, so comparing them with equals is case-sensitive.
    ROLE("role"),
    /**
     * 学期
     */
    EDU_PERIOD("edu_period"),
    /**
     * 班级
     */
    GRADE("grade"),
    /**
     * 课程
     */
    COURSE("course"),
    /**
     * 常用语
     */
    TEMPLATE_CATEGORY("template_category"),
    /**
     * 教师学生操作习惯
     */
    TAG_TYPE("tag_type"),

    /**
     * 知识依赖关系
     */
    KNOWLEDGE_RELATION("knowledge_relation"),

    /**
     * 练习套题类型
     */
    TERM_TYPE("term_type"),
    /**
     * 考试类型
     */
    TEST_TYPE("test_type"),
    /**
     * 考试状态
     */
    EXAM_STATUS("exam_status"),
    /**
     * 考试状态
     */
    EXAM_STATUS2("exam_status_v2"),
    /**
     * 练习类型
     */
    @Deprecated UNIT_EXAM_STATUS("unit_exam_status"),
    /**
     * 资源状态
     */
    RESOURCE_STATUS("resource_status"),
    /**
     * 下载状态
     */
    UTS_STATUS("uts_status"),
    /**
     * 微课状态
     */
    MICRO_COURSE_STATUS("micro_course_status"),
    /**
     * 点赞体系类型
     */
    QOM_EXAM_TYPE("qom_exam_type"),
    /**
     * 出版单位
     */
    PUBLISHING_COMPANY("publishing_company"),
    /**
     * 点赞等级
     */
    QOM_LEVEL("qom_level"),
    /**
     * 家庭环境类型
     */
    HOME_ENVIRONMENT_TYPE("home_environment_type"),
    /**
     * 职称
     */
    PROFESSIONAL_TITLE("professional_title"),
    /**
     * 荣誉职称
     */
    HONORARY_TITLE("honorary_title"),
    /**
     * 导学/导评状态
     */
    GUIDE_STATUS("guide_status"),
    /**
     * 审核状态
     */
    RESOURCE_AUDIT_STATUS("resource_audit_status"),
    /**
     * 审核意见
     */
    RESOURCE_AUDIT_OPINION("resource_audit_opinion"),
    /**
     * 教师上传类别
     */
    PKGFILE_CATEGORY("pkgfile_category"),
    /**
     * 知识依赖领域
     */
    QOM_DOMAIN_CODE("qom_domain_code"),
    /**
     * 教师申请接受导学/导答状态
     */
    SUBSCRIBE_STATUS("subscribe_status"),

    /**
     * 课程所在学期
     */
    @Deprecated EDU_PERIOD_COURSE("edu_period_course"),
    /**
     * 课程所在学期(小学)
     */
    EDU_PERIOD_COURSE_P1("edu_period_course_P1"),
    /**
     * 课程所在学期(中学)
     */
    EDU_PERIOD_COURSE_P2("edu_period_course_P2"),
    /**
     * 课程所在学期(高学)
     */
    EDU_PERIOD_COURSE_P3("edu_period_course_P3"),
    /**
     * 资源举报原因
     */
    RESOURCE_INFORM_REASON("resource_inform_reason"),
    /**
     * 教学直播申请状态
     */
    LIVE_LESSON_APPLY_STATUS("live_lesson_apply_status");


    // Only the constructor assigns this field; nothing in the enum changes it afterwards.
    private String mCodeName;
    CodeTable(String tableName){
        mCodeName = tableName;
    }

    @Override
    public String toString() {
        // Returns the key, not the constant name. name() still gives "EXAM_STATUS2", and valueOf
        // expects that name, so valueOf("exam_status_v2") throws IllegalArgumentException.
        return mCodeName;
    }
}
