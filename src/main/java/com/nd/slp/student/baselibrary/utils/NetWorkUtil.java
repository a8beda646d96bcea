/*
 * Checks whether a network is available through the application context, and can show a short
 * toast when it is not.
 */
package com.nd.slp.student.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.student.baselibrary.R;
import com.nd.smartcan.appfactory.AppFactory;

/**
 * 网络相关
 */
public class NetWorkUtil {

    public static boolean checkNetWork(boolean isShowTip) {
        Context context = AppFactory.instance().getApplicationContext();
        // With no application context the result is false, and no toast is shown even if isShowTip
        // is set.
        if (null == context) {
            return false;
        }

        if (!SlpNetworkManager.isNetwrokEnable(context)) {
            if (isShowTip) {
                Toast.makeText(context, R.string.slp_student_baselibrary_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
