/*
 * Classifies the active network as none, Wi-Fi or mobile through ConnectivityManager, and each
 * boolean helper compares the code from getNetworkType.
 */
package com.nd.module_cloudalbum.ui.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetWorkUtils {
    public final static int NETTYPE_WIFI = 1;
    public final static int NETTYPE_MOBILE = 2;

    private NetWorkUtils() {
    }

    /**
     * 判断当前网络是否连接
     *
     * @return getNetworkType(context) != 0 返回true 当获得到信号时返回true
     */
    public static boolean isNetConnect(Context context) {
        return getNetworkType(context) != 0;
    }

    /**
     * 判断当前网络是否为wifi网
     *
     * @return getNetworkType(context) ==NETTYPE_WIFI 返回true 当网络为WiFi时返回true
     */
    public static boolean isWifi(Context context) {
        return getNetworkType(context) == NETTYPE_WIFI;
    }

    /**
     * 判断当前网络是否为流量
     *
     * @return getNetworkType(context) == NETTYPE_MOBILE 返回true 当网络为流量时返回true
     */
    public static boolean isMobile(Context context) {
        return getNetworkType(context) == NETTYPE_MOBILE;
    }

    /**
     * 获取当前网络类型
     *
     * @param context
     * @return 网络类型 0 无网络 1 WIFI 2 移动网络
     */
    public static int getNetworkType(Context context) {
        // With no active network the method returns 0 before the type check. Any other active
        // type, such as Ethernet, also stays 0, so isNetConnect reports false for it.
        int netType = 0;
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            netType = NETTYPE_MOBILE;
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

}
