package com.nd.slp.exam.teacher.biz;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.slp.exam.teacher.activity.ExamOverviewActivity;
import com.nd.slp.exam.teacher.activity.ExamReportActivity;
import com.nd.slp.exam.teacher.activity.ExamResultActivity;
import com.nd.slp.exam.teacher.activity.ExamStudentActivity;
import com.nd.slp.exam.teacher.activity.ExamStudentListActivity;
import com.nd.slp.exam.teacher.activity.NewQuestionMarkActivity;
import com.nd.slp.exam.teacher.activity.QuestionDetailActivity;
import com.nd.slp.exam.teacher.activity.QuestionPreviewActivity;
import com.nd.slp.exam.teacher.activity.RecommendUnittestActivity;
import com.nd.slp.exam.teacher.activity.UtsStudentListActivity;
import com.nd.slp.exam.teacher.activity.ViewMarkQuestionActivity;
import com.nd.slp.exam.teacher.activity.WrongQuestionStudentListActivity;
import com.nd.slp.exam.teacher.entity.ExamStudentInfo;
import com.nd.slp.exam.teacher.entity.MarkingSetBean;
import com.nd.slp.exam.teacher.entity.params.BaseReportKnowledgeParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionParams;
import com.nd.slp.exam.teacher.entity.params.ErrorQuestionStudentsParams;
import com.nd.slp.exam.teacher.entity.params.QuestionParams;
import com.nd.slp.exam.teacher.entity.report.ReportParamInfo;
import com.nd.slp.exam.teacher.entity.report.StudentsByLevelInfo;
import com.nd.slp.exam.teacher.module.mark.MarkCommentActivity;
import com.nd.slp.exam.teacher.widget.new_question.QuestionDisplayConfig;
import com.nd.slp.exam.teacher.widget.toast.ToastManager;
import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import org.json.JSONArray;

/**
 * @category 测验页面跳转帮助类
 */
public class IntentHelp {

    /**
     * Log tag used by callPhone, sendEmailTo and toMicroCourseDetailActivity.
     */
    public static final String TAG = IntentHelp.class.getSimpleName();

    /**
     * Public mutable static shared by all callers; it starts as an empty string and this class
     * neither reads nor writes it.
     */
    public static String sCurrentStudentReportExamType = "";
    /**
     * The two exam-type tags below are not referenced elsewhere in this class.
     */
    public static final String FROM_UNIT_TEST = "unit_test";  // 单元测验
    public static final String FROM_DAILY_TEST = "daily_test"; //日常测验

