/*
 * Holds the strings shared between native code and the report web pages. JS_INTERFACE is the name
 * JsCommonBridge is registered under in the WebView. The NATIVE_ values are the type strings a
 * page passes to callNative, which JsCallbackUtil switches on. The JS_OPERATE_STATUS_ values are
 * the loading_status values CommonWebPresenter compares against. A string must match exactly, case
 * included, for a handler to run; openKnowLedgeMapGraph, for instance, carries a capital L in the
 * middle.
 */
package com.nd.sdp.slp.sdk.web;

/**
 * Holds only constants and no state. A type defined here but absent from JsCallbackUtil's switch
 * is still accepted by the bridge and then ignored.
 */
public class JsConstant {

    /**
     * js接口名
     */
    public static final String JS_INTERFACE = "slp_api";

    // 诊断报告h5，nativeType枚举值
    /**
     * 打开资源包
     */
    public static final String NATIVE_TYPE_OPEN_RESOURCE = "openLearningResourcePackage";

    /**
     * 根据试卷资源类型配额信息打开资源包
     */
    public static final String NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA = "openLearningResourcePackageByQuota";

    /**
     * 学情分析中，根据班级试卷资源类型配额信息打开资源包
     */
    public static final String NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA_CLASS = "openClassLearningResourcePackageByQuota";

    /**
     * 根据知识点信息打开资源包
     */
    public static final String NATIVE_TYPE_OPEN_LEARNING_RESOURCE_PACKAGE_BY_MAP = "openLearningResourcePackageByMap";

    /**
     * 打开试卷题目统计
     */
    public static final String NATIVE_TYPE_OPEN_QUESTIONS = "openExamQuestions";

    /**
     * 根据配额信息打开试卷错题统计（适合打开 M、M+N、P、P+R、Q、R 配额错题统计）
     */
    public static final String NATIVE_TYPE_OPEN_ERROR_QUESTIONS = "openErrorQuestions";

    /**
     * 根据知识点编号配额信息打开配额错题统计（适合打开配额 K、K+M、K+M+P 的错题统计）
     */
    public static final String NATIVE_TYPE_OPEN_ERROR_QUESTIONS_BY_QUOTA = "openErrorQuestionsByQuota";

    /**
     * 版面独有-巩固冲刺-推荐单元测试
     */
    public static final String NATIVE_TYPE_OPEN_UNITTEST_FROM_TERMTEST = "openUnitTextListByCode";

    // bridge api
    /**
     * 下载班级/个人诊断报告
     */
    public static final String NATIVE_DOWNLOAD_REPORT = "downloadReport";

    /**
     * h5设置操作状态
     */
    public static final String NATIVE_OPERATE_STATUS_CHANGE = "operateStatusChange";

    /**
     * js操作状态-start
     */
    public static final String JS_OPERATE_STATUS_START = "start";

    /**
     * js操作状态-end
     */
    public static final String JS_OPERATE_STATUS_END = "end";

    /**
     * js操作状态-error
     */
    public static final String JS_OPERATE_STATUS_ERROR = "error";

    /**
     * 打开错题统计-学生统计（作业统计）
     */
    public static final String NATIVE_OPEN_ERROR_QUESTION_STUDENTS = "openErrorStudents";

    /**
     * 单科分析-能级诊断（尖端生理、压线学生）
     */
    public static final String NATIVE_OPEN_STUDENTS_BY_LEVEL = "openStudentsByLevel";

    /**
     * 学情分析-薄弱能力-查看优秀薄弱指标 前往能力页面（优秀指标、薄弱指标详情）
     */
    public static final String NATIVE_OPEN_NEW_TAB = "openNewTab";

    /**
     * 学情分析-薄弱能力-查看推荐微课 前往微课列表页
     */
    public static final String NATIVE_OPEN_LEARNING_RESOURCE = "openLearningResource";

    /**
     * 打开知识图谱
     */
    public static final String NATIVE_OPEN_KNOWLEDGE_MAP = "openKnowLedgeMapGraph";

    /**
     * 考情分析-生成试卷（抽题后点击查看组卷结果）
     */
    public static final String NATIVE_OPEN_PAPER_DRAW = "checkPaperDraw";

    /**
     * 分享周报
     */
    public static final String NATIVE_OPEN_SHARE_WEEKLY_REPORT = "shareWeeklyReport";

    /**
     * 打开排名榜
     */
    public static final String NATIVE_OPEN_RANK_LIST = "openRankList";

    /**
     * 打开个人信息
     */
    public static final String NATIVE_GO_TO_PERSON_INFO = "goToPersonInfo";

    /**
     * 学情分析-单科分析-能力模块，查看班级下的学生
     */
    public static final String NATIVE_OPEN_VIEWSTUDENTS = "viewStudents";

    /**
     * 学情分析-薄弱能力-知识点，查看班级下的学生
     */
    public static final String NATIVE_OPEN_VIEWCOMPOSITIVESTUDENTS = "viewCompositiveStudents";

    /**
     * h5加载状态改变回调接口
     */
    public static final String NATIVE_ON_WEB_PAGE_LOADING_STATUS_CHANGE = "onWebPageLoadingStatusChange";
}
