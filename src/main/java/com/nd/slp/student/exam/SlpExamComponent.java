/*
 * Registers the exam component with the app framework and routes its pages and events. onInit and
 * afterInit set up DataTransfer, the exam media helper and the teacher-side init, then subscribe
 * named events to the public on* handler methods by method name. Page requests arrive through
 * goPage, which compares the page name against the PAGE_ constants and then either builds one
 * Intent that is started at the end or hands off to IntentHelp, another component's page or an
 * asynchronous share-paper lookup. getPage serves a smaller set of names as PageWrapper entries
 * and sets the static sIsLaunchSlpExam flag, which logOutEvent clears together with the serialized
 * preferences. The share-paper lookups query the network with RxJava and open
 * NoPaperDialogActivity with a message when nothing matches or a request fails.
 */
package com.nd.slp.student.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.component.mafnet.IRestfulCallback;
import com.nd.hy.android.ele.exam.media.helper.ExamMediaHelper;
import com.nd.hy.android.ele.exam.media.helper.ExamMediaPlatform;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.datastore.CodeTable;
import com.nd.sdp.slp.datastore.SlpDataStoreFactory;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.biz.UserInfoStudentUtil;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.sdp.slp.sdk.network.RequestClient;
import com.nd.sdp.slp.sdk.teacer.widget.CommonConfirmDialog;
import com.nd.slp.exam.teacher.TeacherExamInit;
import com.nd.slp.exam.teacher.activity.PaperWrapperActivity;
import com.nd.slp.exam.teacher.biz.ExamDataBiz;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.SlpTeacherNetBiz;
import com.nd.slp.exam.teacher.constant.Constant;
import com.nd.slp.exam.teacher.constant.EMarkMode;
import com.nd.slp.exam.teacher.entity.PaperInfo;
import com.nd.slp.exam.teacher.entity.params.BaseReportKnowledgeParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.params.QuestionParams;
import com.nd.slp.exam.teacher.entity.report.StudentsByLevelInfo;
import com.nd.slp.exam.teacher.module.favorites.fragment.FavoritesExamAnswerFragment;
import com.nd.slp.exam.teacher.net.response.MarkListResponse;
import com.nd.slp.exam.teacher.utils.JsCallbackUtil;
import com.nd.slp.exam.teacher.utils.LogUtil;
import com.nd.slp.student.exam.activity.SlpExamStudentActivity;
import com.nd.slp.student.exam.fragment.SlpWeeklyReportFragment;
import com.nd.slp.student.exam.fragment.TermEvaluationFragment;
import com.nd.slp.student.exam.fragment.WrongCenterFragment;
import com.nd.slp.student.exam.network.ExamRequestService;
import com.nd.slp.student.exam.network.ExamRequestServiceV12;
import com.nd.slp.student.exam.network.bean.ExamListBean;
import com.nd.slp.student.exam.network.bean.ExamListItemBean;
import com.nd.slp.student.exam.network.bean.PaperSummaryInfoBean;
import com.nd.slp.student.exam.utils.SlpSerializablePreferencesUtil;
import com.nd.slp.student.qom.QualityDoExamH5Activity;
import com.nd.slp.student.qom.model.MyExamsModel;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.datatransfer.DataTransfer;
import com.nd.smartcan.datatransfer.DataTransferConfiguration;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 考试中心组件入口
 */
public class SlpExamComponent extends ComponentBase {

    /**
     * Component URI plus a slash. goPage joins it with a page name and a query key to strip the
     * front of a raw page URL, so only the parameter text is left to parse, for example CMP_ID +
     * tea_exam_error_question?web_param= followed by the payload.
     */
    public static final String CMP_ID = SlpComponent.EXAM.getComponentUri() + "/";
    /**
     * SDK component page that goPage opens when a teacher confirms the course-switch dialog for a
     * report whose course differs from the current one.
     */
    public static final String CMP_SWITCH_COURSE = SlpComponent.SDK.getComponentUri() + "/teacher_switch_course";

    private static final String TAG = SlpExamComponent.class.getSimpleName();

    //考试中心列表页
    private static final String PAGE_EXAM_LIST = "exam_list";

    //ele x封装 做题页
    private static final String PAGE_EXAM_DISPATCHER = "exam_dispatcher";

    /**
     * Shares the PAGE_EXAM_DISPATCHER branch in goPage, so both names lead to the same student or
     * non-student flow.
     */
    private static final String PAGE_STUDENT_EXAM_INFO = "student.examinfo";

    //学生-----针对知识点推荐的单元测试列表页
    private static final String PAGE_RECOMMEND_UNIT_TEST = "exam_unit_list";

    //学生------错题分析列表页
    private static final String PAGE_ERROR_ANALYSE = "error_analyse";

    //学生------名校质量好题练习
    private static final String PAGE_QUALITY_EXAM = "exam_quality";

    /**
     * 老师 --试卷中心列表
     */
    public static final String PAGE_TEACHER_EXAM_LIST = "tea_exam_list";
    //老师-----做题页
    private static final String PAGE_TEACHER_EXAM_DISPATCHER = "tea_exam_dispatcher";
    //老师-----试卷批改页
    public static final String PAGE_EXAM_OVERVIEW = "teacher.mark";
    //老师-----报告页
    public static final String PAGE_EXAM_REPORT = "teacher.report";
    //老师-----错题详情页
    public static final String PAGE_TEA_EXAM_ERROR_QUESTION = "tea_exam_error_question";
    //老师-----错题学生列表页
    public static final String PAGE_TEA_EXAM_ERROR_STUDENT_LIST = "tea_exam_error_student_list";
    //老师-----单元测试学生列表页
    public static final String PAGE_TEA_EXAM_UTS_STUDENT_LIST = "tea_exam_uts_student_list";
    //老师-----推荐单元测试页
    public static final String PAGE_TEA_EXAM_RECOMMEND_UNITTEST = "tea_exam_recommend_unittest";

