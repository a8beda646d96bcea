/*
 * Runs the statistics export once and reports the outcome both as a short toast on the application
 * context and in the log, choosing the message by the boolean that export() returns.
 */
package com.nd.sdp.android.mixgateway.biz.utils;

import android.util.Log;
import android.widget.Toast;

import com.nd.sdp.android.mixgateway.biz.statistics.MixStatistics;
import com.nd.smartcan.appfactory.AppFactory;

public class ExportUtil {

    private ExportUtil() {
    }

    public static void doExport() {
        Log.d("MixGateway", "ready to export mix-gateway data");
        // Toast.makeText needs a thread with a Looper, so call this from the main thread.
        if(MixStatistics.instance().export()) {
            Toast.makeText(AppFactory.instance().getIApfApplication().getApplicationContext(), "聚合数据导出成功",
                    Toast.LENGTH_SHORT).show();
            Log.d("MixGateway", "export complete");
        } else {
            Toast.makeText(AppFactory.instance().getIApfApplication().getApplicationContext(), "聚合数据导出失败",
                    Toast.LENGTH_SHORT).show();
            Log.e("MixGateway", "export fail");
        }
    }
}
