package com.nd.sdp.slp.sdk.utils;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * Opens the system's notification settings of the app, where its pushes are switched on or off.
 */
public final class PushUtil {

    private PushUtil() {
    }

    public static void openPushSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
