/*
 * Reports whether the network is usable, using the application context, and can show a short error
 * toast when it is not.
 */
package com.nd.slp.faq.baselibrary.utils;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.faq.R;
import com.nd.smartcan.appfactory.AppFactory;

public class NetWorkUtil {
    public static boolean checkNetWork(boolean showToast) {
        Context appContext = AppFactory.instance().getApplicationContext();
        // Without an application context it returns false and shows no toast, since there is
        // nothing to check or show with.
        if (appContext == null) {
            return false;
        }
        if (!SlpNetworkManager.isNetwrokEnable(appContext)) {
            if (showToast) {
                //此类声明周期是静态的，即使Toast退出页面后显示，也不会导致crash
                Toast.makeText(appContext, R.string.slp_faq_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
