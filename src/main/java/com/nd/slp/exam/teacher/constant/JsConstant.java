package com.nd.slp.exam.teacher.constant;

/**
 * JS接口常量
 */
public class JsConstant {

    /**
     * JS注入接口名
     */
    public static final String JS_INTERFACE = "slp_api";

    /**
     * 操作状态 开始
     */
    public static final String JS_OPERATE_STATUS_START = "start";

    /**
     * 操作状态 结束
     */
    public static final String JS_OPERATE_STATUS_END = "end";

    /**
     * 操作状态 错误
     */
    public static final String JS_OPERATE_STATUS_ERROR = "error";


    /**
     *互动学习 --新建一个标签页 params json格式，包含url，title
     */
    public static final String NATIVE_OPEN_NEW_TAB = "openNewTab";

    /**
     * 互动学习 --学习资源中心页面
     */
    public static final String NATIVE_OPEN_LEARNING_RESOURCE = "openLearningResource";

    /**
     * 互动学习 --质量检测页面
     */
    public static final String NATIVE_OPEN_QUALITY_EXAM = "openQualityExam";

    /**
     * 互动学习 显示update tab功能
     */
    public static final String NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA = "openLearningResourcePackageByQuota";

    /**
     * 互动学习 班级--显示update tab功能
     */
    public static final String NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA_CLASS = "openClassLearningResourcePackageByQuota";

    /**
     * 从知识地图页跳到update tab  params 知识点code，知识点名称
     */
    public static final String NATIVE_TYPE_OPEN_LEARNING_RESOURCE_PACKAGE_BY_MAP = "openLearningResourcePackageByMap";

    /**
     * 显示监督巡查页面 params json格式--包含资源code，资源名称
     */
    public static final String NATIVE_OPEN_SUPERVISE_LEARNING = "openSuperviseLearning";

    /**
     * JS控制 网页加载状态变更的通知 params  状态值即可  1 开始  2 加载完成 //3失败
     */
    public static final String NATIVE_ON_WEB_PAGE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";

    /*****************教学辅导*****************/
    /**
     * 知识地图知识点dialog
     */
    public static final String NATIVE_OPEN_KNOWLEDGE_MAP = "openKnowLedgeMapGraph";

    /**
     * 学生掌握情况
     */
    public static final String NATIVE_OPEN_VIEWSTUDENTS = "viewStudents";

    /**
     * 1试卷 打开错题列表
     */
    public static final String NATIVE_OPEN_ERROR_QUESTION_STUDENTS = "openErrorStudents";

    /**
     * 试卷 知识地图错题页面
     */
    public static final String NATIVE_TYPE_OPEN_ERROR_QUESTIONS = "openErrorQuestions";

    /**
     * 知识地图 name题干 题目情况
     */
    public static final String NATIVE_OPEN_EXAM_QUESTIONS_DETAIL = "openExamQuestionsDetail";

    /**
     * 知识地图习题页面
     */
    public static final String NATIVE_TYPE_OPEN_QUESTIONS = "openExamQuestions";

    /**
     * 开始智能学习单元测验
     */
    public static final String NATIVE_TYPE_OPEN_UNITTEST_FROM_TERMTEST = "openUnitTextListByCode";

    /**
     * 知识地图 智能查看
     */
    public static final String NATIVE_OPEN_VIEWCOMPOSITIVESTUDENTS = "viewCompositiveStudents";

    /**
     * 知识地图试卷加习题
     */
    public static final String NATIVE_OPEN_PAPER_DRAW = "checkPaperDraw";

    /**
     * 班级管理
     */
    public static final String NATIVE_OPEN_EXAMMANAGE = "openExammanage";

    /**
     * 下载报告
     */
    public static final String NATIVE_DOWNLOAD_REPORT = "downloadReport";

    /**
     * H5操作结果状态
     */
    public static final String NATIVE_OPERATE_STATUS_CHANGE = "operateStatusChange";

    /**
     * 知识地图--智能报告 错题统计中提取按钮
     */
    public static final String NATIVE_TYPE_OPEN_ERROR_QUESTIONS_BY_QUOTA = "openErrorQuestionsByQuota";

    /**
     * 按能力、方法、情感归类学生
     */
    public static final String NATIVE_OPEN_STUDENTS_BY_LEVEL = "openStudentsByLevel";


    /**
     * 资源使用配置页面
     */
    public static final String NATIVE_OPEN_RESOURCE_CENTER = "openResourceCenter";

}
