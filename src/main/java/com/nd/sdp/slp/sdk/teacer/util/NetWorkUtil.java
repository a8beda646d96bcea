/*
 * Answers whether the device can go online. checkNetWork uses the app-wide context from
 * AppFactory, asks SlpNetworkManager and can show a toast. isMobileNetworkActive inspects the
 * active connection of a given context.
 */
package com.nd.sdp.slp.sdk.teacer.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.R;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.smartcan.appfactory.AppFactory;

public class NetWorkUtil {

    /**
     * 检测网络
     *
     * @param showToast 无网络情况下是否提示
     * @return 网络是否可用
     */
    public static boolean checkNetWork(boolean showToast) {
        Context context = AppFactory.instance().getApplicationContext();
        // Without an application context there is nothing to check, so the network counts as
        // unavailable and no toast is shown.
        if (context == null) {
            return false;
        }
        if (!SlpNetworkManager.isNetwrokEnable(context)) {
            if (showToast) {
                Toast.makeText(context, R.string.slp_sdk_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }

    /**
     * Whether the connection in use is a mobile (cellular) one.
     */
    public static boolean isMobileNetworkActive(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and having no active network both give false instead of
        // throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