    /**
     * 页面跳转时的动画效果
     *
     * @param context
     */
    private static void overridePendingTransition(Context context) {
        // Only an Activity can override its transition, so for any other Context the launch uses
        // the default animation.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // When the activity is hosted inside a parent activity, the override is applied to the
            // parent instead.
            Activity parent = activity.getParent();
            if (parent != null) {
                activity = parent;
            }
            // This must run right after startActivity to affect that launch: the new screen slides
            // in from the left while the current one holds.
            activity.overridePendingTransition(R.anim.slp_te_slide_in_from_left, R.anim.slp_te_hold);
        }
    }

    /**
     * 私有题库列表页面跳转到测验概览页面
     *
     * @param context
     * @param examType
     */
    public static void toExamOverviewActivityForPaperBank(Context context, String examType) {
        // Paper-bank entry: no exam_id is sent, and KEY_PAPER_BANK_TYPE carries the exam type
        // instead.
        Intent intent = new Intent(context, ExamOverviewActivity.class);
        intent.putExtra("KEY_IS_PAPER_BANK", true);
        intent.putExtra("KEY_PAPER_BANK_TYPE", examType);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转到测验概览页面
     *
     * @param activity
     * @param isPaperBank 是否是私有题库
     * @param examId      测验ID
     */
    public static void toExamOverviewActivity(Activity activity, boolean isPaperBank, String examId) {
        // Every toExamOverviewActivity overload targets the same screen, so these extra keys must
        // match what ExamOverviewActivity reads.
        Intent intent = new Intent(activity, ExamOverviewActivity.class);
        intent.putExtra("KEY_IS_PAPER_BANK", isPaperBank);
        intent.putExtra("exam_id", examId);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到测验概览页面
     *
     * @param activity
     * @param examId
     * @param isPaperBank
     * @param markType
     */
    public static void toExamOverviewActivity(Activity activity, String examId, boolean isPaperBank
            , String markType) {
        Intent intent = new Intent(activity, ExamOverviewActivity.class);
        intent.putExtra("KEY_IS_PAPER_BANK", isPaperBank);
        intent.putExtra("exam_id", examId);
        // Same extras as the three-argument overload, plus mark_type.
        intent.putExtra("mark_type", markType);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到测验概览页面
     *
     * @param activity
     * @param isFromIM 是否从IM跳转
     * @param examId   测验ID
     * @param classId  班级ID
     */
    public static void toExamOverviewActivity(Activity activity, boolean isFromIM, String examId, String classId) {
        Intent intent = new Intent(activity, ExamOverviewActivity.class);
        // The paper-bank flag is forced to false here; from_im and key_class_id are what
        // distinguish this entry.
        intent.putExtra("KEY_IS_PAPER_BANK", false);
        intent.putExtra("from_im", isFromIM);
        intent.putExtra("exam_id", examId);
        intent.putExtra("key_class_id", classId);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到测验学生列表页面
     *
     * @param activity
     * @param examId  测验ID
     * @param classId 班级ID
     */
    public static void toExamStudentListActivity(Activity activity, String examId, String classId) {
        // The exam and class ids use the same extra keys as the overview screen.
        Intent intent = new Intent(activity, ExamStudentListActivity.class);
        intent.putExtra("exam_id", examId);
        intent.putExtra("key_class_id", classId);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到全班答案分析页面
     *
     * @param activity
     * @param reportParamInfo
     */
    public static void toExamReportActivity(Activity activity, ReportParamInfo reportParamInfo) {
        Intent intent = new Intent(activity, ExamReportActivity.class);
        // The whole ReportParamInfo travels as one extra, so it must be Serializable or Parcelable
        // for this putExtra call to compile.
        intent.putExtra("report_param", reportParamInfo);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到试题预览页面
     *
     * @param context
     * @param question_index 试题下标
     */
    public static void toQuestionPreviewActivity(Context context, int question_index) {
        Intent intent = new Intent(context, QuestionPreviewActivity.class);
        intent.putExtra("question_index", question_index);
        // The default display shows explanation, education period and tags, the same defaults the
        // two-argument toExternalQuestionActivity builds.
        QuestionDisplayConfig config = new QuestionDisplayConfig();
        config.setShowExplanation(true);
        config.setShowEduPeriod(true);
        config.setShowTag(true);
        intent.putExtra("KEY_QUESTION_DISPLAY_CONFIG", config);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转单元测验推荐列表页面
     *
     * @param context
     * @param params
     */
    public static void toRecommendUnittestActivity(Context context, BaseReportKnowledgeParams params) {
        Intent intent = new Intent(context, RecommendUnittestActivity.class);
        intent.putExtra("web_param", params);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转到外部考卷页面
     *
     * @param context
     * @param params
     */
    public static void toExternalQuestionActivity(Context context, QuestionParams params) {
        // Builds the default display config and delegates, so both overloads launch in the same
        // way.
        QuestionDisplayConfig config = new QuestionDisplayConfig();
        config.setShowExplanation(true);
        config.setShowEduPeriod(true);
        config.setShowTag(true);
        toExternalQuestionActivity(context, params, config);
    }

    /**
     * 跳转到外部考卷页面
     *
     * @param context
     * @param params
     * @param config
     */
    public static void toExternalQuestionActivity(Context context, QuestionParams params, QuestionDisplayConfig config) {
        // Same preview screen as toQuestionPreviewActivity, but from_external is true and the
        // question data comes from params rather than from an index.
        Intent intent = new Intent(context, QuestionPreviewActivity.class);
        intent.putExtra("web_param", params);
        intent.putExtra("from_external", true);
        intent.putExtra("KEY_QUESTION_DISPLAY_CONFIG", config);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转到错题页面
     *
     * @param context
     * @param params
     */
    public static void toErrorQuestionActivity(Context context, ErrorQuestionParams params, boolean isExternal) {
        // Delegates with question index 0, so the view starts at the first question.
        toErrorQuestionActivity(context, params, 0, isExternal);
    }

    /**
     * 跳转到错误题目页面
     *
     * @param context
     * @param params
     * @param question_index
     */
    public static void toErrorQuestionActivity(Context context, ErrorQuestionParams params, int question_index, boolean isExternal) {
        // isExternal is forwarded unchanged as from_external, and question_index sets the starting
        // question.
        Intent intent = new Intent(context, ViewMarkQuestionActivity.class);
        intent.putExtra("web_param", params);
        intent.putExtra("from_external", isExternal);
        intent.putExtra("question_index", question_index);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转到按错误题目查看学生列表页面
     *
     * @param context
     * @param params
     */
    public static void toErrorQuestionStudentActivity(Context context, ErrorQuestionStudentsParams params) {
        // setClass after the empty constructor gives the same explicit target as the two-argument
        // Intent constructor used elsewhere.
        Intent intent = new Intent();
        intent.setClass(context, WrongQuestionStudentListActivity.class);
        intent.putExtra("key_error_question_params", params);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 打开图片集
     *
     * @param context
     * @param title
     * @param array
     */
    public static void openDocumentImages(Context context, String title, JSONArray array) {
        String cmp = Uri.parse("cmp://com.nd.hy.android.reader")
                .buildUpon()
                .appendPath("document")
                .appendQueryParameter("title", title)
                .appendQueryParameter("images", array.toString())
                .build()
                .toString();
        // The page is opened through AppFactory rather than startActivity, so no transition
        // override applies.
        AppFactory.instance().goPage(context, cmp);
    }

    /**
     * 阅读PDF
     *
     * @param context
     * @param title
     * @param url
     */
    public static void openDocumentPDF(Context context, String title, String url) {
        // Same reader URI as openDocumentImages, except that it passes a pdf parameter holding the
        // url in place of images.
        String cmp = Uri.parse("cmp://com.nd.hy.android.reader")
                .buildUpon()
                .appendPath("document")
                .appendQueryParameter("title", title)
                .appendQueryParameter("pdf", url)
                .build()
                .toString();
        AppFactory.instance().goPage(context, cmp);
    }

    /**
     * 播放视频
     *
     * @param context
     * @param title
     * @param videoUrl
     */
    public static void openVideo(Context context, String title, String videoUrl) {
        // Built with String.format rather than Uri.Builder, so both values are encoded explicitly
        // with ProtocolUtils.URLEncoder; scaleType and quality are appended as fixed values.
        String url = String.format("cmp://com.nd.hy.android.video.video/play?videoUrl=%1$s&title=%2$s", ProtocolUtils.URLEncoder(videoUrl), ProtocolUtils.URLEncoder(title))
                + "&scaleType=0&quality=1";
        AppFactory.instance().goPage(context, url);
    }

    /**
     * 跳转到班级视角答案分析页面
     *
     * @param activity
     * @param reportParamInfo
     */
    public static void toExamStudentActivity(Activity activity, ReportParamInfo reportParamInfo) {
        // Same report_param extra as toExamReportActivity, but aimed at the class-perspective
        // screen.
        Intent intent = new Intent(activity, ExamStudentActivity.class);
        intent.putExtra("report_param", reportParamInfo);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 跳转到新阅卷页面
     *
     * @param activity
     * @param question_index     题目下标
     * @param sub_question_index 子题题目下标
     * @param student_index      学生下标
     * @param bean               阅卷实体
     */
    public static void toNewQuestionMarkActivity(Activity activity, int question_index, int sub_question_index,
                                                 int student_index, MarkingSetBean bean) {
        // Delegates with isSubmitMark set to false.
        toNewQuestionMarkActivity(activity, question_index, sub_question_index, student_index, false, bean);
    }

    /**
     * 跳转到新阅卷页面
     *
     * @param activity
     * @param isSubmitMark 是否网阅提交页面跳转
     * @param bean         阅卷实体
     */
    public static void toNewQuestionMarkActivity(Activity activity, boolean isSubmitMark, MarkingSetBean bean) {
        // All three indices are sent as -1 for this entry.
        toNewQuestionMarkActivity(activity, -1, -1,
                -1, isSubmitMark, bean);
    }

    /**
     * 跳转到新阅卷页面
     *
     * @param activity
     * @param question_index     题目下标
     * @param sub_question_index 子题题目下标
     * @param student_index      学生下标
     * @param isSubmitMark       是否网阅提交页面跳转
     * @param bean               阅卷实体
     */
    public static void toNewQuestionMarkActivity(Activity activity, int question_index, int sub_question_index,
                                                 int student_index, boolean isSubmitMark, MarkingSetBean bean) {
        // Unlike most launches here, there is no overridePendingTransition call, so this screen
        // opens with the default animation.
        Intent intent = new Intent(activity, NewQuestionMarkActivity.class);
        intent.putExtra("question_index", question_index);
        intent.putExtra("sub_question_index", sub_question_index);
        intent.putExtra("student_index", student_index);
        intent.putExtra("KEY_IS_SUBMIT_MARK", isSubmitMark);
        intent.putExtra("KEY_MARKING_SET", bean);
        activity.startActivity(intent);
    }

    /**
     * 跳转到班级视角和学生视角切换页面
     *
     * @param activity
     * @param reportParamInfo
     * @param markStudentInfo
     */
    public static void toExamStudentResultActivity(Activity activity, ReportParamInfo reportParamInfo, ExamStudentInfo markStudentInfo) {
        // Sends both the report parameters and the selected student, so the screen can switch
        // between the class and student views.
        Intent intent = new Intent(activity, ExamResultActivity.class);
        intent.putExtra("report_param", reportParamInfo);
        intent.putExtra("exam_student_info", markStudentInfo);
        activity.startActivity(intent);
        overridePendingTransition(activity);
    }

    /**
     * 电话拨打
     */
    public static void callPhone(Context context, String phoneNumber) {
        // A null or empty number opens the dialer through CALL_BUTTON with nothing filled in;
        // otherwise ACTION_DIAL prefills the number, e.g. "123" becomes tel:123. ACTION_DIAL only
        // shows the dialer and places no call.
        Intent intent = TextUtils.isEmpty(phoneNumber) ? new Intent("android.intent.action.CALL_BUTTON")
                : new Intent("android.intent.action.DIAL", Uri.parse("tel:" + phoneNumber));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            Log.e(TAG, e1.getMessage());
            ToastManager.getInstance().showToast(context, R.string.slp_te_no_executable_application);
        }
    }

    /**
     * 邮件发送
     *
     * @param to 邮箱地址
     */
    public static void sendEmailTo(Context context, String to) {
        Intent intent = new Intent();
        // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email addresses;
        // failure is handled as in callPhone.
        intent.setAction(android.content.Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + to));
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e1) {
            Log.e(TAG, e1.getMessage());
            ToastManager.getInstance().showToast(context, R.string.slp_te_no_executable_application);
        }
    }


    /**
     * 跳转到互批评语页面
     *
     * @param examId
     * @param memberId
     * @param questionId
     * @param originSuggest
     * @param requestCode
     */
    public static void toMarkComment(Activity activity, String examId, String memberId, String questionId
            , String originSuggest, int requestCode) {
        // A null activity makes this a silent no-op, since startActivityForResult needs a live
        // Activity.
        if (activity != null) {
            Intent intent = new Intent();
            intent.putExtra("KEY_INTENT_PARAM_EXAM_ID", examId);
            // memberId is sent under the KEY_INTENT_PARAM_SESSION_ID key.
            intent.putExtra("KEY_INTENT_PARAM_SESSION_ID", memberId);
            intent.putExtra("KEY_INTENT_PARAM_QUESTION_ID", questionId);
            intent.putExtra("KEY_INTENT_PARAM_COMMENT", originSuggest);
            intent.setClass(activity, MarkCommentActivity.class);
            // The result returns to the caller's onActivityResult with this requestCode; no
            // transition override is applied.
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 跳转到单元测验学生列表页面
     *
     * @param context
     * @param params
     */
    public static void toUtsStudentListActivity(Context context, StudentsByLevelInfo params) {
        // The StudentsByLevelInfo object is passed whole under students_by_level_params.
        Intent intent = new Intent(context, UtsStudentListActivity.class);
        intent.putExtra("students_by_level_params", params);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * 跳转到微课课程详情页面
     * @param context activity 环境
     * @param res_id  微课 id
     * @param res_origin 微课来源
     * @param res_type 资源类型
     */
    public static void toMicroCourseDetailActivity(Context context,String res_id,String res_origin,String res_type) {
        // The base URI comes from SlpComponent.RES_CENTER; the three values are inserted raw,
        // without the URL encoding openVideo applies.
        String component = SlpComponent.RES_CENTER.getComponentUri();
        String cmp = String.format(component + "/res_preview?res_id=%1$s&res_origin=%2$s&res_type=%3$s", res_id, res_origin,res_type);
        Log.d(TAG,"toMicroCourseDetailActivity cmp:"+cmp);
        // Goes through getIApfPage().goPage, not AppFactory.goPage as the document and video
        // helpers do.
        AppFactory.instance().getIApfPage().goPage(context, cmp);
    }

    /***
     * 试题详情
     * @param context activity 环境
     * @param questionParams  往到详情页中带的参数
     */
    public static void toQuestionDetailActivity(Context context, QuestionParams questionParams) {
        // questionParams must be non-null; a null or empty question id means nothing opens, and
        // only the id, not the whole params object, reaches the detail screen.
        String questionId = questionParams.getQuestion_id();
        if (!TextUtils.isEmpty(questionId)) {
            Intent intent = new Intent(context, QuestionDetailActivity.class);
            intent.putExtra("questionId", questionId);
            context.startActivity(intent);
            overridePendingTransition(context);
        }
    }


}
