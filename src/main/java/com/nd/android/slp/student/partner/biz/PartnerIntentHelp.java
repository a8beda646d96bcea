/*
 * Navigation helpers that open partner screens with explicit Intents, or open other components
 * through AppFactory page URLs. Intent-based methods pass ids and names as string extras, whose
 * keys must match the keys the target activity reads. URL-based methods fill a template with
 * MessageFormat or String.format and pass the result to AppFactory.goPage.
 */
package com.nd.android.slp.student.partner.biz;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.android.slp.student.partner.activity.MicrocourseQuestionActivity;
import com.nd.android.slp.student.partner.activity.PartnerDynamicsActivity;
import com.nd.android.slp.student.partner.activity.PartnerHomeActivity;
import com.nd.android.slp.student.partner.activity.PartnerSeachDynamicsActivity;
import com.nd.android.slp.student.partner.activity.PostAnswerActivity;
import com.nd.android.slp.student.partner.activity.StudentDynamicsActivity;
import com.nd.android.slp.student.partner.entity.MicroCourseInfo;
import com.nd.android.slp.student.partner.entity.ResourceCatalogInfo;
import com.nd.sdp.slp.common.SlpComponent;
import com.nd.slp.student.baselibrary.utils.NetWorkUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;

import java.io.File;
import java.text.MessageFormat;

public class PartnerIntentHelp {

    /**
     * Template for the resource preview page, where {0} is the resource id, {1} its origin and {2}
     * its type.
     */
    public final static String CMP_MICRO_COURSE_DETAIL = SlpComponent.RES_CENTER.getComponentUri() + "/res_preview?res_id={0}&res_origin={1}&res_type={2}";


    public static void toActivity(Context context, Class cls) {
        Intent intent = new Intent(context, cls);
        context.startActivity(intent);
    }

    public static void startPostAnswerActivity(Activity activity, String questionId){
        Intent intent = new Intent();
        intent.setClass(activity, PostAnswerActivity.class);
        intent.putExtra("question_id",questionId);
        // The result comes back to this activity's onActivityResult with request code 103, so that
        // handler must check for 103.
        activity.startActivityForResult(intent,103);
    }
    /**
     * @brief 播放视频
     * @param context 基础上下文
     * @param microFlatInfo 微课信息
     */
    public static void openVideo(Context context, MicroCourseInfo microFlatInfo) {
        // Nothing happens when the course or its content is null.
        if(microFlatInfo != null && microFlatInfo.getContent() != null) {
            ResourceCatalogInfo catalogInfo = microFlatInfo.getContent();
            StringBuilder url = new StringBuilder();
            String title = ProtocolUtils.URLEncoder(microFlatInfo.getTitle());
            String res_type = ProtocolUtils.URLEncoder(catalogInfo.getType());
            String asset_id = ProtocolUtils.URLEncoder(catalogInfo.getAsset_id());
            url.append(SlpComponent.STUDENT.getComponentUri() + "/resource?res_type=")
                    .append(res_type).append("&asset_id=").append(asset_id).append("&title=").append(title);
            // Opens the preview page for the micro course id with origin "master" and an empty
            // resource type.
            gotoResourcePlay(context, microFlatInfo.getId(), "master", "");
        }
    }


    /**
     * 打开资源预览页
     * @param context
     */
    public static void gotoResourcePlay(Context context, String resId, String resOrigin){
        // Same as the four-argument form, with the type left empty.
        String url = MessageFormat.format(CMP_MICRO_COURSE_DETAIL, resId, resOrigin, "");
        AppFactory.instance().goPage(context, url);
    }

    public static void gotoResourcePlay(Context context, String resId, String resOrigin, String resType){
        String url = MessageFormat.format(CMP_MICRO_COURSE_DETAIL, resId, resOrigin, resType);
        AppFactory.instance().goPage(context, url);
    }


    public static void toPartnerDynacims(Context context, String uId) {
        Intent intent = new Intent();
        intent.setClass(context, PartnerDynamicsActivity.class);
        intent.putExtra("user_id", uId);
        context.startActivity(intent);
    }

    public static void toPartnerSeachDynacims(Context context, int nStatus) {
        Intent intent = new Intent();
        intent.setClass(context, PartnerSeachDynamicsActivity.class);
        intent.putExtra("status", nStatus);
        context.startActivity(intent);
    }

    /**
     * 刷新系统相册
     *
     * @param file 路径
     */
    public static void updateSysGallery(Context context, File file) {
        // The broadcast asks the media scanner to index the file so that it appears in the system
        // gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    public static void toChatPage(Context context, String id, String name) {
        StringBuilder url = new StringBuilder();
        // MessageFormat fills {0} with the id and {1} with the name. Id and name go
        // in without encoding.
        String tmpUrl = "cmp://com.nd.social.im/chat?id={0}&type=1&name={1}";
        url.append(MessageFormat.format(tmpUrl, id, name));
        AppFactory.instance().goPage(context, url.toString());
    }

    public static void toAskQuestionPage(Context context, String id, String name, String course) {
        StringBuilder url = new StringBuilder();
        // Id, name and course are inserted as given, without encoding.
        String tmpUrl = SlpComponent.FAQ.getComponentUri() + "/faq_ask_modify_question?id={0}&name={1}&course={2}";
        url.append(MessageFormat.format(tmpUrl, id, name, course));
        AppFactory.instance().goPage(context, url.toString());
    }

    public static void toPersonInfoPage(Context context, String id) {
        /**
         * check network before opening the page
         */
        if(NetWorkUtil.checkNetWork(true)) {
            // %1$s is replaced by the user id as a string.
            String strUrlFormat = SlpComponent.STUDENT.getComponentUri() + "/person_info?user_id=%1$s";
            String strUrl = String.format(strUrlFormat, id);
            AppFactory.instance().goPage(context, strUrl);
        }
    }

    public static void toMainActivity(Context context) {
        toActivity(context, PartnerHomeActivity.class);
    }

    public static void toMicroQuestionActivity(Context context, String id) {
        Intent intent = new Intent();
        intent.setClass(context, MicrocourseQuestionActivity.class);
        intent.putExtra("question_id", id);
        context.startActivity(intent);
    }

    public static void toStudentDynamicsActivity(Context context, String uId, String userName) {
        Intent intent = new Intent();
        intent.setClass(context, StudentDynamicsActivity.class);
        intent.putExtra("user_id", uId);
        intent.putExtra("user_name", userName);
        context.startActivity(intent);
    }
}
