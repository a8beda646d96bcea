/*
 * Answers connectivity questions from the system ConnectivityManager's active network; both checks
 * fetch it through one helper and treat a null result, meaning no active network, as false.
 */
package com.nd.slp.student.qualityexam.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 工具类用于管理APP的网络情况。
 * 用法 ：网络连接 NetworkTool.networkAvailable(context)
 *       是否连接WiFi NetworkTool.isWifi(context)
 */
public class NetworkTool {

    /**
     * Looks the service up from the given context on each call, so nothing is cached between
     * checks.
     */
    public static NetworkInfo getActivieNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo info = cm.getActiveNetworkInfo();
        return info;
    }

    public static boolean networkAvailable(Context context) {
        NetworkInfo activeNetInfo = getActivieNetworkInfo(context);
        // An active network is not enough here; it must also report itself as connected.
        return activeNetInfo != null && activeNetInfo.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo activeNetInfo = getActivieNetworkInfo(context);
        // Unlike networkAvailable, the connection state is not checked; only the network type is
        // compared.
        return activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
