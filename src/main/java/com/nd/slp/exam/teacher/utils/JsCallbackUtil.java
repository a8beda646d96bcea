/*
 * Dispatches calls from a web page's JS bridge to native screens. handleJsBridge takes the bridge
 * type and its JSON payload and hands both to one handler per type. Each handler does one of three
 * things: parse the JSON into a params object and open an activity through IntentHelp, build a
 * component URL and open it through AppFactory's page router, or forward the raw payload as an app
 * event. Parse failures are logged and the call is dropped, so a bad payload never reaches the
 * target screen.
 */
package com.nd.slp.exam.teacher.utils;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.sdp.slp.common.SdkConst;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.sdk.biz.ReceiveRecommendUnitExam;
import com.nd.sdp.slp.sdk.biz.UserEventBiz;
import com.nd.sdp.slp.sdk.biz.teacher.UserInfoCacheBiz;
import com.nd.slp.exam.teacher.activity.TestStoreroomActivity;
import com.nd.slp.exam.teacher.biz.IntentHelp;
import com.nd.slp.exam.teacher.biz.download.DownloadBiz;
import com.nd.slp.exam.teacher.constant.Constant;
import com.nd.slp.exam.teacher.entity.AttachInfo;
import com.nd.slp.exam.teacher.entity.params.BaseReportKnowledgeParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.params.QuestionParams;
import com.nd.slp.exam.teacher.entity.report.StudentsByLevelInfo;
import com.nd.slp.exam.teacher.entity.resource.RecommendResourceInfo;
import com.nd.slp.exam.teacher.entity.resource.ResourceCatalogInfo;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.io.IOException;
import java.text.MessageFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * js回调处理类
 *
 */

public class JsCallbackUtil {

    private static final String TAG = "JsCallbackUtil";

    /**
     * type must be non-null, since a switch on a String calls hashCode on it; types not listed
     * fall to default and do nothing.
     */
    public static void handleJsBridge(Context context, String type, String json) {
        switch (type) {
            case "onWebPageLoadingStatusChange":
                // This type is recognised but not handled; it only writes an error-level log line.
                Log.e(TAG, "之前该方法没有实现，现在也没有");
                break;
            case "openLearningResourcePackage"://学习资源
            case "openLearningResourcePackageByQuota"://获取报告学习资源
            case "openClassLearningResourcePackageByQuota"://获取班级学习资源
                // All three learning-resource types share one handler, which passes type along so
                // the event receiver can tell them apart.
                toLearningResource(context, type, json);
                break;
            case "openExamQuestions"://试题组卷预览
                toQuestion(context, type, json);
                break;
            case "openErrorQuestions":
            case "openErrorQuestionsByQuota"://错题组卷预览
                // Both error-question types open the same screen with the bar shown.
                toErrorQuestion(context, type, json, true);
                break;
            case "openUnitTextListByCode"://课后巩固练习试卷
                toRecommendUnittest(context, type, json);
                break;
            case "downloadReport":
                toDownloadReport(context, type, json);
                break;
            case "openErrorStudents":
                toErrorQuestionStudents(context, type, json);
                break;
            case "openStudentsByLevel":
                toStudentsByLevel(context, type, json);
                break;
            case "openLearningResource":
                toOpenLearningResource(context, type, json);
                break;
            case "checkPaperDraw":
                openPaperDraw(context, type, json);//试卷领取
                break;
            case "openExamQuestionsDetail":
                toExamQuestionsDetail(context, type, json);
                break;
            case "openResourceCenter":
                //资源中心跳转
                openResourceCenter(context, type, json);
                break;
            case "openQualityExam":
                //查看资源统计
                openQualityExam(context, type, json);
                break;
            case "viewStudents":
                //阅卷
                openViewStudents(context, type, json);
                break;
            case "viewCompositiveStudents":
                //综合素质阅卷
                openViewCompositiveStudents(context, type, json);
                break;
            case "openExammanage":
                //组卷
                openExammanage(context, type, json);
                break;
            case "openSuperviseLearning":
                //督促学习
                openSuperviseLearning(context, type, json);
                break;
            default:
                break;
        }
    }

