/*
 * Checks whether the application-wide context reports usable network access, and can tell the user
 * with a short toast when it does not.
 */
package com.nd.slp.student.faq.util;

import android.content.Context;
import android.widget.Toast;

import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.slp.sdk.network.SlpNetworkManager;
import com.nd.slp.student.faq.R;
import com.nd.smartcan.appfactory.AppFactory;

public class NetWorkUtil {
    public NetWorkUtil() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public static boolean checkNetWork(boolean bOpenToast) {
        Context context = AppFactory.instance().getApplicationContext();

        // Without an application context it returns false silently, even when a toast was
        // requested, since a toast needs a context.
        if (context == null) {
            return false;
        } else if (!SlpNetworkManager.isNetwrokEnable(context)) {
            if (bOpenToast) {
                Toast.makeText(context, R.string.slp_common_network_error, Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        return true;
    }
}