    /**
     * 试卷仓库
     */
    public static final String PAGE_EXAM_EXAMPAPER_STORE = "exampaper_store";
    /**
     * Needs a paper_id; handleSharePaper resolves it differently for teachers and for students.
     */
    private static final String PAGE_CHECK_SHARE_PAPER = "check_share_paper";
    /**
     * Needs paper_id and takes test_type; the course is not read from the URI but from the
     * teacher's last stored course, and handleSharePaperForTeacher checks access to the paper
     * bank.
     */
    private static final String PAGE_TEACHER_SHARE_PAPER = "teacher_share_paper";
    public static final String PAGE_CONSULT_CUSTOMER = "consult_customer";// 咨询客服

    private static final String PAGE_SPORT_ANALYSIS = "sport_analysis";// 体育老师
    /**
     * Set to true by getPage whenever one of its five page names matches, even when a role check
     * leaves the wrapper null, and reset to false by logOutEvent. Because it is static, every
     * instance of the component shares it.
     */
    public static  boolean sIsLaunchSlpExam = false; // 是否启动过 Exam模块

    /**
     * goPage forwards this name unchanged to the student component's page of the same name.
     */
    public static final String PAGE_G_EPOR_CENTER = "g_epor_center";
    /**
     * goPage maps this name to the student component's advantage_analyze page.
     */
    public static final String PAGE_REPORT_VIEW = "report_view";

    /**
     * The only goPage branch that copies query parameters into Intent extras, and the set it
     * copies depends on the onType value.
     */
    private static final String PAGE_STUDENT_ACTIVITY = "exam_student_activity";

    /**
     * Query key for the teacher error-question, error-student, unit-test-student and
     * recommend-unittest branches; everything in the raw URL after web_param= is read by
     * Constant.mapper as that branch's params object.
     */
    public static final String KEY_WEB_PARAM = "web_param";
    /**
     * Student period value passed to isCurrentPeriod, which substitutes a default when it is
     * empty.
     */
    public static final String PARAM_EDU_PERIOD = "edu_period";

    /**
     * 老师助教首页收藏事件相关
     */
    private static final String EVENT_SLP_FRAGMENT_TEACHER_EXAM_FAVORITE = "event_slp_fragment_teacher_exam_favorite";
    /**
     * Key under which onTeacherExamFavoriteEvent returns the new fragment to the caller of the
     * event.
     */
    private static final String PARAM_SLP_FRAGMENT_TEACHER_EXAM_FAVORITE = "fragment";

    /**
     * 老师组件事件-切科目
     */
    private static final String EVENT_SLP_TEA_SWITCH_COURSE = "event_slp_tea_switch_course";
    /**
     * Key read by onTeaSwitchCourse; when its value is null the current course is left as it is.
     */
    private static final String PARAM_SLP_TEASWITCH_COURSE = "course";

    /**
     * Key for the Integer view id whose contents each onShow* handler replaces with its fragment.
     */
    private static final String TRIGGER_PARAM_CONTAINER_ID = "container_id";
    /**
     * Events of the trigger containers on the student component's analysis tabs, answered by the
     * onShow* handlers below.
     */
    private static final String EVENT_SHOW_EXAM_WRONG_CENTER = "slp_exam_show_wrong_center";
    private static final String EVENT_SHOW_EXAM_TERM_EVALUATION = "slp_exam_show_term_evaluation";
    private static final String EVENT_SHOW_STUDY_WEEKLY_REPORT = "slp_exam_show_study_weekly_reprot";
    /**
     * Key for the FragmentManager supplied by the trigger. If it is missing or the container id is
     * not an Integer, the cast or unboxing throws inside the handler and the exception is only
     * printed.
     */
    private static final String TRIGGER_PARAM_FRAGMENT_MANAGER = "fragment_manager";
    /**
     * Both keys are read by onHandleJsBridgeCallback and passed unchanged to
     * JsCallbackUtil.handleJsBridge.
     */
    private static final String TRIGGER_PARAM_JS_JSON = "json";
    private static final String TRIGGER_PARAM_JS_TYPE = "type";

    /**
     * 学生成绩分析页面TAG
     */
    public static String sCurrentStudentReportExamType = "";

    /**
     * Adds nothing to the base behavior.
     */
    @Override
    public void loginEvent(MapScriptable loginData) {
        super.loginEvent(loginData);
    }

    /**
     * Clears the state tied to the signed-in user, the launch flag and the serialized preferences,
     * so the next user starts without it; the base logout runs first.
     */
    @Override
    public void logOutEvent(MapScriptable logoutData) {
        super.logOutEvent(logoutData);
        sIsLaunchSlpExam = false;
        SlpSerializablePreferencesUtil.clear();
    }

