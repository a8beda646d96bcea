/*
 * Collects the values that go with the album-access analytics event and sends it through
 * AnalyticsEvent.sendEventWithMap. reportAlbumAccess combines the current hour range, the app
 * version name and each cached role from UserRoleCache. getPageName turns module activity classes
 * into display labels.
 */
package com.nd.module_cloudalbum.binding;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.nd.module_cloudalbum.ui.activity.CloudalbumMainActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoInteractionActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPhotoListActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumPortraitActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumScanPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.CloudalbumUploadPhotoActivity;
import com.nd.module_cloudalbum.ui.activity.group.CloudalbumGroupPageActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 数据分析工具类
 */
public final class AnalyzerUtil {
    // 统计时间段精确到小时
    public static String getHourRange(){
        // Reads the device's current local time, and the range covers the whole hour: at 14:30 the
        // result is "14-15", and at 23:10 it is "23-24".
        Calendar calendar = Calendar.getInstance();
        Date date = new Date();
        calendar.setTime(date);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        StringBuilder hourRange = new StringBuilder();
        hourRange.append(hour).append("-").append(hour + 1);
        return hourRange.toString();
    }

    /**
     * 打开相册次数 = cloudalbum_access
     */
    public static void reportAlbumAccess(Context context) {
        HashMap<String, String> map = new HashMap<>();
        // 进入相册模板的人数 cloudalbum_access
        map.put("进入相册模板的人数", "次数");
        // 不同时间段的统计
        map.put("时间段", getHourRange());
        // 不同版本的统计（版本号）
        map.put("版本分布", getAppVersionName(context));
        // 不同角色的统计（字符串）
        List<String> roles = UserRoleCache.getInstance().getRoles();
        // No event is sent when the cached role list is null or empty, so an access goes
        // unreported until roles have been cached.
        if (roles != null && !roles.isEmpty()) {
            // Iterates over a snapshot copy, so a concurrent refresh that clears and refills the
            // shared list cannot disturb the loop.
            for (String roleName : new ArrayList<>(roles)) {
                if (!TextUtils.isEmpty(roleName)) {
                    map.put("角色分布", roleName);
                }
                // One event is sent per role, so roles ["a","b"] produce two events, and the same
                // map carries "b" in the role key for the second. An empty role name leaves the
                // previous role value in place.
                AnalyticsEvent.sendEventWithMap(context, "cloudalbum_access", map);
            }
        }
    }

    /**
     * 获取VersionName
     */
    public static String getAppVersionName(Context context)  {
        try {
            String pkName = context.getPackageName();
            return context.getPackageManager().getPackageInfo(pkName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package yields "", so the version key is still filled.
            Log.e("AnalyzerUtil", "NameNotFoundException: ",e );
            return "";
        }
    }

    public static String getPageName(Class pageClass) {
        if (pageClass == null){
            return "";
        }
        if (pageClass == CloudalbumMainActivity.class) {
            return "个人相册首页";
        } else if (pageClass == CloudalbumGroupPageActivity.class) {
            return "班级相册首页";
        } else if (pageClass == CloudalbumPhotoListActivity.class) {
            return "相册列表";
        } else if (pageClass == CloudalbumPortraitActivity.class) {
            return "形象照页面";
        } else if (pageClass == CloudalbumScanPhotoActivity.class) {
            return "查看大图页";
        } else if (pageClass == CloudalbumUploadPhotoActivity.class) {
            return "上传图片页面";
        } else if (pageClass == CloudalbumPhotoInteractionActivity.class) {
            return "照片点赞评论页面";
        } else {
            // Any other class falls back to its fully qualified name, while null gives "".
            return pageClass.getName();
        }
    }

}
