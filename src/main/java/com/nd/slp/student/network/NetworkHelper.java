/*
 * Classifies the active connection as wifi, mobile or invalid, and wraps a target URL in an
 * autologin web URL signed with a MAC string for the web host.
 */
package com.nd.slp.student.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.nd.slp.exam.teacher.utils.MACUtils;

import java.net.URLEncoder;

public class NetworkHelper {
    /**
     * 发现无效的网络连接
     */
    public static final int NETWORK_TYPE_INVALID = 0;
    public static final int NETWORK_TYPE_MOBILE = 1;
    public static final int NETWORK_TYPE_WIFI = 2;

    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        // No active network, a network not yet connected, or any other type name such as ethernet
        // all count as invalid.
        if (networkInfo != null && networkInfo.isConnected()) {
            String networkName = networkInfo.getTypeName();
            if (networkName.equalsIgnoreCase("WIFI")) {
                return NETWORK_TYPE_WIFI;
            } else if (networkName.equalsIgnoreCase("MOBILE")) {
                return NETWORK_TYPE_MOBILE;
            }
        }

        return NETWORK_TYPE_INVALID;
    }

    public static boolean isNetwrokEnable(Context context) {
        return getNetworkType(context) != NETWORK_TYPE_INVALID;
    }

    /**
     * 获取自动登录地址
     */
    public static String getAutoLogiUrl(String url) {
        // The result starts as the plain url, so any failure while signing or encoding returns it
        // unchanged.
        String currentFullURL = url;
        try {
            String macContent = MACUtils.getMACContent(
                    URLConstant.BASE_URL_WEB_HOST, "GET", "/");
            macContent = URLEncoder.encode(macContent, "utf-8");
            String autoLogiUrl = URLConstant.getWebFullURL() + "autologin?fromway=%1$s&auth=%2$s";
            // Both values are URL-encoded so that any ? or & they contain stays inside the fromway
            // and auth parameters.
            currentFullURL = String.format(autoLogiUrl,
                    URLEncoder.encode(url, "utf-8"), macContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentFullURL;
    }

}