    /**
     * Runs before afterInit and sets up DataTransfer and the teacher exam init, logging how many
     * milliseconds both took.
     */
    @Override
    public void onInit() {
        Log.d(TAG, "onInit start");
        long start = System.currentTimeMillis();

        //初始化DataTransfer
        DataTransferConfiguration configuration = new DataTransferConfiguration.Builder(getContext())
                .handler(new Handler())
                .build();
        // The Handler in this configuration was made with the no-argument constructor, so it is
        // bound to the Looper of the thread that runs onInit.
        DataTransfer.getInstance().init(configuration);

        // Teacher-side setup follows this component's lifecycle: its onInit is called here and its
        // afterInit later in afterInit.
        TeacherExamInit.onInit(getContext());
        Log.d(TAG, "onInit finish：" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Builds the media platform for the configured environment, runs the teacher afterInit, then
     * subscribes six events to handler methods that the framework finds by name on this component,
     * so renaming any of those on* methods silently cuts its event off.
     */
    @Override
    public void afterInit() {
        Log.d(TAG, "afterInit start");
        long start = System.currentTimeMillis();
        super.afterInit();
        // The environment comes from the app configuration, and only the DEV value is replaced
        // below.
        ProtocolConstant.ENV_TYPE env = AppFactory.instance().getConfigManager().getEnvironment();
        // 开发环境下改用 key 为 2 的环境
        if (env == ProtocolConstant.ENV_TYPE.DEV) {
            env = ProtocolUtils.getEnvByKey(2);
        }
        // ExamMediaHelper is a singleton that is initialised here and released in onDestroy.
        ExamMediaPlatform examMediaPlatform = new ExamMediaPlatform.Builder().setEnvironment(env).build();
        ExamMediaHelper.getInstance().onInit(getContext(), examMediaPlatform);

        TeacherExamInit.afterInit(getContext());

        //老师助教首页注册收藏事件网关
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                EVENT_SLP_FRAGMENT_TEACHER_EXAM_FAVORITE,
                getId(), "onTeacherExamFavoriteEvent", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                EVENT_SLP_TEA_SWITCH_COURSE,
                getId(), "onTeaSwitchCourse", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                EVENT_SHOW_EXAM_WRONG_CENTER, getId(), "onShowExamWrongCenter", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                EVENT_SHOW_EXAM_TERM_EVALUATION, getId(), "onShowExamTermEvaluation", true);
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                EVENT_SHOW_STUDY_WEEKLY_REPORT, getId(), "onShowStudyWeeklyReport", true);
        // The event name comes from the SDK web JsCallbackUtil, while the handler it reaches
        // delegates to the exam teacher JsCallbackUtil imported at the top.
        AppFactory.instance().getIApfEvent().registerEvent(getContext(),
                com.nd.sdp.slp.sdk.web.JsCallbackUtil.HANDLER_SLP_EXAM_ON_HANDLE_JS_BRIDGE_CALLBACK, getId(), "onHandleJsBridgeCallback", true);
        Log.d(TAG, "afterInit finish：" + (System.currentTimeMillis() - start) + "ms");
    }

    /**
     * Only releases the media helper; the registered events and DataTransfer are left as they are
     * here.
     */
    @Override
    public void onDestroy() {
        ExamMediaHelper.getInstance().onDestroy();
    }

