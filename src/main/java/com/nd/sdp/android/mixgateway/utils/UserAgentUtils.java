/*
 * Builds HTTP identity values for gateway calls: a user agent made from app, device and OS
 * details, the merged User-Agent headers of a batch of requests, and the app id to send for a
 * batch. The package helpers supply version data to getMafUserAgent, and getUserAgent passes its
 * header list to getUserAgents, which removes duplicates and joins the rest.
 */
package com.nd.sdp.android.mixgateway.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.nd.sdp.android.mixgateway.gateway.RequestX;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.ClientResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class UserAgentUtils {
    public static final String USER_AGENT = "User-Agent";

    /**
     * 获取 MAF 服务需要的userAgent
     * @param context
     * @return userAgent String
     */
    public static String getMafUserAgent(Context context) {
        String userAgent = "";
        try {
            // Every part is URI-encoded so spaces and separators inside names cannot break the
            // format; for example, the space in the OS text becomes %20.
            String appName = Uri.encode(context.getString(context.getApplicationInfo().labelRes));
            String model = Uri.encode(Build.MODEL);
            int versionCode = getVersionCode(context);
            String versionName = Uri.encode(getVersionName(context));
            String osVersionDesc = Uri.encode("Android " + Build.VERSION.RELEASE);
            // The screen size is appended only when the context is an Activity, whose window
            // manager supplies the display metrics.
            if (context instanceof Activity) {
                DisplayMetrics metrics = new DisplayMetrics();
                ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                String screenSize = Uri.encode(metrics.widthPixels + "*" + metrics.heightPixels);
                // Example: app Demo, version 1.2 with code 12, model M1, SDK 30 and release 11 on
                // a 1080 by 1920 screen gives Demo/1.2 12 (M1;30;Android%2011;1080*1920).
                userAgent = String.format(Locale.ENGLISH, "%s/%s %d (%s;%d;%s;%s)", appName, versionName, versionCode, model, Build.VERSION.SDK_INT, osVersionDesc, screenSize);
            } else {
                userAgent = String.format(Locale.ENGLISH, "%s/%s %d (%s;%d;%s)", appName, versionName, versionCode, model, Build.VERSION.SDK_INT, osVersionDesc);
            }
        } catch (Exception e) {
            // Any failure while reading these values is logged, and the method returns the empty
            // string because userAgent is only assigned by the format calls.
            Log.e("MixGateway", "getMafUserAgent:" + e.getMessage());
        }
        return userAgent;
    }

    /**
     * 获取用户版本号
     * @param context 当前上下文
     * @return int
     */
    public static int getVersionCode(Context context) {
        // Stays 0 if the package manager cannot find this package.
        int versionCode = 0;
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取用户版本名
     * @param context 当前上下文
     * @return string
     */
    public static String getVersionName(Context context) {
        // Stays the empty string if the package is not found.
        String versionName = "";
        PackageManager pm = context.getPackageManager();
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 根据请求集合，过滤出集合中列表的userAgent
     * @param requestXList 请求集合
     * @return string
     */
    public static String getUserAgent(List<RequestX> requestXList) {
        if (requestXList == null) {
            return "";
        }
        //声明一个请求头集合
        List<String> userAgentList = new ArrayList<>();
        //遍历，过滤出其中的请求头,并加添到列表中
        for (RequestX requestX : requestXList) {
            HashMap<String, String> headers = requestX.getHeaders();
            if (headers != null) {
                // A request whose headers lack User-Agent adds null. A request with no header map
                // adds nothing.
                userAgentList.add(headers.get(USER_AGENT));
            }
        }
        return getUserAgents(userAgentList);
    }

    /**
     * 对用户请求的列表集合进行处理
     * @param userAgentList 需要处理的用户列表
     * @return string
     */
    public static String getUserAgents(List<String> userAgentList) {
        String userAgent = "";
        if (userAgentList == null) {
            return "";
        }

        //使用set来去除比重复item
        Set<String> tempSet = new HashSet<>();
        List<String> newUaList = new ArrayList<>();
        // The HashSet removes duplicates but does not keep the input order, so A, B, A becomes A
        // and B, appended in hash order.
        tempSet.addAll(userAgentList);
        newUaList.addAll(tempSet);
        for (String ua : newUaList) {
            Logger.d("MixGateway", "newUaList 分别 = " + ua);
            // Each distinct value is appended by ClientResourceUtils to the string built so far,
            // starting from the empty string.
            userAgent = ClientResourceUtils.appendUserAgent(userAgent, ua);
        }
        return userAgent;
    }

    /**
     * 根据请求列表过滤出其中的appid
     * @param requestList 需要过滤的请求列表
     * @return appid
     */
    public static String getAppId(List<RequestX> requestList){
        // The fallback app id comes from the app environment entry appid.
        return getAppId(requestList, AppFactory.instance().getEnvironment("appid"));
    }

    /**
     * 根据请求列表过滤出其中的appid.如果取不出来就是用默认的appid
     * @param requests 需要过滤的请求列表
     * @param mDefaultAppId 默认的appid
     * @return appid
     */
    public static String getAppId(List<RequestX> requests, String mDefaultAppId) {
        String subAppId = "";
        if (requests == null) {
            return mDefaultAppId;
        }
        //遍历一下其中的appid,有一个不为空，直接返回
        for (RequestX requestX : requests) {
            HashMap<String, String> headers = requestX.getHeaders();
            if (headers == null) {
                continue;
            }
            // The first non-empty sdp-app-id header wins. For example, no headers on the first
            // request and x on the second yields x. A null list, or no such header at all, yields
            // the default.
            String appId = headers.get("sdp-app-id");
            if (!TextUtils.isEmpty(appId)) {
                subAppId = appId;
                break;
            }
        }
        Logger.d("MixGateway", "子请求获取的appid = " + subAppId);
        // 如果获取不到，就用外面的默认的appid
        if (TextUtils.isEmpty(subAppId)) {
            Logger.d("MixGateway", "appid 为空，配置获取 appid = " + mDefaultAppId);
            return mDefaultAppId;
        }
        return subAppId;
    }
}
