package com.nd.uc.account.internal.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class CommonUtil {

    private CommonUtil() {
    }

    /** Whether the app is a debug build (its manifest's debuggable flag). */
    public static boolean isApkInDebug(Context context) {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
