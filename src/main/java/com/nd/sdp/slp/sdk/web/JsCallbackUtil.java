/*
 * Dispatches a page call, identified by a JsConstant type string, to the matching handler on a
 * BaseReportPresenter, passing the type and raw JSON through unchanged. Calls other than
 * loading-status and operate-status changes are dropped when NetWorkUtil reports no network, while
 * those two types always get through. Several types share one handler, and any type without a case
 * is ignored.
 */
package com.nd.sdp.slp.sdk.web;

import com.nd.sdp.slp.sdk.teacer.util.NetWorkUtil;

public class JsCallbackUtil {

    public static final String HANDLER_SLP_EXAM_ON_HANDLE_JS_BRIDGE_CALLBACK = "slp_exam_on_handle_js_bridge_callback";

    /**
     * 事件 trigger 参数:  type
     */
    public static final String TRIGGER_PARAM_JS_TYPE = "type";

    /**
     * 事件 trigger 参数:  json
     */
    public static final String TRIGGER_PARAM_JS_JSON = "json";

    /**
     * 事件 trigger 参数:  extra
     */
    public static final String TRIGGER_PARAM_JS_EXTRA = "extra";

    /**
     * type must be non-null, because a null type passes the network gate and then makes the String
     * switch throw NullPointerException.
     */
    public static void callNative(BaseReportPresenter baseReportPresenter, String type, String json) {
        if (!JsConstant.NATIVE_ON_WEB_PAGE_LOADING_STATUS_CHANGE.equals(type)
                && !JsConstant.NATIVE_OPERATE_STATUS_CHANGE.equals(type)
                ) {
            if (!NetWorkUtil.checkNetWork(true)) {
                return;
            }
        }
        switch (type) {
        case JsConstant.NATIVE_ON_WEB_PAGE_LOADING_STATUS_CHANGE:
            baseReportPresenter.onWebPageLoadingStatusChange(json);
            break;
        // The three resource-package types fall through to one handler, which still receives the
        // original type string.
        case JsConstant.NATIVE_TYPE_OPEN_RESOURCE:
            // 打开资源包
        case JsConstant.NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA:
            // 根据试卷资源类型配额信息打开资源包
        case JsConstant.NATIVE_TYPE_OPEN_RESOURCE_BY_QUOTA_CLASS:
            // 学情分析中，根据班级试卷资源类型配额信息打开资源包
            baseReportPresenter.toLearningResource(type, json);
            break;
        case JsConstant.NATIVE_TYPE_OPEN_QUESTIONS:
            // 打开试卷题目统计
            baseReportPresenter.toQuestion(type, json);
            break;
        // Both error-question types reach toErrorQuestion. For example, openErrorQuestionsByQuota
        // falls through to the same call as openErrorQuestions.
        case JsConstant.NATIVE_TYPE_OPEN_ERROR_QUESTIONS:
        case JsConstant.NATIVE_TYPE_OPEN_ERROR_QUESTIONS_BY_QUOTA:
            // 根据配额信息打开试卷错题统计
            baseReportPresenter.toErrorQuestion(type, json);
            break;
        case JsConstant.NATIVE_TYPE_OPEN_UNITTEST_FROM_TERMTEST:
            // 版面独有-巩固冲刺-推荐单元测试
            baseReportPresenter.toRecommendUnittest(type, json);
            break;
        case JsConstant.NATIVE_DOWNLOAD_REPORT:
            // 下载班级/个人诊断报告
            baseReportPresenter.toDownloadReport(type, json);
            break;
        case JsConstant.NATIVE_OPERATE_STATUS_CHANGE:
            // 将js显示loading状态通知native
            baseReportPresenter.toChangeOperateStatus(type, json);
            break;
        case JsConstant.NATIVE_OPEN_ERROR_QUESTION_STUDENTS:
            // 打开错题统计-学生统计（作业统计）
            baseReportPresenter.toErrorQuestionStudents(type, json);
            break;
        case JsConstant.NATIVE_OPEN_STUDENTS_BY_LEVEL:
            // 单科分析-能级诊断（尖端生理、压线学生）
            baseReportPresenter.toStudentsByLevel(type, json);
            break;
        case JsConstant.NATIVE_OPEN_NEW_TAB:
            // 学情分析-薄弱能力-查看优秀薄弱指标 前往能力页面（优秀指标、薄弱指标详情）
            baseReportPresenter.toOpenNewTab(type, json);
            break;
        case JsConstant.NATIVE_OPEN_LEARNING_RESOURCE:
            // 学情分析-薄弱能力-查看推荐微课 前往微课列表页
            baseReportPresenter.toOpenLearningResource(type, json);
            break;
        case JsConstant.NATIVE_OPEN_PAPER_DRAW:
            // 考情分析-生成试卷（抽题后点击查看组卷结果）
            baseReportPresenter.openPaperDraw(type, json);
            break;
        case JsConstant.NATIVE_OPEN_SHARE_WEEKLY_REPORT:
            // 分享周报
            baseReportPresenter.shareWeeklyReport(type, json);
            break;
        case JsConstant.NATIVE_OPEN_RANK_LIST:
            // 打开用时排名榜
            baseReportPresenter.openRankList(type, json);
            break;
        case JsConstant.NATIVE_GO_TO_PERSON_INFO:
            // 进入个人信息页面
            baseReportPresenter.goToPersonInfo(type, json);
            break;
        case JsConstant.NATIVE_OPEN_VIEWSTUDENTS:
            baseReportPresenter.openViewStudents(type, json);
            break;
        case JsConstant.NATIVE_OPEN_VIEWCOMPOSITIVESTUDENTS:
            baseReportPresenter.openViewCompositiveStudents(type, json);
            break;
        // Types with no case, such as openLearningResourcePackageByMap and openKnowLedgeMapGraph,
        // end here with no effect.
        default:
            break;
        }
    }
}
