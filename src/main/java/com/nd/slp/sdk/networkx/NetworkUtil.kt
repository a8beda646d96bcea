/*
 * Reports the device's connectivity by scanning ConnectivityManager for the first connected
 * network and mapping its type name to one of the integer constants. API 21 and later iterate
 * Network objects, while older releases iterate the NetworkInfo array. Both paths return
 * NETWORK_TYPE_INVALID when nothing is connected. isNetworkEnable reduces the result to a boolean,
 * and the deprecated isNetwrokEnable only delegates to it.
 */
package com.nd.slp.sdk.networkx

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build

/**
 * Describe:网络工具类
 */
object NetworkUtil {

    /**
     * 无效网络
     */
    val NETWORK_TYPE_INVALID = 0
    /**
     * 移动网络
     */
    var NETWORK_TYPE_MOBILE: Int = 1
        private set
    /**
     * wifi 网络
     */
    var NETWORK_TYPE_WIFI: Int = 2
        private set
    /**
     * 其他网络
     */
    var NETWORK_TYPE_OTHER: Int = 3
        private set

    /**
     * 获取网络类型
     * @param context 上下文
     * @return 0,无效网络；NETWORK_TYPE_MOBILE 移动网络；NETWORK_TYPE_WIFI,wifi网络; NETWORK_TYPE_OTHER,其他网络
     */
    @JvmStatic
    fun getNetworkType(context: Context): Int {
        val cm = context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val networks = cm.allNetworks ?: return NETWORK_TYPE_INVALID
            for (network in networks) {
                val networkInfo = cm.getNetworkInfo(network)
                // The first connected entry decides the result, so when Wi-Fi and mobile are both
                // up, the answer follows the order in which the system lists networks.
                if (networkInfo != null && networkInfo.state == NetworkInfo.State.CONNECTED) {
                    return getTypeName(networkInfo.typeName)
                }
            }
        } else {
            val netWorkInfos = cm.allNetworkInfo ?: return NETWORK_TYPE_INVALID
            for (netWorkInfo in netWorkInfos) {
                if (netWorkInfo.state == NetworkInfo.State.CONNECTED) {
                    return getTypeName(netWorkInfo.typeName)
                }
            }
        }

        return NETWORK_TYPE_INVALID
    }

    /**
     * Type names are compared case-insensitively: WIFI gives 2, MOBILE gives 1, and anything else,
     * such as ETHERNET, gives 3.
     */
    private fun getTypeName(type: String): Int {
        if (type.equals("WIFI", ignoreCase = true)) {
            return NETWORK_TYPE_WIFI
        } else if (type.equals("MOBILE", ignoreCase = true)) {
            return NETWORK_TYPE_MOBILE
        }
        return NETWORK_TYPE_OTHER
    }

    /**
     * 检测网络是否可用
     * @param context 上下文
     * @return true 可用 false 不可用
     */
    @Deprecated("The function name is typo.", ReplaceWith("isNetworkEnable(Context)"))
    @JvmStatic
    fun isNetwrokEnable(context: Context): Boolean {
        return isNetworkEnable(context)
    }

    /**
     * 检测网络是否可用
     * @param context 上下文
     * @return true 可用 false 不可用
     */
    @JvmStatic
    fun isNetworkEnable(context: Context): Boolean {
        // Any connected network counts as enabled, including types mapped to OTHER.
        return getNetworkType(context) != NETWORK_TYPE_INVALID
    }

}