    /**
     * 跳转学习资源
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toLearningResource(Context context, String type, String json) {
        // The payload is not parsed here. type and json go through unchanged as the two entries of
        // the event's map, and whatever listens for onLearningResourceJSCallBack decides what to
        // open.
        MapScriptable<String, String> para = new MapScriptable<>();
        para.put("type", type);
        para.put("json", json);
        AppFactory.instance().getIApfEvent().triggerEvent(context, "onLearningResourceJSCallBack", para);
    }

    /**
     * 试题组卷预览
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toQuestion(Context context, String type, String json) {
        QuestionParams info = null;
        try {
            // An IOException while reading the JSON leaves info null, and the check below then
            // returns after logging; the same pattern repeats in the other parsing handlers.
            info = Constant.mapper.readValue(json, QuestionParams.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        IntentHelp.toExternalQuestionActivity(context, info);
    }

    /**
     * 错题组卷预览
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toErrorQuestion(Context context, String type, String json, boolean showBar) {
        ErrorQuestionParams info = null;
        try {
            info = Constant.mapper.readValue(json, ErrorQuestionParams.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        // showBar goes straight to the activity launcher; when called from handleJsBridge it is
        // always true.
        IntentHelp.toErrorQuestionActivity(context, info, showBar);
    }

    /**
     * 课后巩固练习试卷
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toRecommendUnittest(Context context, String type, String json) {
        BaseReportKnowledgeParams info = null;
        try {
            info = Constant.mapper.readValue(json, BaseReportKnowledgeParams.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        IntentHelp.toRecommendUnittestActivity(context, info);
    }

    /**
     * 教学报告下载
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toDownloadReport(Context context, String type, String json) {
        // DownloadBiz is initialised with this context before every download request.
        DownloadBiz.instance().init(context);
        AttachInfo info = null;
        try {
            info = Constant.mapper.readValue(json, AttachInfo.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        // Reports are saved under a report/ subfolder of the SDK root directory.
        final String downloadPath = SdkConst.Directory.ROOT + "report/";
        final AttachInfo finalAttachInfo = info;
        // With an Activity, the download request is posted to its UI thread; any other context
        // starts it on the calling thread. finalAttachInfo exists because the anonymous Runnable
        // can only capture a final reference, and info is reassigned above.
        if (context instanceof Activity) {
            Log.d(TAG, "context is Activity");
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    DownloadBiz.instance().downloadAttachment(2, downloadPath, finalAttachInfo);
                }
            });
        } else {
            Log.d(TAG, "context is not Activity");
            // info is passed here directly; it is the same reference as finalAttachInfo.
            DownloadBiz.instance().downloadAttachment(2, downloadPath, info);
        }


    }

    /**
     * 跳转微课详情页面
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toOpenLearningResource(Context context, String type, String json) {
        RecommendResourceInfo info = null;
        try {
            info = Constant.mapper.readValue(json, RecommendResourceInfo.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        // The page needs a catalog origin, so a missing or empty catalog list drops the call. Only
        // the first entry is used: with two entries whose origins are A and B, the page opens with
        // A.
        if (null == info || info.getCatalog() == null || info.getCatalog().size() <= 0)
            return;
        ResourceCatalogInfo catalog = info.getCatalog().get(0);

        IntentHelp.toMicroCourseDetailActivity(context, info.getId(), catalog.getOrigin(), info.getTestType());
    }

    /**
     * 试卷领取
     *
     * @param context
     * @param json
     */
    public static void openPaperDraw(Context context, String type, String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            // optString gives an empty string for a missing key, so an absent paper_id or
            // event_type travels on as an empty string instead of failing.
            final String paperId = jsonObject.optString("paper_id");
            final String eventType = jsonObject.optString("event_type");
            if (context instanceof Activity) {
                Log.d(TAG, "context is Activity");
                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The instance is not stored and only its listener is acted on. The user
                        // event is posted only when result is true, with paper_id and event_type
                        // taken from the payload.
                        new ReceiveRecommendUnitExam(context, paperId, "", new ReceiveRecommendUnitExam.OnReceiveListener() {
                            @Override
                            public void onReceive(boolean result) {
                                if (result) {
                                    Log.d(TAG, "ReceiveRecommendUnitExam:" + result);
                                    UserEventBiz.userEventPost(context, paperId, null, eventType);
                                }
                            }
                        });
                    }
                });
            } else {
                Log.d(TAG, "context is not Activity");
                // Same listener logic as the Activity branch, created without switching threads.
                new ReceiveRecommendUnitExam(context, paperId, "", new ReceiveRecommendUnitExam.OnReceiveListener() {
                    @Override
                    public void onReceive(boolean result) {
                        if (result) {
                            Log.d(TAG, "ReceiveRecommendUnitExam:" + result);
                            UserEventBiz.userEventPost(context, paperId, null, eventType);
                        }
                    }
                });
            }
        } catch (JSONException e) {
            // Only a payload that is not valid JSON ends here; it is logged and nothing is opened.
            LogUtil.e(TAG, e.getMessage());
        }
    }

    /**
     * 查看错因错题涉及的学生
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toErrorQuestionStudents(Context context, String type, String json) {
        ErrorQuestionStudentsParams info = null;
        try {
            info = Constant.mapper.readValue(json, ErrorQuestionStudentsParams.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        IntentHelp.toErrorQuestionStudentActivity(context, info);
    }

    /**
     * 查看学生能力层次
     *
     * @param context
     * @param type
     * @param json
     */
    public static void toStudentsByLevel(Context context, String type, String json) {
        StudentsByLevelInfo info = null;
        try {
            info = Constant.mapper.readValue(json, StudentsByLevelInfo.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        IntentHelp.toUtsStudentListActivity(context, info);
    }

    /**
     * 解析观察评价Json，返回到试题的详情
     *
     * @param json 观察评价Json,
     */
    public static void toExamQuestionsDetail(Context context, String type, String json) {
        QuestionParams info = null;
        try {
            info = Constant.mapper.readValue(json, QuestionParams.class);
        } catch (IOException e) {
            Logger.e(TAG, e.getMessage());
        }
        if (null == info)
            return;
        // Parses the same QuestionParams type as toQuestion but opens the detail screen instead of
        // the preview.
        IntentHelp.toQuestionDetailActivity(context, info);
    }

    /**
     * 资源中心跳转
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openResourceCenter(Context context, String type, String json) {
        // Gson returns a map whose values keep their JSON types, so each value read as a String
        // must be a JSON string; a number arrives as Double and the assignment throws
        // ClassCastException. json must hold a JSON object, because empty input yields null and
        // containsKey then throws.
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        // A missing key becomes an empty string; a key present with JSON null passes null, which
        // MessageFormat writes as the text null.
        String knowledge = para.containsKey("knowledge") ? para.get("knowledge") : "";
        // The course comes from the cached user info, not from the payload.
        String course = UserInfoCacheBiz.instance().getUserInfo().getCourse();
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        String ability = para.containsKey("ability") ? para.get("ability") : "";
        String abilityLevel = para.containsKey("ability_level") ? para.get("ability_level") : "";
        String playOrigin = para.containsKey("play_origin") ? para.get("play_origin") : "";
        // MessageFormat fills {0} to {5} by position. For example, knowledge K1 with no edu_period
        // gives knowledge=K1&edu_period=&…, so the argument order must match the placeholder
        // numbers.
        String urlStr = MessageFormat.format(SlpComponent.RES_CENTER.getComponentUri() +
                        "/res_center?knowledge={0}&edu_period={1}&ability={2}&ability_level={3}&teach_course_code={4}&play_origin={5}",
                knowledge, eduPeriod, ability, abilityLevel, course, playOrigin);
        AppFactory.instance().getIApfPage().goPage(context, urlStr);
    }

    /**
     * 查看资源统计
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openQualityExam(Context context, String type, String json) {
        // Missing keys become empty strings, and the course again comes from the cached user info.
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        String knowledge = para.containsKey("knowledge") ? para.get("knowledge") : "";
        String course = UserInfoCacheBiz.instance().getUserInfo().getCourse();
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        String ability = para.containsKey("ability") ? para.get("ability") : "";
        String abilityLevel = para.containsKey("ability_level") ? para.get("ability_level") : "";
        // Opens the same resource-center page as openResourceCenter, built without play_origin.
        String urlStr = MessageFormat.format(SlpComponent.RES_CENTER.getComponentUri() +
                "/res_center?knowledge={0}&edu_period={1}&ability={2}&ability_level={3}&teach_course_code={4}", knowledge, eduPeriod, ability, abilityLevel, course);
        AppFactory.instance().getIApfPage().goPage(context, urlStr);
    }

    /**
     * 阅卷
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openViewStudents(Context context, String type, String json) {
        // Every value here comes from the payload, course included, and each missing key becomes
        // an empty string.
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        String abilityCode = para.containsKey("ability_code") ? para.get("ability_code") : "";
        String classId = para.containsKey("class_id") ? para.get("class_id") : "";
        String className = para.containsKey("class_name") ? para.get("class_name") : "";
        String course = para.containsKey("course") ? para.get("course") : "";
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        String examId = para.containsKey("exam_id") ? para.get("exam_id") : "";
        String grade = para.containsKey("grade") ? para.get("grade") : "";
        String rangeId = para.containsKey("range_id") ? para.get("range_id") : "";
        String rangeType = para.containsKey("range_type") ? para.get("range_type") : "";
        String testType = para.containsKey("test_type") ? para.get("test_type") : "";
        String groupBy = para.containsKey("group_by") ? para.get("group_by") : "";
        String subGroupName = para.containsKey("subGroupName") ? para.get("subGroupName") : "";
        // onType is fixed to this bridge type; viewCompositiveStudents opens the same
        // exam_student_activity path with its own onType value.
        final String onType = "viewStudents";
        // Thirteen placeholders, {0} to {12}, are filled by position in the order of the
        // arguments, with ability_code last at {12}.
        String urlStr = MessageFormat.format(SlpComponent.EXAM.getComponentUri() +
                "/exam_student_activity?class_id={0}&class_name={1}&course={2}&edu_period={3}&exam_id={4}&grade={5}&range_id={6}&range_type={7}&test_type={8}&group_by={9}&subGroupName={10}&onType={11}&ability_code={12}", classId, className, course, eduPeriod, examId, grade, rangeId, rangeType, testType, groupBy, subGroupName, onType, abilityCode);
        AppFactory.instance().getIApfPage().goPage(context, urlStr);
    }

    /**
     * 综合素质阅卷
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openViewCompositiveStudents(Context context, String type, String json) {
        // Compared with openViewStudents, this URL adds entry_year and group_ids and leaves out
        // class_name, exam_id, test_type and subGroupName.
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        String abilityCode = para.containsKey("ability_code") ? para.get("ability_code") : "";
        String course = para.containsKey("course") ? para.get("course") : "";
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        String entryYear = para.containsKey("entry_year") ? para.get("entry_year") : "";
        // The variables don't match the keys: class_id fills examId, group_by fills testType and
        // group_ids fills className. Each goes back out under its original key name in the URL.
        String examId = para.containsKey("class_id") ? para.get("class_id") : "";
        String grade = para.containsKey("grade") ? para.get("grade") : "";
        String rangeId = para.containsKey("range_id") ? para.get("range_id") : "";
        String rangeType = para.containsKey("range_type") ? para.get("range_type") : "";
        String testType = para.containsKey("group_by") ? para.get("group_by") : "";
        String className = para.containsKey("group_ids") ? para.get("group_ids") : "";
        String courseId = UserInfoCacheBiz.instance().getUserInfo().getCourse();
        final String onType = "viewCompositiveStudents";
        String urlStr = MessageFormat.format(SlpComponent.EXAM.getComponentUri() +
                "/exam_student_activity?course={0}&edu_period={1}&entry_year={2}&class_id={3}&grade={4}&range_id={5}&range_type={6}&group_by={7}&group_ids={8}&onType={9}&ability_code={11}", course, eduPeriod, entryYear, examId, grade, rangeId, rangeType, testType, className, onType, courseId, abilityCode);
        AppFactory.instance().getIApfPage().goPage(context, urlStr);
    }

    /**
     * 组卷
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openExammanage(Context context, String type, String json) {
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        String grade = para.containsKey("grade") ? para.get("grade") : "";
        String testType = para.containsKey("test_type") ? para.get("test_type") : "";
        String knowledgeCode = para.containsKey("knowledge_code") ? para.get("knowledge_code") : "";
        String knowledgeName = para.containsKey("knowledge_name") ? para.get("knowledge_name") : "";
        // Unlike the URL-based handlers, this starts TestStoreroomActivity directly with the five
        // values, each empty when absent.
        TestStoreroomActivity.start(context, eduPeriod, grade, testType, knowledgeCode, knowledgeName);
    }

    /**
     * 督促学习
     *
     * @param context
     * @param type
     * @param json
     */
    public static void openSuperviseLearning(Context context, String type, String json) {
        Map<String, String> para = new Gson().fromJson(json, Map.class);
        String code = para.containsKey("code") ? para.get("code") : "";
        String course = para.containsKey("course") ? para.get("course") : "";
        String eduPeriod = para.containsKey("edu_period") ? para.get("edu_period") : "";
        // Gson parses JSON booleans as Boolean, so read this value through the raw map
        Boolean isInvalid = para.containsKey("is_invalid") ? (Boolean) ((Map) para).get("is_invalid") : true;
        String title = para.containsKey("title") ? para.get("title") : "";
        String userId = para.containsKey("user_id") ? para.get("user_id") : "";
        String utsStatus = para.containsKey("uts_status") ? para.get("uts_status") : "";
        // When is_invalid is absent, the URL gets is_invalid=true; MessageFormat writes the
        // Boolean as true or false. A non-boolean is_invalid, such as the string "1", fails the
        // cast with ClassCastException.
        String urlStr = MessageFormat.format(SlpComponent.TEACHER.getComponentUri() +
                "/recommend_urged?code={0}&course={1}&edu_period={2}&is_invalid={3}&title={4}&user_id={5}&uts_status={6}", code, course, eduPeriod, isInvalid, title, userId, utsStatus);
        AppFactory.instance().getIApfPage().goPage(context, urlStr);
    }

}
