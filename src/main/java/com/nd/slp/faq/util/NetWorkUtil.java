/*
 * Reports whether the network is available, and can show a short toast when it is not.
 */
package com.nd.slp.faq.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.faq.R;
import com.nd.smartcan.appfactory.AppFactory;

public class NetWorkUtil {

    /***
     * 检测网络
     *
     * @param bToast 无网络情况下是否弹框提示
     * @return 网络是否打开
     */
    public static boolean checkNetWork(boolean bToast) {
        Context ctx = AppFactory.instance().getApplicationContext();
        // With no application context the check reports no network and shows no toast.
        if (ctx == null) {
            return false;
        }
        if (!SlpNetworkManager.isNetwrokEnable(ctx)) {
            if (bToast) {
                Toast.makeText(ctx, R.string.slp_faq_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }
        return true;
    }
}
