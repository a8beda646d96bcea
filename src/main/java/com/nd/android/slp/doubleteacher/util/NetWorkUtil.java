/*
 * Checks connectivity through the application context and can optionally show a short toast when
 * the network is down.
 */
package com.nd.android.slp.doubleteacher.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.android.slp.doubleteacher.R;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 网络连接工具
 */
public class NetWorkUtil {

    /**
     * 检测网络连接
     *
     * @param needAlert boolean
     * @return boolean
     */
    public static boolean checkNetWork(boolean needAlert) {

        Context context = AppFactory.instance().getApplicationContext();
        // Without an application context neither the check nor the toast is possible, so this
        // counts as offline even when needAlert is set.
        if (context == null)
            return false;

        if (!SlpNetworkManager.isNetwrokEnable(context)) {
            if (needAlert) {
                Toast.makeText(context, R.string.slp_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
