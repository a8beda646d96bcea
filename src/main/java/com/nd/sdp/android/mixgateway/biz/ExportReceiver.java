/*
 * Broadcast entry point for the export: any intent it receives runs ExportUtil.doExport, whatever
 * the intent carries.
 */
package com.nd.sdp.android.mixgateway.biz;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.nd.sdp.android.mixgateway.biz.utils.ExportUtil;

public class ExportReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        ExportUtil.doExport();
    }

}
