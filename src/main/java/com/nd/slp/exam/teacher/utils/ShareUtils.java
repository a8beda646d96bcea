/*
 * Builds share links for an exam paper and opens the app framework's share menu with them. Both
 * share methods follow the same path. They read the package version name and the share mode, and
 * URL-encode the title as UTF-8. They then ask UrlUtils to fill the share-page template and put
 * the raw title, the link and a drawable resource id into a MapScriptable. Finally they pass that
 * map to share, which fires the share event. The teacher variant also packs the paper id and test
 * type into one query string and encodes it as a single value.
 */
package com.nd.slp.exam.teacher.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.slp.teacher.exam.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 分享工具类
 */
public class ShareUtils {
    private static final String shareLogoUrl = "http://web.debug.example/themes/blue-zh_CN/images/mobile-logo-small.png";

    // 分享弹框事件
    private static final String SHARE_EVENT = "event_socialshare_present_menu";
    private static final String DEBUG_SHARE_MODE = "debug";

    // 分享给老师时的试卷参数
    private static final String CMP_PARAMS = "paper_id=%s&test_type=%s";

    /**
     * Returns the versionName of the running package. If the package lookup throws
     * NameNotFoundException, the stack trace is printed and the method returns "" rather than
     * rethrowing.
     */
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * 分享试卷(给学生)
     */
    public static void sharePaperForStudent(Context context, String title, String paperId) {
        String clientVersion = getVersionName(context);
        String mode = getShareMode();
        // t starts as "" so that a failed encode leaves an empty title, not null; UrlUtils passes
        // it to String.replace, which throws on a null replacement.
        String t = "";
        try {
            // 标题使用UTF-8编码
            t = URLEncoder.encode(title, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The template receives the encoded title, while shareTitle below keeps the raw one for
        // display. The fixed arguments fill the client, from_where, type and role placeholders.
        String url = UrlUtils.getSharePaperUrlForStudent(clientVersion, mode, "phone", "android",
                "share_paper", t, "STUDENT", paperId);

        MapScriptable<String, Object> tmpMap = new MapScriptable<String, Object>();
        tmpMap.put("shareTitle", title);
        tmpMap.put("shareJumpWebURL", url);
        tmpMap.put("shareImgResId", R.drawable.slp_exam_student_white_bg_logo);

        share(context, tmpMap);
    }

    /**
     * 分享试卷(给老师)
     */
    public static void sharePaperForTeacher(Context context, String title, String paperId, String testType) {
        String clientVersion = getVersionName(context);
        String mode = getShareMode();
        // Example: paperId "p1" and testType "UNIT" give "paper_id=p1&test_type=UNIT". Encoding
        // that below yields "paper_id%3Dp1%26test_type%3DUNIT", so it travels as one query value
        // rather than as separate parameters.
        String cmpParams = String.format(CMP_PARAMS, paperId, testType);
        String t = "";
        String c = "";
        try {
            t = URLEncoder.encode(title, "UTF-8"); // 老师的title
            c = URLEncoder.encode(cmpParams, "UTF-8"); // 请求参数
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String url = UrlUtils.getSharePaperUrlForTeacher(clientVersion, mode, "phone", "android",
                "share_paper2teacher", t, "TEACHER", c);
        MapScriptable<String, Object> tmpMap = new MapScriptable<String, Object>();

        tmpMap.put("shareTitle", title);
        tmpMap.put("shareJumpWebURL", url);
        tmpMap.put("shareImgResId", R.drawable.slp_exam_student_white_bg_logo);

        share(context, tmpMap);
    }

    /**
     * 分享
     */
    public static void share(Context context, MapScriptable<String, Object> tmpMap) {
        // Hands the map to AppFactory's event interface under the share-menu event name. The
        // shareTitle, shareJumpWebURL and shareImgResId keys are the ones both share methods fill.
        AppFactory.instance().getIApfEvent().triggerEvent(context, SHARE_EVENT, tmpMap);
    }

    /**
     * 获取分享用的环境mode
     */
    public static String getShareMode() {
        // Returns the debug mode constant on every call.
        String shareMode = DEBUG_SHARE_MODE;

        return shareMode;
    }
}