    /**
     * Dispatches on the page name through one if-else chain. Most branches ignore case, but the
     * teacher report and overview branches and the four web_param branches compare exactly.
     * Branches that set intent have it started at the end, the others navigate themselves, and an
     * unmatched name does nothing.
     */
    @Override
    public void goPage(Context context, PageUri pageUri) {
        // Raw parameter map. Some branches decode its values with ProtocolUtils.UriDecode, while
        // others ask pageUri.getParamHaveURLDecoder directly.
        Map<String, String> param = pageUri.getParam();
        Intent intent = null;
        // Teacher dispatcher accepts either one whole QuestionParams object in question_param or
        // separate exam_id, paper_id and exam_title values.
        if (PAGE_TEACHER_EXAM_DISPATCHER.equalsIgnoreCase(pageUri.getPageName())) {
            QuestionParams questionParams = null;
            if (param.containsKey("question_param")) {
                // Removes everything up to question_param= from the raw page URL, so the mapper
                // reads the rest of the URL rather than the map value; a URL made of that prefix
                // followed by X leaves exactly X.
                String url = pageUri.getPageUrl().replace(SlpComponent.EXAM.getComponentUri() + "/" + PAGE_TEACHER_EXAM_DISPATCHER + "?" + "question_param" + "=", "");
                try {
                    // A parse failure is logged and leaves questionParams null, so nothing is
                    // opened.
                    questionParams = Constant.mapper.readValue(url, QuestionParams.class);
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            } else {
                questionParams = new QuestionParams();
                String examId = ProtocolUtils.UriDecode(param.get("exam_id"));
                String paperId = ProtocolUtils.UriDecode(param.get("paper_id"));
                String title = ProtocolUtils.UriDecode(param.get("exam_title"));
                questionParams.setExam_id(examId);
                questionParams.setPaper_id(paperId);
                questionParams.setTitle(title);
            }

            if (null != questionParams) {
                IntentHelp.toExternalQuestionActivity(context, questionParams);
            }

        } else if (PAGE_EXAM_DISPATCHER.equalsIgnoreCase(pageUri.getPageName()) ||
                PAGE_STUDENT_EXAM_INFO.equalsIgnoreCase(pageUri.getPageName())) {

            // Students reach the dispatcher activity only when the edu_period check passes. Any
            // other role takes the same QuestionParams path as the teacher dispatcher.
            if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                String sessionId = ProtocolUtils.UriDecode(param.get("exam_id"));
                String currentPeriod = ProtocolUtils.UriDecode(param.get(PARAM_EDU_PERIOD));

                // On a mismatch isCurrentPeriod already shows its own dialog, so intent stays null
                // and nothing more is started.
                if (isCurrentPeriod(context, currentPeriod)) {
                    intent = ExamDispatcherActivity.getIntent(context, sessionId);
                }
            } else {
                QuestionParams questionParams = null;
                if (param.containsKey("question_param")) {
                    // The prefix is built from the URI's own page name, so the same stripping
                    // serves both exam_dispatcher and student.examinfo.
                    String url = pageUri.getPageUrl().replace(CMP_ID + pageUri.getPageName() + "?" + "question_param" + "=", "");
                    try {
                        questionParams = Constant.mapper.readValue(url, QuestionParams.class);
                    } catch (IOException e) {
                        Logger.e(TAG, e.getMessage());
                    }
                } else {
                    questionParams = new QuestionParams();
                    String examId = ProtocolUtils.UriDecode(param.get("exam_id"));
                    String paperId = ProtocolUtils.UriDecode(param.get("paper_id"));
                    String title = ProtocolUtils.UriDecode(param.get("exam_title"));
                    questionParams.setExam_id(examId);
                    questionParams.setPaper_id(paperId);
                    questionParams.setTitle(title);
                }

                if (null != questionParams) {
                    IntentHelp.toExternalQuestionActivity(context, questionParams);
                }
            }

        } else if (PAGE_RECOMMEND_UNIT_TEST.equalsIgnoreCase(pageUri.getPageName())) {
            // The decoded knowledge id selects which recommended unit tests the list shows.
            String knowledgeId = ProtocolUtils.UriDecode(param.get("knowledge"));
            intent = ExamRecommendUnitTestActivity.getIntent(context, knowledgeId);
        } else if (PAGE_ERROR_ANALYSE.equalsIgnoreCase(pageUri.getPageName())) {
            // This branch reads examId in camel case, while the session_id and question_ids keys
            // use underscores.
            String examId = pageUri.getParamHaveURLDecoder("examId");
            String sessionId = pageUri.getParamHaveURLDecoder("session_id");
            String questionIds = pageUri.getParamHaveURLDecoder("question_ids");
            String course = pageUri.getParamHaveURLDecoder("course");
            intent = ExamErrorAnalyseActivity.getIntent(context, course, examId, sessionId, questionIds);
        } else if (PAGE_QUALITY_EXAM.equalsIgnoreCase(pageUri.getPageName())) {
            // Rebuilds a minimal exam item from query values so the quality H5 page can open with
            // no list lookup, using category OTHER and no extra argument.
            MyExamsModel.ItemsBean bean = new MyExamsModel.ItemsBean();
            String examId = pageUri.getParamHaveURLDecoder("exam_id");
            String status = pageUri.getParamHaveURLDecoder("exam_status");
            String paperId = pageUri.getParamHaveURLDecoder("paper_id");
            String sessionId = pageUri.getParamHaveURLDecoder("session_id");
            String isCollection = pageUri.getParamHaveURLDecoder("is_collection");
            String favoriteId = pageUri.getParamHaveURLDecoder("favorite_id");
            bean.setId(examId);
            bean.setPaper_id(paperId);
            bean.setStatus(status);
            bean.setSession_id(sessionId);
            bean.setIs_collection(isCollection);
            bean.setFavorite_id(favoriteId);
            intent = QualityDoExamH5Activity.getIntent(context, bean, QualityDoExamH5Activity.EXAM_CATEGORY.OTHER, null);
        } else if (PAGE_EXAM_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            // A missing or non-numeric table value throws NumberFormatException, which is printed,
            // and the list then opens on tab 0.
            int startTable = 0;
            try {
                startTable = Integer.valueOf(pageUri.getParamHaveURLDecoder("table"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            intent = ExamCenterActivity.getIntent(context, true, startTable);
        } else if (PAGE_TEACHER_EXAM_LIST.equalsIgnoreCase(pageUri.getPageName())) {
            // The same fallback applies here: a missing or bad selected_index opens index 0.
            int selectedIndex = 0;
            try {
                selectedIndex = Integer.parseInt(pageUri.getParamHaveURLDecoder("selected_index"));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            intent = PaperWrapperActivity.getIntent(context, selectedIndex);
        } else if (PAGE_EXAM_REPORT.equals(pageUri.getPageName()) || PAGE_EXAM_OVERVIEW.equals(pageUri.getPageName())) {

            // getPageParam supplies the values here already URL-decoded.
            Map<String, String> paramMap = getPageParam(pageUri);
            String examId = paramMap.get("exam_id");
            String key_class_id = paramMap.get("key_class_id");
            String course = paramMap.get("course");

            // The overview opens only when the report's course equals the teacher's current
            // course, compared case-sensitively. Otherwise a dialog names both courses and lets
            // the teacher go to the switch-course page.
            if (UserInfoCacheBiz.instance().getCurCourse().equals(course)) {
                IntentHelp.toExamOverviewActivity((Activity) context, true, examId, key_class_id);
            } else {
                // Cancel does nothing, so the report stays closed.
                CommonConfirmDialog commonConfirmDialog = new CommonConfirmDialog(context, new CommonConfirmDialog.CommonConfirmListener() {
                    @Override
                    public void onOk() {
                        AppFactory.instance().getIApfPage().goPage(context, CMP_SWITCH_COURSE);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                // The title, message and buttons are set after show(), on the dialog that is
                // already on screen.
                commonConfirmDialog.show();
                commonConfirmDialog.setTitle(R.string.slp_exam_common_dialog_title);
                // The message format gets the current course name first and the report's course
                // name second, both looked up in the COURSE code table.
                commonConfirmDialog.setMessage(context.getString(R.string.slp_exam_msg_tip_select_course,
                        SlpDataStoreFactory.getItemName(CodeTable.COURSE, UserInfoCacheBiz.instance().getCurCourse()),
                        SlpDataStoreFactory.getItemName(CodeTable.COURSE, course)));
                commonConfirmDialog.setPositiveButton(context.getString(R.string.slp_exam_msg_goto_setting));
                commonConfirmDialog.setNegativeButton(context.getString(R.string.slp_exam_msg_no_setting));
            }
        } else if (PAGE_TEA_EXAM_ERROR_QUESTION.equals(pageUri.getPageName())) {
            ErrorQuestionParams params = null;
            // Without web_param, params stays null and the branch does nothing.
            if(param.containsKey(KEY_WEB_PARAM)) {
                // Stripping this prefix leaves the rest of the raw URL to be read as
                // ErrorQuestionParams; a parse error is logged and nothing opens.
                String url = pageUri.getPageUrl().replace(CMP_ID + PAGE_TEA_EXAM_ERROR_QUESTION + "?" + KEY_WEB_PARAM + "=", "");
                try {
                    params = Constant.mapper.readValue(url, ErrorQuestionParams.class);
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            if(null != params) {
                IntentHelp.toErrorQuestionActivity(context, params, true);
            }
        } else if (PAGE_TEA_EXAM_ERROR_STUDENT_LIST.equals(pageUri.getPageName())) {
            ErrorQuestionStudentsParams params = null;
            if(param.containsKey(KEY_WEB_PARAM)) {
                // The same prefix stripping, this time producing ErrorQuestionStudentsParams for
                // the student list of a wrong question.
                String url = pageUri.getPageUrl().replace(CMP_ID + PAGE_TEA_EXAM_ERROR_STUDENT_LIST + "?" + KEY_WEB_PARAM + "=", "");
                try {
                    params = Constant.mapper.readValue(url, ErrorQuestionStudentsParams.class);
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            if(null != params) {
                IntentHelp.toErrorQuestionStudentActivity(context, params);
            }
        } else if(PAGE_TEA_EXAM_UTS_STUDENT_LIST.equals(pageUri.getPageName())) {
            StudentsByLevelInfo params = null;
            if(param.containsKey(KEY_WEB_PARAM)) {
                // The same prefix stripping, this time producing a StudentsByLevelInfo for the
                // unit-test student list.
                String url = pageUri.getPageUrl().replace(CMP_ID + PAGE_TEA_EXAM_UTS_STUDENT_LIST + "?" + KEY_WEB_PARAM + "=", "");
                try {
                    params = Constant.mapper.readValue(url, StudentsByLevelInfo.class);
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            if(null != params) {
                IntentHelp.toUtsStudentListActivity(context, params);
            }
        } else if(PAGE_TEA_EXAM_RECOMMEND_UNITTEST.equals(pageUri.getPageName())) {
            BaseReportKnowledgeParams params = null;
            if(param.containsKey(KEY_WEB_PARAM)) {
                // The same prefix stripping, this time producing BaseReportKnowledgeParams for the
                // recommended unit test page.
                String url = pageUri.getPageUrl().replace(CMP_ID + PAGE_TEA_EXAM_RECOMMEND_UNITTEST + "?" + KEY_WEB_PARAM + "=", "");
                try {
                    params = Constant.mapper.readValue(url, BaseReportKnowledgeParams.class);
                } catch (IOException e) {
                    Logger.e(TAG, e.getMessage());
                }
            }

            if(null != params) {
                IntentHelp.toRecommendUnittestActivity(context, params);
            }
        } else if (PAGE_EXAM_EXAMPAPER_STORE.equalsIgnoreCase(pageUri.getPageName())) {
            // The paper store page takes no parameters.
            intent = new Intent(context, PaperBlankActivity.class);
        } else if (PAGE_CONSULT_CUSTOMER.equalsIgnoreCase(pageUri.getPageName())) {
            intent = new Intent(context, ContactCustomerActivity.class);
        } else if (PAGE_CHECK_SHARE_PAPER.equalsIgnoreCase(pageUri.getPageName())) {
            // An empty paper_id is only logged, and no page opens.
            String paperId = getPageParam(pageUri).get("paper_id");
            if (TextUtils.isEmpty(paperId)) {
                Log.e(TAG, "paperId为空，无法goPage到" + getId() + "/" + PAGE_CHECK_SHARE_PAPER);
            } else {
                handleSharePaper(context, paperId);
            }
        } else if (PAGE_TEACHER_SHARE_PAPER.equalsIgnoreCase(pageUri.getPageName())) {
            String paperId = getPageParam(pageUri).get("paper_id");
            String testType = getPageParam(pageUri).get("test_type");
            // The course comes from the teacher's last stored course rather than from the URI.
            String classType = UserInfoCacheBiz.instance().getLastStorageCourse();
            if (TextUtils.isEmpty(paperId)) {
                Log.e(TAG, "paperId为空，无法goPage到" + getId() + "/" + PAGE_TEACHER_SHARE_PAPER);
            } else {
                handleSharePaperForTeacher(context, paperId, testType, classType);
            }
        } else if (PAGE_G_EPOR_CENTER.equalsIgnoreCase(pageUri.getPageName())) {
            // Forwarded through the framework page API, so no intent is built here.
            AppFactory.instance().
                    getIApfPage().
                    goPage(context,SlpComponent.STUDENT.getComponentUri()+"/" + PAGE_G_EPOR_CENTER);
        } else if(PAGE_REPORT_VIEW.equalsIgnoreCase(pageUri.getPageName())) {
            AppFactory.instance().
                    getIApfPage().
                    goPage(context, SlpComponent.STUDENT.getComponentUri()+"/advantage_analyze");
        }else if (PAGE_STUDENT_ACTIVITY.equalsIgnoreCase(pageUri.getPageName())){
            // Extras are filled only when onType is viewStudents or viewCompositiveStudents; any
            // other value starts the activity with no extras. Each value is decoded with
            // UriDecode.
            intent = new Intent(context, SlpExamStudentActivity.class);
            // viewStudents carries class_name, exam_id, test_type and subGroupName, which the
            // compositive case leaves out.
            if (ProtocolUtils.UriDecode(param.get("onType")).equals("viewStudents")){
                intent.putExtra("ability_code", ProtocolUtils.UriDecode(param.get("ability_code")));
                intent.putExtra("class_id", ProtocolUtils.UriDecode(param.get("class_id")));
                intent.putExtra("class_name", ProtocolUtils.UriDecode(param.get("class_name")));
                intent.putExtra("course", ProtocolUtils.UriDecode(param.get("course")));
                intent.putExtra("edu_period", ProtocolUtils.UriDecode(param.get("edu_period")));
                intent.putExtra("exam_id", ProtocolUtils.UriDecode(param.get("exam_id")));
                intent.putExtra("grade", ProtocolUtils.UriDecode(param.get("grade")));
                intent.putExtra("range_id", ProtocolUtils.UriDecode(param.get("range_id")));
                intent.putExtra("range_type", ProtocolUtils.UriDecode(param.get("range_type")));
                intent.putExtra("test_type", ProtocolUtils.UriDecode(param.get("test_type")));
                intent.putExtra("group_by", ProtocolUtils.UriDecode(param.get("group_by")));
                intent.putExtra("subGroupName", ProtocolUtils.UriDecode(param.get("subGroupName")));
                intent.putExtra("onType", ProtocolUtils.UriDecode(param.get("onType")));
            }else if (ProtocolUtils.UriDecode(param.get("onType")).equals("viewCompositiveStudents")){
                intent.putExtra("ability_code", ProtocolUtils.UriDecode(param.get("ability_code")));
                intent.putExtra("course", ProtocolUtils.UriDecode(param.get("course")));
                intent.putExtra("edu_period", ProtocolUtils.UriDecode(param.get("edu_period")));
                intent.putExtra("entry_year", ProtocolUtils.UriDecode(param.get("entry_year")));
                intent.putExtra("class_id", ProtocolUtils.UriDecode(param.get("class_id")));
                intent.putExtra("grade", ProtocolUtils.UriDecode(param.get("grade")));
                intent.putExtra("range_id", ProtocolUtils.UriDecode(param.get("range_id")));
                intent.putExtra("range_type", ProtocolUtils.UriDecode(param.get("range_type")));
                intent.putExtra("group_by", ProtocolUtils.UriDecode(param.get("group_by")));
                intent.putExtra("group_ids", ProtocolUtils.UriDecode(param.get("group_ids")));
                intent.putExtra("onType", ProtocolUtils.UriDecode(param.get("onType")));
            }
        }else if(PAGE_SPORT_ANALYSIS.equalsIgnoreCase(pageUri.getPageName())){
            intent = new Intent(context, PhysicalEducationTeacherActivity.class);
        }
        // Branches that navigated on their own leave intent null, so nothing is started twice.
        if (null != intent) {
            context.startActivity(intent);
        }
    }

    /**
     * Resolves a shared paper id for the signed-in role. Teachers search the items of one
     * fixed-mode UNITTEST mark list call, while students fetch the paper's summary, then their
     * exam list for its test type, and match by paper_id. A miss or a failed request shows the
     * no-share dialog, except in the branches noted below that only log or show a toast.
     */
    private void handleSharePaper(final Context context, final String paperId) {
        if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
            // Only the items returned by this one call are searched, and they are matched on
            // paper_id; the literal 500 and 0 are passed as they are.
            SlpTeacherNetBiz.getMarkList("UNITTEST", EMarkMode.fixed.name(), "", 500, 0, "", "", new IRestfulCallback<MarkListResponse>() {
                @Override
                public void onSuccess(MarkListResponse markListResponse) {
                    PaperInfo paperInfo = null;
                    if (markListResponse != null && markListResponse.getItems() != null) {
                        // The first item with an equal paper_id wins, and the loop stops there.
                        for (PaperInfo info : markListResponse.getItems()) {
                            if (paperId.equals(info.getPaper_id())) {
                                paperInfo = info;
                                break;
                            }
                        }
                        if (paperInfo == null) {
                            showNoSharePaperDialog(context);
                            return;
                        }
                        // An unstarted term test is neither opened nor reported to the user; it is
                        // only logged.
                        if ("TERMTEST".equals(paperInfo.getTest_type()) && "Unstart".equals(paperInfo.getStatus())) {
                            Log.d(TAG, "不符合查看条件");
                        } else {
                            // The chosen paper is stored in ExamDataBiz before the overview is
                            // opened with its id.
                            ExamDataBiz.instance().setPaperInfo(paperInfo);
                            IntentHelp.toExamOverviewActivity((Activity) context, false, paperInfo.getId());
                        }
                    } else {
                        showNoSharePaperDialog(context);
                    }
                }

                @Override
                public void onFailure(int errorCode, String errorMessage, String details) {
                    Log.e(TAG, "handleSharePaper:" + details);
                    showNoSharePaperDialog(context);
                }
            });
        } else {
            // 当前是学生
            // 通过paperId获取试卷摘要信息，再按测试类型拉取考试列表，匹配paperId对应的考试
            final ExamRequestService examRequestService = RequestClient.buildService(context.getApplicationContext(), ExamRequestService.class);
            // Two services are used: the first supplies the paper summary and the V12 one supplies
            // the exam list.
            final ExamRequestServiceV12 examRequestServiceV12 = RequestClient.buildService(context.getApplicationContext(), ExamRequestServiceV12.class);
            // Both requests run on the io scheduler, and observeOn delivers onNext and onError on
            // the main thread, where activities and toasts are started.
            examRequestService.getPaperSummaryInfo(paperId)
                    .flatMap(new Func1<PaperSummaryInfoBean, Observable<ExamListBean>>() {
                        @Override
                        public Observable<ExamListBean> call(PaperSummaryInfoBean paperSummaryInfoBean) {
                            // The test type comes from the summary and the period from the user
                            // info; the three nulls and 500 and 0 are passed as they are.
                            return examRequestServiceV12.getMyExams(
                                    UserInfoBiz.getInstance().getPeriod(),
                                    null,
                                    null,
                                    null,
                                    paperSummaryInfoBean.getTestType(),
                                    500,
                                    0);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<ExamListBean>() {
                        // Nothing happens on completion; the result is handled in onNext.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Reached when either request fails, including an exception thrown
                            // while the second request is being built in flatMap.
                            e.printStackTrace();
                            Log.e(TAG, "handleSharePaper:Student failed");
                            showNoSharePaperDialog(context);
                        }

                        @Override
                        public void onNext(ExamListBean examListBean) {
                            // A match needs a non-null paper_id equal to the shared one.
                            ExamListItemBean examItemBean = null;
                            if (examListBean != null && examListBean.getItems() != null) {
                                for (ExamListItemBean bean : examListBean.getItems()) {
                                    if (bean.paper_id != null && bean.paper_id.equals(paperId)) {
                                        examItemBean = bean;
                                        break;
                                    }
                                }
                                if (examItemBean == null) {
                                    showNoSharePaperDialog(context);
                                    return;
                                }
                                // An unstarted exam gets no dialog and no navigation.
                                if (!"Unstart".equals(examItemBean.getStatus())) {
                                    // A disabled exam with no report session shows only the
                                    // stopped toast, while a disabled exam that has a report
                                    // session still opens.
                                    if (examItemBean.is_disabled() && TextUtils.isEmpty(examItemBean.getReport_session_id())) {
                                        Toast.makeText(context, R.string.slp_exam_test_stop, Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    // The dispatcher opens with the exam item's id, not the paper
                                    // id.
                                    context.startActivity(ExamDispatcherActivity.getIntent(context, examItemBean.getId()));
                                }
                            } else {
                                showNoSharePaperDialog(context);
                            }
                        }
                    });
        }
    }

    /**
     * 校验试卷是否在老师的试卷仓库中，有则进入试卷总览页；无则弹窗提示
     */
    private void handleSharePaperForTeacher(final Context context, final String paperId, final String testType, final String classType) {
        final ExamRequestService examRequestService = RequestClient.buildService(context, ExamRequestService.class);
        // Access depends only on whether this check request fails. Its Void result carries no
        // data: onNext opens the overview and onError shows the not-in-bank dialog.
        examRequestService.getPaperAuthCheck(
                "TEACHER", /*pathUserType*/
                paperId, /*pathQuestionPaperId*/
                classType /*pathCourse*/
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Subscriber<Void>() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    showPaperNotInPaperBankDialog(context);
                    Log.e(TAG, "该试卷不在您的任何卷库中！");
                    e.printStackTrace();
                }

                @Override
                public void onNext(Void aVoid) {
                    // 使用paperId、testType、classType
                    // 进入试卷总览页
                    PaperInfo paperInfo = new PaperInfo();
                    // Builds a placeholder PaperInfo in which only the course, paper id and test
                    // type come from the caller. The flags, zero counts, fixed mark mode and the
                    // waitting status are literals.
                    paperInfo.setCourse(classType);
                    paperInfo.setPaper_id(paperId);
                    paperInfo.setTest_type(testType);

                    paperInfo.setIs_all_reported(false);
                    paperInfo.setIs_disabled(false);
                    paperInfo.setIs_end(false);
                    paperInfo.setMark_count(0);
                    paperInfo.setMark_mode("fixed");
                    paperInfo.setStatus("waitting");
                    paperInfo.setSubmit_count(0);
                    paperInfo.setTop(false);

                    // Stored in ExamDataBiz before navigating, as in the teacher branch of
                    // handleSharePaper; the overview is opened with an empty string argument.
                    ExamDataBiz.instance().setPaperInfo(paperInfo);
                    IntentHelp.toExamOverviewActivityForPaperBank(context, "");
                }
            });
    }

    /**
     * Both dialog helpers start NoPaperDialogActivity and differ only in the string they put under
     * EXTRA_MESSAGE.
     */
    private void showNoSharePaperDialog(Context context) {
        Intent intent = new Intent(context, NoPaperDialogActivity.class);
        intent.putExtra("EXTRA_MESSAGE", context.getString(R.string.slp_exam_no_share_paper_tips));
        context.startActivity(intent);
    }

    /***
     * 弹窗 提示老师：该试卷不在您的任何卷库中
     */
    private void showPaperNotInPaperBankDialog(Context context) {
        Intent intent = new Intent(context, NoPaperDialogActivity.class);
        intent.putExtra("EXTRA_MESSAGE", context.getString(R.string.slp_exam_paper_not_exist_in_your_paper_bank));

        context.startActivity(intent);
    }


    /**
     * Empty, so navigation that returns a result is not supported here and the callback is never
     * invoked.
     */
    @Override
    public void goPageForResult(PageUri pageUri, ICallBackListener callBackListener) {

    }

    /**
     * Copies every query key with its URL-decoded value. An absent or empty parameter map gives an
     * empty map, so later lookups return null instead of throwing.
     */
    private Map<String, String> getPageParam(PageUri pageUri) {
        Map<String, String> map = new HashMap<>();
        if (pageUri.getParam() != null && pageUri.getParam().keySet().size() > 0) {
            for (String key : pageUri.getParam().keySet()) {
                String value = pageUri.getParamHaveURLDecoder(key);
                map.put(key, value);
            }
        }
        return map;
    }

    /**
     * Maps the page name to an index, compared exactly rather than ignoring case as in most of
     * goPage, and then builds the wrapper. Indexes 0 and 1 return null unless the user has the
     * matching role, and any unmatched name returns null.
     */
    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        String pageName = pageUri.getPageName();
        PageWrapper view = null;
        int pageKeyIndex = -1;
        if (PAGE_EXAM_LIST.equals(pageName)) {
            pageKeyIndex = 0;
        } else if (PAGE_TEACHER_EXAM_LIST.equals(pageName)) {
            pageKeyIndex = 1;
        } else if (PAGE_EXAM_EXAMPAPER_STORE.equals(pageName)) {
            pageKeyIndex = 2;
        }else if (PAGE_STUDENT_ACTIVITY.equals(pageName)) {
            pageKeyIndex = 3;
        }else if (PAGE_SPORT_ANALYSIS.equals(pageName)) {
            pageKeyIndex = 4;
        }
        switch (pageKeyIndex) {
            case 0://学生考试列表
                if (UserInfoBiz.getInstance().isMatchingRole("STUDENT")) {
                    view = new PageWrapper(ExamCenterActivity.class.getName(), pageUri);
                }
                // Set even when the role check leaves view null.
                sIsLaunchSlpExam = true;
                break;
            case 1://老师试卷列表
                if (UserInfoBiz.getInstance().isMatchingRole("TEACHER")) {
                    view = new PageWrapper(PaperWrapperActivity.class.getName(), pageUri);
                }
                sIsLaunchSlpExam = true;
                break;
            case 2://试卷仓库
                view = new PageWrapper(PaperBlankActivity.class.getName(), pageUri);
                sIsLaunchSlpExam = true;
                break;
            case 3://学生信息查询
                view = new PageWrapper(SlpExamStudentActivity.class.getName(), pageUri);
                sIsLaunchSlpExam = true;
                break;
            case 4://体育老师
                view = new PageWrapper(PhysicalEducationTeacherActivity.class.getName(), pageUri);
                sIsLaunchSlpExam = true;
                break;
        }

        return view;
    }

    /***
     * 判断eduPeriod是否为当前学年周期，不是则弹窗提示
     */
    private boolean isCurrentPeriod(Context context, String eduPeriod) {
        // 未传edu_period时默认按P2处理
        if (TextUtils.isEmpty(eduPeriod)) {
            eduPeriod = "P2";
        }
        // On a mismatch DialogActivity is started with FLAG_ACTIVITY_NEW_TASK, which lets it
        // launch from a context that is not an Activity, and false tells goPage to open nothing.
        if (UserInfoStudentUtil.isCurrentPeriod(eduPeriod)) {
            return true;
        } else {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setClass(context, DialogActivity.class);
            context.startActivity(intent);
            return false;
        }
    }

    /**
     * 学生交卷完成事件
     */
    public MapScriptable<String, Object> onStudentSubmitExam(Context context, MapScriptable<String, Object> data) {
        // The content value is turned into a string and reposted on EventBus as
        // student_submit_exam, and the input map is returned unchanged. Unlike the other handlers,
        // it is not registered for an event in afterInit.
        String parseStr = data.get("content").toString();
        LogUtil.d(TAG, "onStudentSubmitExam:" + parseStr);
        EventBus.postEvent("student_submit_exam", parseStr);
        return data;
    }

    /**
     * 老师助教首页收藏事件
     */
    public MapScriptable<String, Object> onTeacherExamFavoriteEvent(Context context, MapScriptable<String, Object> data) {
        // Each event call creates a new FavoritesExamAnswerFragment and returns it under the key
        // fragment for the caller to place.
        MapScriptable<String, Object> backData = new MapScriptable<>();
        FavoritesExamAnswerFragment favoritesFragment = new FavoritesExamAnswerFragment();
        backData.put(PARAM_SLP_FRAGMENT_TEACHER_EXAM_FAVORITE,favoritesFragment);
        return backData;
    }

    /**
     * 老师组件事件-切科目
     */
    public MapScriptable<String, Object> onTeaSwitchCourse(Context context, MapScriptable<String, Object> data) {
        // Returns the input map whether or not a course was switched.
        if (data != null) {
            String course = (String) data.get(PARAM_SLP_TEASWITCH_COURSE);
            if(course != null){
                UserInfoCacheBiz.instance().switchCourse(course);
            }
        }
        return data;
    }

    /**
     * 在指定容器中显示错题本
     */
    public MapScriptable<String, Object> onShowExamWrongCenter(Context context, MapScriptable<String, Object> objectMapScriptable) {
        // Replaces whatever is in the caller's container with a new fragment.
        // commitAllowingStateLoss lets the commit proceed even after the host has saved its state,
        // at the risk that the change is lost on restore. Any exception is printed and null is
        // returned.
        try {
            FragmentManager fragmentManager = (FragmentManager) objectMapScriptable.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
            int containerId = (Integer) objectMapScriptable.get(TRIGGER_PARAM_CONTAINER_ID);
            WrongCenterFragment fragment = WrongCenterFragment.newInstance();
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The same replace pattern as onShowExamWrongCenter, with the term evaluation fragment and the
     * same error handling.
     */
    public MapScriptable<String, Object> onShowExamTermEvaluation(Context context, MapScriptable<String, Object> objectMapScriptable) {
        try {
            FragmentManager fragmentManager = (FragmentManager) objectMapScriptable.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
            int containerId = (Integer) objectMapScriptable.get(TRIGGER_PARAM_CONTAINER_ID);
            TermEvaluationFragment fragment = TermEvaluationFragment.newInstance();
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 在指定容器中显示学习周报
     */
    public MapScriptable<String, Object> onShowStudyWeeklyReport(Context context, MapScriptable<String, Object> objectMapScriptable) {
        // The same replace pattern, with the weekly report fragment.
        try {
            FragmentManager fragmentManager = (FragmentManager) objectMapScriptable.get(TRIGGER_PARAM_FRAGMENT_MANAGER);
            int containerId = (Integer) objectMapScriptable.get(TRIGGER_PARAM_CONTAINER_ID);
            SlpWeeklyReportFragment fragment = SlpWeeklyReportFragment.newInstance();
            fragmentManager.beginTransaction().replace(containerId, fragment).commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 处理JSBridge回调
     */
    public MapScriptable<String, Object> onHandleJsBridgeCallback(Context context, MapScriptable<String, Object> objectMapScriptable) {
        // Both values must be Strings; a wrong type throws inside the try and is only printed. The
        // handler returns null in every case.
        try {
            String type = (String) objectMapScriptable.get(TRIGGER_PARAM_JS_TYPE);
            String json = (String) objectMapScriptable.get(TRIGGER_PARAM_JS_JSON);
            //在Exam组件里面处理JSBridge回调
            JsCallbackUtil.handleJsBridge(context, type, json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
