/*
 * Builds component page URIs from format templates and hands each one to the app factory's page
 * router. Every public method fills a template's numbered placeholders, then calls the shared
 * private goPage. There is no state beyond the constant templates, so the calls need no particular
 * order.
 */
package com.nd.slp.favorites.util;

import android.content.Context;
import android.net.Uri;

import com.nd.sdp.slp.common.SlpComponent;
import com.nd.sdp.slp.common.utils.Log;
import com.nd.sdp.slp.sdk.biz.UserInfoBiz;
import com.nd.sdp.slp.sdk.network.bean.UserInfo;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * Title: CmpJumpUtil
 * Description: 组件跳转工具类
 */
public class CmpJumpUtil {

    // 跳转老师详情
    private final static String CMP_PAGE_URL_STU_TEACHER_DETAIL = SlpComponent.DOUBLE_TEACHER.getComponentUri() +
            "/teacher_info?teacher_id=%1$s";
    /**
     * Placeholders in order are object id, title, favorite id, favorite flag and object URL;
     * goStuTzjkDispatch passes the title and URL percent-encoded.
     */
    private final static String CMP_PAGE_URL_STU_TZJK_DISPATCH = SlpComponent.STUDENT.getComponentUri() +
            "/tzjk_detail?" +
            "obj_id=%1$s&obj_title=%2$s&favorite_id=%3$s&is_favorite=%4$s&obj_url=%5$s";
    /**
     * Six placeholders; goQomExam always fills the fifth one, is_collection, with "true".
     */
    private final static String CMP_PAGE_URL_QOM_EXAM = SlpComponent.EXAM.getComponentUri() +
            "/exam_quality?exam_id=%1$s&exam_status=%2$s&paper_id=%3$s&session_id=%4$s&is_collection=%5$s&favorite_id=%6$s";

    public static void goTeacherDetail(Context context, String teacherId) {
        String cmp = String.format(CMP_PAGE_URL_STU_TEACHER_DETAIL, teacherId);
        goPage(context, cmp);
    }

    private static void goPage(Context context, String cmpInner) {
        AppFactory.instance().getIApfPage().goPage(context, cmpInner);
    }

    /**
     * 进入考试详情
     *
     * @param context
     * @param examId  考试ID
     */
    public static void goExamDispatch(Context context, String examId) {
        // Needs a logged-in user with student info to supply the education period; otherwise the
        // call returns without navigating.
        UserInfo userInfo = UserInfoBiz.getInstance().getUserInfo();
        if (userInfo != null && userInfo.getStudent_info() != null) {
            String cmp = String.format("cmp://com.nd.slp.page-redirect/student.examinfo?exam_id=%1$s&edu_period=%2$s",
                    examId, userInfo.getStudent_info().getEdu_period());
            goPage(context, cmp);
        }
    }

    /**
     * 跳转tzjk详情页面
     */
    public static void goStuTzjkDispatch(Context context, String objId, String objTitle, String favoriteId, String objUrl) {
        // Uri.encode escapes reserved characters such as & or ? in the title and URL so they
        // cannot split the query; the id values go in as given, and is_favorite is always true.
        String cmp = String.format(CMP_PAGE_URL_STU_TZJK_DISPATCH, objId, Uri.encode(objTitle), favoriteId, String.valueOf(true), Uri.encode(objUrl));
        Log.d("CmpJumpUtil", "cmp=" + cmp);
        CmpJumpUtil.goPage(context, cmp);
    }

    /**
     * 跳转考试质量页面
     */
    public static void goQomExam(Context context, String examId, String examStatus, String paperId, String
            sessionId, String favoriteId) {
        String cmp = String.format(CMP_PAGE_URL_QOM_EXAM, examId, examStatus, paperId, sessionId, "true", favoriteId);
        CmpJumpUtil.goPage(context, cmp);
    }
}
