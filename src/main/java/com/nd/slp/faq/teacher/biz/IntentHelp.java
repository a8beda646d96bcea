/*
 * Opens the FAQ screens and passes each one its arguments as Intent extras under string keys. The
 * receiving activities must read these same keys, including the spelling
 * "KEY_FAQ_CENTER_QUESITON_DETAIL". Every navigation method starts the target activity first and
 * then calls the private transition helper, so the slide-in animation applies to that launch. The
 * answer, complaint and answer-steps screens are started for a result, so the caller's
 * onActivityResult receives their outcome under the request codes used here.
 */
package com.nd.slp.faq.teacher.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.slp.faq.R;
import com.nd.slp.faq.teacher.ComplaintActivity;
import com.nd.slp.faq.teacher.FaqCenterActivity;
import com.nd.slp.faq.teacher.FaqCenterAnswerActivity;
import com.nd.slp.faq.teacher.FaqCenterAnswerStepsActivity;
import com.nd.slp.faq.teacher.FaqCenterDetailActivity;
import com.nd.slp.faq.teacher.TeacherAnswersActivity;
import com.nd.slp.faq.teacher.entity.FaqCenterAnswerInfo;
import com.nd.slp.faq.teacher.net.response.FaqCenterQuestionDetailResponse;

import java.io.File;
import java.io.Serializable;
import java.util.Map;

public class IntentHelp {

    public final static String TAG = IntentHelp.class.getSimpleName();
    /**
     * Value 0. It is used for both the answer screen and the complaint screen, so a caller cannot
     * tell those two results apart by request code alone.
     */
    public final static int COMPLAINT_REQUEST_CODE = 0x000;

    /**
     * Only an Activity context gets the animation; any other Context is silently skipped. For an
     * activity embedded in a parent, the parent is asked instead, since it owns the window where
     * the transition runs.
     */
    private static void overridePendingTransition(Context context) {
        if (context instanceof Activity) {
            Activity a = (Activity) context;
            Activity ta = a.getParent();
            if (ta == null)
                ta = a;

            ta.overridePendingTransition(R.anim.slp_slide_in_from_left, R.anim.slp_hold);
        }
    }

    public static void toActivity(Context context, Class<?> cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
        overridePendingTransition(context);
    }

    /**
     * Broadcasts a media-scanner request for a single file URI, so that a newly written image
     * appears in the system gallery.
     */
    public static void updateSysGallery(Context context, File file) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    public static void toFaqCenter(Activity c) {
        Intent intent = new Intent(c, FaqCenterActivity.class);
        c.startActivity(intent);
        overridePendingTransition(c);
    }

    public static void toTeacherAnsers(Activity c) {
        Intent intent = new Intent(c, TeacherAnswersActivity.class);
        c.startActivity(intent);
        overridePendingTransition(c);
    }

    public static void toFaqCenterDetail(Context c, String id) {
        Intent intent = new Intent(c, FaqCenterDetailActivity.class);
        intent.putExtra("KEY_FAQ_CENTER_QUESTION_ID", id);
        c.startActivity(intent);
        overridePendingTransition(c);
    }

    /**
     * Same as toFaqCenterDetail, but takes the context from the view. That lets list item click
     * handlers call it without holding an Activity.
     */
    public static void toFaqCenterDetailView(View v, String id) {
        Intent intent = new Intent(v.getContext(), FaqCenterDetailActivity.class);
        intent.putExtra("KEY_FAQ_CENTER_QUESTION_ID", id);
        v.getContext().startActivity(intent);
        overridePendingTransition(v.getContext());
    }

    /**
     * Only the question id, course and edu_period are always attached. The answer info and
     * question detail extras are added only when non-null, so the answer screen must handle their
     * absence.
     */
    public static void toFaqCenterAnswer(Activity c, String id, FaqCenterAnswerInfo result,
            String course, String edu_period, FaqCenterQuestionDetailResponse detailResponse) {
        Intent intent = new Intent(c, FaqCenterAnswerActivity.class);
        intent.putExtra("KEY_FAQ_CENTER_QUESTION_ID", id);
        if (result != null) {
            intent.putExtra("KEY_FAQ_CENTER_ANSWER_INFO", result);
        }

        if (detailResponse != null) {
            intent.putExtra("KEY_FAQ_CENTER_QUESITON_DETAIL", detailResponse);
        }
        intent.putExtra("course", course);
        intent.putExtra("edu_period", edu_period);
        c.startActivityForResult(intent, IntentHelp.COMPLAINT_REQUEST_CODE);
        overridePendingTransition(c);
    }

    /**
     * 跳转到投诉界面
     */
    public static void toComplaintActivity(Activity activity, String answer) {
        Intent intent = new Intent(activity, ComplaintActivity.class);
        intent.putExtra("KEY_FAQ_COMPLAINT_ANSWER", answer);
        activity.startActivityForResult(intent, IntentHelp.COMPLAINT_REQUEST_CODE);
        overridePendingTransition(activity);
    }

    /**
     * Forwards the full answering context to the steps screen, including the quality flag, the
     * knowledge point code and name, and a resource map. Null answer info and question detail are
     * again omitted rather than stored as null.
     */
    public static void toFaqCenterAnswerSteps(Activity activity, FaqCenterAnswerInfo result,
            String course, String edu_period, FaqCenterQuestionDetailResponse detailResponse,
            boolean isQuality, Map<String, Object> mapRes, String knowledge_code,
            String knowledge_name) {
        Intent intent = new Intent(activity, FaqCenterAnswerStepsActivity.class);
        if (result != null)
            intent.putExtra("KEY_FAQ_CENTER_ANSWER_INFO", result);
        if (detailResponse != null) {
            intent.putExtra("KEY_FAQ_CENTER_QUESITON_DETAIL", detailResponse);
        }
        intent.putExtra("course", course);
        intent.putExtra("edu_period", edu_period);
        intent.putExtra("is_quality", isQuality);
        // The cast requires mapRes to be a Serializable Map implementation, such as HashMap,
        // otherwise it throws ClassCastException. A null map passes the cast.
        intent.putExtra("map_res", (Serializable) mapRes);
        intent.putExtra("knowledge_code", knowledge_code);
        intent.putExtra("knowledge_name", knowledge_name);
        // The result for this screen arrives under request code 14, not COMPLAINT_REQUEST_CODE.
        activity.startActivityForResult(intent, 14);
        overridePendingTransition(activity);
    }
}
